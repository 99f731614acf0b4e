/*
 * Fills a lazy list with one row per sentence and then appends a single footer item. Each row gets
 * its position together with the shared highlight index and the shared recording, list and score
 * state.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import club.dorvevex.linva.data.model.SentenceItem

/** One [sentenceRow] per sentence, followed by [PhraseListFooter]. */
private class PhraseListContent(
    private val items: List<SentenceItem>,
    private val highlightIndex: Int,
    private val recordingState: MutableState<Boolean>,
    private val listState: State<*>,
    private val typography: f8.p_2,
    private val scoreState: MutableState<Double>,
) : LazyListScope.() -> Unit {
    override fun invoke(receiver: LazyListScope) {
        val local = items
        receiver.itemsIndexed(local) { i, item ->
            this.sentenceRow(i, highlightIndex, item, recordingState, listState, typography, scoreState)
        }
        // The footer is added even when items is empty, so the list always holds at least one
        // item.
        receiver.item(content = PhraseListFooter)
    }
}
