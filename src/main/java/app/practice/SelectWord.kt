package app.practice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Moves the word-by-word dictation to word [index]: its field takes the focus and the keyboard shows. */
@Suppress("UNCHECKED_CAST")
fun selectWord(scope: CoroutineScope, current: MutableState<*>, keyboard: SoftwareKeyboardController?, targets: SnapshotStateList<*>, index: Int) {
    (current as MutableState<Int?>).value = index
    scope.launch {
        (targets.getOrNull(index) as? FocusRequester)?.requestFocus()
        keyboard?.show()
    }
}
