package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** Pronunciation assessment of one recording: overall accuracy (0–100) and per-word scores. */
@Serializable
data class AssessReply(
    val accuracy: Double = 0.0,
    val words: List<AssessWord> = emptyList(),
)
