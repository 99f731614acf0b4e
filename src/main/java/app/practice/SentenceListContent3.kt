/*
 * Renders the sentence list as a lazy column with fixed padding, using the caller's LazyListState
 * so the caller can read or drive the scroll position. Building each row is delegated to
 * sentenceListItems, which receives the sentences, the current index, and the shared favorites,
 * scroll revision, playback and selection state unchanged.
 */
package app.practice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.PlaybackController
import club.dorvevex.linva.data.model.SentenceItem

private class SentenceListContent3(
    private val listState: LazyListState,
    private val sentences: List<SentenceItem>,
    private val currentIndex: Int,
    private val scrollRevision: State<Int>,
    private val favorites: MutableState<Map<String, Boolean?>>,
    private val playback: PlaybackController,
    private val selectedIndex: MutableState<Int?>,
) {
    @Composable
    operator fun invoke(m: Modifier) {
        LazyColumn(
            modifier = m,
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // State holders are passed as objects, not read values, so reads happen inside the
            // item builders.
            sentenceListItems(sentences, currentIndex, favorites, scrollRevision, playback, selectedIndex)
        }
    }
}
