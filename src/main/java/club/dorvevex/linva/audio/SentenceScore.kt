package club.dorvevex.linva.audio

import kotlinx.serialization.Serializable

/** Intonation and rhythm scores for a single sentence. */
@Serializable
data class SentenceScore(
    val intonation: Double,
    val rhythm: Double,
) { val overall: Double get() = intonation * 0.55 + rhythm * 0.45 }
