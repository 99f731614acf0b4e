/*
 * Fills a lazy list with one MaterialItemRow per entry of items, each given the shared seed and
 * click callback; rows have no keys and take their content type from ListIndexLambda.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ui.ListIndexLambda

class ItemListContent(
    private val items: List<Any?>,
    private val seed: Long,
    private val onItemClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazy: LazyListScope) {
        run {
            val itemCount = items.size
            lazy.items(itemCount, null, ListIndexLambda(2, items)) { index ->
                MaterialItemRow(items[index], seed, onItemClick)
            }
        }
    }
}
