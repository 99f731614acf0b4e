package app.practice

import kotlinx.coroutines.CoroutineScope

/**
 * Background work of the material list: kind 1 fetches and caches the detail of every material
 * not yet in detailCache (walking the pages with collectAllIds); a failed walk stops it.
 */
class MaterialTask(private val source: MaterialListViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 1) return
        val ids = source.collectAllIds() ?: return
        for (id in ids) {
            if (!MaterialListViewModel.detailCache.containsKey(id)) source.loadDetail(id)
        }
    }
}
