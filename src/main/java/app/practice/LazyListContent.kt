package app.practice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class LazyListContent(
    private val items: List<ListTab>,
    private val label: String,
    private val onSelect: (String) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 gets the keyed column layout.
        when (kind) {
            // LazyRow: a leading header item, then one item per entry
            0 -> {
                scope.item { ListHeaderItem(label, onSelect) }
                scope.items(items) { item -> ListRowItem(item, label, onSelect) }
            }

            // LazyColumn: one keyed item per entry
            else -> {
                // Keys come from each entry's id, so ids must be unique. Lazy lists throw on
                // duplicate keys.
                scope.items(items, key = { it.id }) { item -> ListColumnItem(item, label, onSelect) }
            }
        }
    }
}
