package app.practice

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// --------- Coroutine glue ----------
class SeekCoroutine(
    private val autoSeek: Boolean,
    private val target: Int?,
    private val controller: PagerState
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when auto-seek is off or no target index is set.
        if (!autoSeek) return
        val idx = target ?: return
        // only move when the target differs from the current index
        if (idx != controller.currentPage) controller.animateScrollToPage(idx)
    }
}
