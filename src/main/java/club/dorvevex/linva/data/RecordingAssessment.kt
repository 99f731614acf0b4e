package club.dorvevex.linva.data

import scoring.ScoreCalculator
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.serialization.Serializable

/** Server assessment reply plus the optional local pronunciation result. */
@Serializable
data class RecordingAssessment(
    val score: AssessReply,
    val local: PronunciationResult? = null,
    val sentences: List<SentenceItem> = emptyList(),
) {
    /** Main score computed from the local result and the server accuracy. */
    val mainScore: Double get() = ScoreCalculator.combine(local, score.accuracy)
}
