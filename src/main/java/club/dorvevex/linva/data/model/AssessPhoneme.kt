package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** One phoneme of an assessed word: its IPA symbol p and accuracy (0–100). */
@Serializable
data class AssessPhoneme(
    val p: String,
    val accuracy: Double = 0.0,
)
