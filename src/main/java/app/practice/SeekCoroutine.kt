package app.practice

import kotlinx.coroutines.CoroutineScope

// --------- Coroutine glue ----------
class SeekCoroutine(
    private val autoSeek: Boolean,
    private val target: Int?,
    private val controller: a0.v0_2
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when auto-seek is off or no target index is set.
        if (!autoSeek) return
        val idx = target ?: return
        // only move when the target differs from the current index
        if (idx != (controller.d.c as y0.f1_2).h()) a0.v0_2.g(controller, idx)
    }
}
