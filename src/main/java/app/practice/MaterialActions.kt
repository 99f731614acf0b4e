package app.practice

import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.UpdateTitleRequest

/** The detail loaded earlier in this process, or null. */
fun MaterialListViewModel.cachedDetail(id: Long): MaterialDetail? = MaterialListViewModel.detailCache[id]

fun MaterialListViewModel.Companion.cachedDetail(id: Long): MaterialDetail? = detailCache[id]

/** Renames a material on the server and in the list; false when the call fails. */
suspend fun MaterialListViewModel.rename(id: Long, title: String): Boolean {
    val ok = runCatching { RecordingFiles.repository.call { it.updateTitle(id, UpdateTitleRequest(title)) } }.getOrDefault(false)
    if (ok) {
        uiState.value = uiState.value.copy(items = uiState.value.items.map { if (it.id == id) it.copy(title = title) else it })
        MaterialListViewModel.detailCache[id]?.let { MaterialListViewModel.detailCache[id] = it.copy(title = title) }
    }
    return ok
}

/** Deletes a material on the server and drops it from the list; false when the call fails. */
suspend fun MaterialListViewModel.delete(id: Long): Boolean {
    val ok = runCatching { RecordingFiles.repository.call { it.deleteMaterial(id) } }.getOrDefault(false)
    if (ok) {
        val s = uiState.value
        uiState.value = s.copy(items = s.items.filter { it.id != id }, total = (s.total - 1).coerceAtLeast(0))
        MaterialListViewModel.detailCache.remove(id)
    }
    return ok
}
