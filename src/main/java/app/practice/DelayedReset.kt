package app.practice

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedReset(
    private val expectedVersion: Int,
    private val onFinish: q2.u2_2?,
    private val busyState: MutableState<Boolean>,
    private val versionState: y0.f1_2,
    private val countState: MutableState<Int>,
    private val resources: n1.x_2<u1.v_2>
) {
    suspend fun run() {
        // Edits made during this half-second wait raise the version or set busy, which cancels the
        // reset.
        delay(500L)
        val snapshot = PracticeScreen.palette
        // Only reset when nothing is busy and no newer version has started
        if (!busyState.value && versionState.h() == expectedVersion) {
            countState.value = 0
            // A failure here still lets onFinish run.
            runCatching {
                resources.getOrNull(0)?.let { u1.v_2.a(it) }
            }
            onFinish?.b()
        }
    }
}
