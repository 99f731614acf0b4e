/*
 * Chooses the body of a list screen. It shows a placeholder when the search text and the
 * repository keyword are both empty and nothing is loaded or loading. Otherwise it shows a search
 * field, an optional tag row and a pull-to-refresh phrase list. The search field and tag row write
 * straight into stateA and hintState. A refresh runs loadFirstPage on a coroutine, with
 * visibleState driving the indicator. The rows themselves come from PhraseLazyList, which gets
 * stateB as its paging state.
 */
package app.practice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.PlaybackController
import app.audio.PlaybackController2
import club.dorvevex.linva.data.model.MaterialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TranslationSection(
    private val repository: MaterialListViewModel,
    private val stateA: MutableState<String>,
    private val stateB: MutableState<PagingState>,
    private val items: List<Any>,
    private val scope: CoroutineScope,
    private val hintState: MutableState<String>,
    private val visibleState: MutableState<Boolean>,
    private val phrases: List<MaterialItem>,
    private val callbacks: LazyListState,
    private val onPlay: State<*>,
    private val onStop: State<*>,
    private val onSelect: State<*>,
    private val onClick: (Any) -> Unit,
    private val playback: PlaybackController,
    private val settings: PlaybackController2,
    private val stateC: MutableState<*>,
    private val stateD: MutableState<*>,
    private val stateE: MutableState<*>
) {
    @Composable
    operator fun invoke(inner: PaddingValues) {
        // The search text is read once here and passed down, so this composable recomposes
        // whenever it changes.
        val myPhrase = stateA.value
        val showPlaceholder = myPhrase.isEmpty() && repository.keyword.isEmpty()
        // Example: with an empty search, an empty keyword, no items and loading false, the
        // placeholder shows. Typing one character, or a first page that is still loading, switches
        // to the full body.
        if (stateB.value.items.isEmpty() && !stateB.value.loading && showPlaceholder) {
            PlaceholderBody(inner)
        } else {
            TranslationBody(inner, myPhrase)
        }
    }

    @Composable
    private fun PlaceholderBody(inner: PaddingValues) {
        Box(modifier = Modifier.padding(inner).fillMaxSize()) {
            EmptyListPlaceholder()
        }
    }

    @Composable
    private fun TranslationBody(inner: PaddingValues, myPhrase: String) {
        Column(modifier = Modifier.padding(inner).fillMaxSize()) {
            PhraseSearchField(
                myPhrase,
                { stateA.value = it },
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            )
            // The tag row appears only with at least two items, and hintState holds the label of
            // the selected one.
            if (items.size > 1) {
                TagRowBody(items, hintState.value)
            }
            val refreshing = visibleState.value
            RefreshableListBody(refreshing)
        }
    }

    @Composable
    private fun TagRowBody(items: List<Any>, tagLabel: String) {
        TagFilterRow(items, tagLabel, { hintState.value = it })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun RefreshableListBody(refreshing: Boolean) {
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                scope.launch {
                    // The flag is set before the load and cleared after it, so the indicator stays
                    // on for the whole fetch. The reset below runs only if loadFirstPage returns
                    // normally.
                    visibleState.value = true
                    repository.loadFirstPage()
                    visibleState.value = false
                }
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // The list scrolls with the LazyListState passed in as callbacks, so the caller can
            // read or drive the scroll position.
            LazyColumn(
                state = callbacks,
                content = PhraseLazyList(
                    phrases,
                    onClick,
                    playback,
                    settings,
                    stateB,
                    onPlay,
                    onStop,
                    onSelect,
                    stateC,
                    stateD,
                    stateE
                )
            )
        }
    }
}
