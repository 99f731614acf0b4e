/*
 * Fills a lazy list with one PhraseRow per material item, keyed by item id. While more pages are
 * loading, it adds a single placeholder row after them. Every row gets the same click handler,
 * controllers and shared state holders, so a change to any of them reaches all rows.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.PlaybackController
import app.audio.PlaybackController2
import club.dorvevex.linva.data.model.MaterialItem

class PhraseLazyList(
    private val phraseList: List<MaterialItem>,
    private val onPhraseClick: (Any) -> Unit,
    private val translateAction: PlaybackController,
    private val dataSource: PlaybackController2,
    private val listState: MutableState<PagingState>,
    private val stateF: State<*>,
    private val stateG: State<*>,
    private val stateH: State<*>,
    private val stateT: MutableState<*>,
    private val stateU: MutableState<*>,
    private val stateV: MutableState<*>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Ids must be unique within phraseList, because Compose throws when two lazy items share a
        // key.
        p1.items(
            items = phraseList,
            key = { it.id }
        ) { item ->
            PhraseRow(
                item,
                onPhraseClick,
                translateAction,
                dataSource,
                listState,
                stateF,
                stateG,
                stateH,
                stateT,
                stateU,
                stateV
            )
        }
        // Because loadingMore is read here, the trailing placeholder appears and disappears with
        // it, for example one extra row below the last phrase while a page is fetched.
        if (listState.value.loadingMore) {
            p1.item { PhraseRowPlaceholder() }
        }
    }
}
