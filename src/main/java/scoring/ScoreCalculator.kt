package scoring

import club.dorvevex.linva.audio.PronunciationResult

object ScoreCalculator {
    /**
     * Main score of a recording: the server accuracy, blended with the local intonation/rhythm
     * result when one was computed (0..100).
     */
    fun combine(local: PronunciationResult?, accuracy: Double): Double {
        if (local == null || local.overall <= 0.0) return accuracy.coerceIn(0.0, 100.0)
        return (accuracy * 0.7 + local.overall * 0.3).coerceIn(0.0, 100.0)
    }
}
