package app.placement

import androidx.compose.runtime.mutableStateOf
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.PlacementQuestion
import org.junit.Assert.assertEquals
import org.junit.Test

class PlacementScoringTest {
    private val levels = listOf("A1", "A2", "B1", "B2").map { LanguageLevel(it, it) }

    /** Answers each question right or wrong as [right] says and gives the level placed. */
    private fun place(questions: List<PlacementQuestion>, vararg right: Boolean): String {
        val state = mutableStateOf(PlacementState.Quiz)
        val level = mutableStateOf("B1")
        val select = PlacementQuestionSelector(
            levels, "B1", mutableStateOf(questions), mutableStateOf(0), mutableStateOf(emptyMap()), level, state,
        )
        questions.forEachIndexed { i, q -> select(if (right[i]) q.answer_index else q.answer_index + 1) }
        assertEquals(PlacementState.Result, state.value)
        return level.value
    }

    private fun q(level: String, n: Int) = PlacementQuestion("$level-$n", level, "?", listOf("a", "b"), 0)

    @Test
    fun halfRightPassesALevelEmptyLevelsAreSkippedAndTheFirstFailureStops() {
        val qs = listOf(q("A1", 1), q("A1", 2), q("B1", 1), q("B1", 2), q("B2", 1), q("B2", 2))
        assertEquals("B1", place(qs, true, false, true, false, false, false))
        // Failing the first level still places there; a later pass does not count after a failure.
        assertEquals("A1", place(qs, false, false, true, true, true, true))
    }
}
