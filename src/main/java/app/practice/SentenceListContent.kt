/*
 * Works as LazyListScope content. When invoked, it adds one lazy item per sentence, and both
 * contentTypeOf and itemContent receive the item's index rather than the sentence.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import club.dorvevex.linva.data.model.SentenceItem

internal class SentenceListContent(
    val items: List<SentenceItem>,
    val contentTypeOf: (Int) -> Any?,
    val itemContent: @Composable LazyItemScope.(Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.items(
            count = items.size,
            contentType = contentTypeOf,
            itemContent = itemContent
        )
    }
}
