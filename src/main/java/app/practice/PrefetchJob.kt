package app.practice

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import club.dorvevex.linva.data.model.MaterialItem

/**
 * Brings [index] into view when it is a valid position in [items],
 * then prefetches the waveforms of that item and the one after it.
 */
internal fun PrefetchJob(
    index: Int,
    items: List<MaterialItem>,
    listState: LazyListState,
    cache: MaterialDetailViewModel,
): suspend CoroutineScope.() -> Unit = {
    if (index >= 0 && index < items.size) {
        // Only the scroll call is bounds-checked. Both prefetches run for any index, including one
        // past the last item.
        listState.animateScrollToItem(index)
    }
    cache.prefetchWaveform(index)
    cache.prefetchWaveform(index + 1)
}
