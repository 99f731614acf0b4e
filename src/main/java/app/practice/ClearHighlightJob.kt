/*
 * Coroutine body that waits a delay chosen by variant and then clears highlightedIndex. It clears
 * it only if it still equals this job's index, so a highlight set in the meantime stays.
 */
package app.practice

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ClearHighlightJob(
    private val index: Int,
    private val highlightedIndex: MutableState<Int?>,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Variants 0, 1 and 2 wait 200, 500 and 1100 ms, and any other value waits 110 ms.
        val delayMs = when (variant) {
            0 -> 200L
            1 -> 500L
            2 -> 1100L
            else -> 110L
        }
        delay(delayMs)
        val current = highlightedIndex.value
        if (current != null && current == index) {
            highlightedIndex.value = null
        }
    }
}
