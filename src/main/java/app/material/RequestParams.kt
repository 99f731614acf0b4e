package app.material

import app.practice.MaterialDetailViewModel
import app.practice.MaterialListViewModel
import app.practice.uiState
import kotlinx.coroutines.CoroutineScope

/** Loads the material's detail for the shadowing screen and puts it in the view model's state. */
class RequestParams(
    private val materialId: Long,
    private val materials: MaterialListViewModel,
    private val viewModel: MaterialDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val detail = runCatching { materials.loadDetail(materialId) }.getOrNull() ?: return
        val state = viewModel.uiState.value
        viewModel.uiState.value = state.copy(material = detail, refBars = emptyList(), refPitches = emptyList(), refSegments = emptyList())
    }
}
