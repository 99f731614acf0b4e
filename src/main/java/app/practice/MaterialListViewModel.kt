/*
 * Pages a keyword-filtered material list into a StateFlow, loading the first page and then
 * appending pages on demand. loadFirstPage resets the page counter and, for an empty keyword,
 * starts a background job once per process; loadDetail fills a detail cache shared by all
 * instances. collectAllIds walks the pages separately to gather every id. List load failures are
 * caught and only clear the loading flags.
 */
package app.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.MaterialDetail
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.audio.ControlSuspendAction
import kotlinx.coroutines.CoroutineScope

class MaterialListViewModel : ViewModel() {
    internal val repository = RecordingFiles.repository
    val uiState = MutableStateFlow(PagingState())
    val state: StateFlow<PagingState> = uiState.asStateFlow()
    var keyword = ""

    internal val pageSize = 20
    internal var page = 1

    companion object {
        /**
         * Written by loadDetail and kept for the whole process, across view model instances.
         */
        @JvmField val detailCache = mutableMapOf<Long, MaterialDetail>()
        private val prefetchStarted = AtomicBoolean(false)
    }

    // Walks up to 40 pages; null when a page fails or the limit is reached
    suspend fun collectAllIds(): Set<Long>? {
        val ids = mutableSetOf<Long>()
        var p = 1
        while (p <= 40) {
            val reply = runCatching {
                repository.call { it.getMaterials(p) }
            }.getOrNull() ?: return null
            ids.addAll(reply.items.map { it.id })
            // With total 45 and 20 ids per page, the set holds 45 after page 3 and the walk ends;
            // repeated ids count once, so duplicates can push the walk on to an empty page or the
            // limit.
            if (ids.size >= reply.total || reply.items.isEmpty()) return ids
            p++
        }
        return null
    }

    suspend fun loadDetail(id: Long): MaterialDetail? {
        return try {
            repository.call { it.getMaterialDetail(id) }.also { detailCache[id] = it }
        } catch (_: Exception) {
            null
        }
    }

    suspend fun loadNextPage() {
        val state = uiState.value
        // A load already running, or an exhausted list, makes further calls return at once.
        if (!state.hasMore || state.loadingMore || state.loading) return
        uiState.value = state.copy(loadingMore = true)
        try {
            val reply = repository.call { it.getMaterials(page + 1, pageSize, keyword) }
            // The counter advances only after a successful reply, so a failed load retries the
            // same page.
            page++
            val merged = uiState.value.items + reply.items
            uiState.value = uiState.value.copy(
                loadingMore = false,
                items = merged,
                total = reply.total,
                hasMore = merged.size < reply.total
            )
        } catch (_: Exception) {
            uiState.value = uiState.value.copy(loadingMore = false)
        }
    }

    fun startPrefetch() {
        viewModelScope.launch(block = MaterialTask(this, 1))
    }

    suspend fun loadFirstPage() {
        val current = uiState.value
        uiState.value = current.copy(loading = true)
        try {
            val reply = repository.call { it.getMaterials(1, pageSize, keyword) }
            page = 1
            uiState.value = PagingState(
                items = reply.items,
                total = reply.total,
                loading = false,
                hasMore = reply.items.size < reply.total
            )
            if (keyword.isNotEmpty()) return
            // Details are prefetched only once per process
            if (!prefetchStarted.compareAndSet(false, true)) return
            viewModelScope.launch(block = ControlSuspendAction(this, null, 3) as suspend CoroutineScope.() -> Unit)
        } catch (_: Exception) {
            uiState.value = uiState.value.copy(loading = false)
        }
    }

}
