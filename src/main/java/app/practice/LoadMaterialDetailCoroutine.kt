/*
 * Makes sure a material's detail is in detailState and its audio is in the player. A detail
 * already held is reused; otherwise the view model loads it by materialId. The player gets
 * audio_url only when it is non-empty and differs from the current URL.
 */
package app.practice

import androidx.compose.runtime.MutableState
import club.dorvevex.linva.data.model.MaterialDetail
import app.audio.PlaybackController

class LoadMaterialDetailCoroutine(
    private val mode: Int,
    private val viewModel: MaterialListViewModel,
    private val materialId: Long,
    private val audioPlayer: PlaybackController,
    private val detailState: MutableState<MaterialDetail?>,
) {
    suspend fun run() {
        var detail = detailState.value
        if (detail == null) {
            detail = viewModel.loadDetail(materialId)
        }
        // A null load leaves detailState and the player untouched.
        if (detail != null) {
            detailState.value = detail
            if (audioPlayer.url != detail.audio_url && detail.audio_url.length > 0) {
                audioPlayer.loadUrl(detail.audio_url, false)
            }
        }
    }
}
