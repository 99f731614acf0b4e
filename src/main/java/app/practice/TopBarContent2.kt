/*
 * Lays out a top app bar row: a follow button, a title, buttons wired to onBack, onPrev and
 * onNext, a toggle shown only for video, and an overflow menu. Each click handler is created
 * inside remember, and some are keyed on what they capture. Recomposition therefore reuses the
 * same action objects until a key changes. A local expanded flag is shared by the more button, the
 * menu's dismiss handler and the menu items.
 */
package app.practice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.actions.PlaybackStateToggle
import app.audio.PlaybackController
import app.ui.StateAction
import app.widgets.StateIcon
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.CoroutineScope

@Composable
fun RowScope.TopBarContent(
    scope: CoroutineScope, playback: PlaybackController,
    onBack: () -> Unit, items: List<SentenceItem>, currentId: MutableState<String?>, onPrev: () -> Unit,
    onNext: () -> Unit, follow: MutableState<Boolean?>, titleText: State<String>,
    detail: MutableState<MaterialDetail?>, errorMsg: MutableState<String>, tab: MutableState<String>,
    repeatMode: MutableState<Boolean>
) {
    // This remember has no key, so the action keeps the follow state it first received, and a
    // different MutableState passed later is ignored here.
    IconButton(onClick = remember { StateAction(follow, 12) }) { StateIcon(follow, 1) }

    // The callback is rebuilt only when scope changes. The title is read from titleText on every
    // recomposition, so it updates without a rebuild.
    TopBarTitle(titleText.value, remember(scope) { ScopeCallback(scope, 0) })

    // Keyed on playback and onBack so a new callback rebuilds the action; enabled even when there are
    // no sentences.
    IconButton(onClick = remember(playback, onBack) { PlaybackAction(playback, onBack, 0) }, content = backIcon)

    // video materials get an extra toggle
    if (detail.value?.source_kind == "video") {
        // Keyed on currentId and playback but not on errorMsg or tab, so new instances of those
        // two states are picked up only when a key changes.
        IconButton(onClick = remember(currentId, playback) { PlaybackStateToggle(playback, currentId, errorMsg, tab, 1) }) { StateIcon(currentId, 2) }
    }

    // Prev/Next
    IconButton(onClick = remember(playback, onPrev) { PlaybackAction(playback, onPrev, 1) }, enabled = items.isNotEmpty(), content = prevIcon)

    // Like Prev, this is disabled while items is empty.
    IconButton(onClick = remember(playback, onNext) { PlaybackAction(playback, onNext, 2) }, enabled = items.isNotEmpty(), content = nextIcon)

    // overflow menu
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the dropdown to the more button.
    Box {
        IconButton(onClick = remember { StateAction(expanded, 13) }, content = moreIcon)
        // Visibility comes from expanded, the same state object the more button's action receives.
        DropdownMenu(expanded = expanded.value, onDismissRequest = remember { StateAction(expanded, 14) }) {
            // The items get the same expanded state as well as repeatMode.
            MoreMenuItems(expanded, repeatMode)
        }
    }
}
