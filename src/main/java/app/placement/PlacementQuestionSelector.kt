/*
 * Records one quiz answer in shared Compose state, then either advances to the next question or,
 * after the last one, scores the answers level by level and switches to the result state.
 */
package app.placement

import androidx.compose.runtime.MutableState
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.PlacementQuestion

class PlacementQuestionSelector(
    private val levels: List<LanguageLevel>,
    private val defaultLevel: String,
    private val questions: MutableState<List<PlacementQuestion>>,
    private val questionIndex: MutableState<Int>,
    private val selectedOptions: MutableState<Map<String, Int>>,
    private val selectedLevel: MutableState<String>,
    private val loadState: MutableState<PlacementState>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val question = questions.value[questionIndex.value]
        val currentAnswers = selectedOptions.value
        val optionId = question.id
        // A new map is always assigned, never mutated in place, so MutableState sees the change.
        selectedOptions.value = (if (currentAnswers.isEmpty()) java.util.Collections.singletonMap(optionId, value) else java.util.LinkedHashMap(currentAnswers).apply { this[optionId] = value }) as Map<String, Int>
        // With 3 questions, answering index 2 gives 2+1 >= 3, so scoring runs; the index must be
        // in range, or the earlier lookup throws.
        if (questionIndex.value + 1 >= questions.value.size) {
            val placementQuestions = questions.value
            val answers = selectedOptions.value
            val lastPassedLevel = levels.firstOrNull()
            // The first level is the floor even if it fails, and defaultLevel is used only when
            // levels is empty.
            var resolvedLevel = lastPassedLevel?.id ?: defaultLevel
            for (level in levels) {
                val levelQuestions = placementQuestions.filter { it.level == level.id }
                if (levelQuestions.isEmpty()) {
                    continue
                }
                val correctCount = levelQuestions.count { answers[it.id] == it.answer_index }
                // A ratio of exactly 0.5 passes. If A1 scores 3/4, A2 1/4 and B1 4/4, the loop
                // stops at A2 and keeps A1.
                if (correctCount.toDouble() / levelQuestions.size < 0.5) break
                resolvedLevel = level.id
            }
            selectedLevel.value = resolvedLevel
            loadState.value = PlacementState.Result
        } else {
            questionIndex.value = questionIndex.value + 1
        }
    }
}
