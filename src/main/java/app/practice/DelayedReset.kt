/*
 * Waits half a second, then, unless work is busy or a newer version has begun, sets the count to
 * zero, focuses the first requester and shows the keyboard.
 */
package app.practice

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal class DelayedReset(
    private val expectedVersion: Int,
    private val onFinish: SoftwareKeyboardController?,
    private val busyState: MutableState<Boolean>,
    private val versionState: MutableIntState,
    private val countState: MutableState<Int>,
    private val resources: SnapshotStateList<FocusRequester>
) {
    suspend fun run() {
        delay(500L)
        val snapshot = Palette
        // Only reset when nothing is busy and no newer version has started
        if (!busyState.value && versionState.intValue == expectedVersion) {
            countState.value = 0
            // A focus failure is swallowed so the keyboard is still shown.
            runCatching {
                resources.getOrNull(0)?.let { it.requestFocus() }
            }
            onFinish?.show()
        }
    }
}
