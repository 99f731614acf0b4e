package app.audio

import app.auth.ui.j_2
import app.auth.ui.l0_2
import app.auth.ui.y0_2
import app.settings.PreferenceUpdate
import app.compose.lambda.b1_2
import f3.y_2
import f5.i_2
import kotlinx.coroutines.CoroutineScope
import app.dispatch3.d2_2
import app.coroutines2.o_2
import clipboard.b_2

/**
 * Coroutine body shared by two launches: case 0 stores [flag] in the settings of a
 * [PlaybackController2]; any other case copies the selected text of the selection
 * manager and, when [flag] is set, collapses the selection to its end.
 */
class FlagCoroutine(
    private val owner: Any,
    private val flag: Boolean,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // Case 0 needs a PlaybackController2 owner; any other owner fails this cast.
                val settings = (owner as PlaybackController2).settings
                val state = settings.hasSeenIntroStateFlow
                // The in-memory flow is set first, and the same flag is then handed to the data
                // store.
                state.value = flag
                vb.a_2.q(settings.dataStore, PreferenceUpdate(flag, null, 2))
            }
            else -> {
                val manager = owner as d2_2
                val selectedText: j_2?
                if (!y0_2.c(manager.n().b) && manager.f !is y_2) {
                    // Text is copied only when both checks above pass; otherwise selectedText
                    // stays null and the clipboard is untouched.
                    selectedText = i_2.u(manager.n())
                    // The text is read before the collapse, which would otherwise discard what
                    // gets copied.
                    if (flag) {
                        val end = y0_2.e(manager.n().b)
                        val newValue = d2_2.e(manager.n().a, l0_2.b(end, end))
                        manager.c.invoke(newValue)
                        manager.r(b1_2.None)
                    }
                } else {
                    selectedText = null
                }
                if (selectedText != null) {
                    val clipboard = manager.h
                    // Without a clipboard the copy is skipped.
                    if (clipboard != null) {
                        val clipEntry = b_2.a(selectedText)
                        (clipboard as o_2).a(clipEntry)
                    }
                }
            }
        }
    }
}
