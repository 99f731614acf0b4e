package club.dorvevex.linva.audio

import kotlinx.serialization.Serializable

/** Pronunciation scores with an optional per-sentence breakdown. */
@Serializable
data class PronunciationResult(
    val overall: Double,
    val intonation: Double,
    val rhythm: Double,
    val sentences: List<SentenceScore> = emptyList(),
)
