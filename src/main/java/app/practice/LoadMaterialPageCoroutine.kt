/*
 * Loads material list pages for MaterialListViewModel. Mode 0 fetches the next page through the
 * repository and appends its items to the UI state. Any other mode restarts with loadFirstPage.
 */
package app.practice

import club.dorvevex.linva.data.model.MaterialPageReply

class LoadMaterialPageCoroutine(
    private val mode: Int,
    private val viewModel: MaterialListViewModel,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                try {
                    val reply = viewModel.repository.fetch(RemotePageLoader(viewModel, 0)) as MaterialPageReply
                    // page advances only after the fetch and the cast both succeed.
                    viewModel.page = viewModel.page + 1
                    val current = viewModel.uiState.value
                    val list = current.items + reply.items
                    val next = viewModel.uiState.value.copy(
                        items = list,
                        total = reply.total,
                        loadingMore = false,
                        hasMore = list.size < reply.total,
                    )
                    viewModel.uiState.value = next
                } catch (e: Exception) {
                    val current = viewModel.uiState.value
                    viewModel.uiState.value = current.copy(
                        loadingMore = false,
                    )
                }
            }
            else -> viewModel.loadFirstPage()
        }
    }
}
