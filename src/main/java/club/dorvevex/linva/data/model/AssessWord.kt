package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** One assessed word with its accuracy (0–100) and its phonemes. */
@Serializable
data class AssessWord(
    val word: String,
    val accuracy: Double = 0.0,
    val phonemes: List<AssessPhoneme> = emptyList(),
)
