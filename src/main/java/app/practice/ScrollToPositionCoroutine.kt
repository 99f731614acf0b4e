/*
 * Scrolls a LazyListState to position with animation and does nothing when position is null; mode
 * 1 clamps negative positions to 0 first.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyListState

class ScrollToPositionCoroutine(
    private val mode: Int,
    private val position: Int?,
    private val scroller: LazyListState,
) {
    suspend fun run() {
        val pos = position ?: return
        when (mode) {
            1 -> scroller.animateScrollToItem(if (pos < 0) 0 else pos)
            else -> scroller.animateScrollToItem(pos)
        }
    }
}
