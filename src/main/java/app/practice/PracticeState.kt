/*
 * Holds one immutable snapshot of the practice screen's state. As a data class it gets value
 * equality and copy, so changes produce a new instance rather than altering this one.
 */
package app.practice

import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.MaterialDetail

// ── 状态 ──────────────────────────────────────────────────────

internal data class PracticeState(
    val detail: MaterialDetail?,
    val practicing: Boolean,
    val scoring: Boolean,
    val score: AssessReply?,
    val showScore: Boolean,
    val error: String?,
    val refBars: List<Float>,
    val refPitches: List<Float>,
    val refSegments: List<Int>,
    val local: PronunciationResult?,
) {
    /**
     * The output starts with "State(" rather than the class name and lists every field in
     * declaration order. Nested values such as detail, score and local print through their own
     * toString.
     */
    override fun toString(): String =
        "State(detail=" + detail + ", practicing=" + practicing + ", scoring=" + scoring + ", score=" + score +
            ", showScore=" + showScore + ", error=" + error + ", refBars=" + refBars + ", refPitches=" + refPitches +
            ", refSegments=" + refSegments + ", local=" + local + ")"
}
