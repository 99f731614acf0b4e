/*
 * Polls for a material's detail until at least one of its sentences has phrases. run waits 18
 * seconds before each of up to eight attempts. It stops early if detailState already has phrases.
 * Otherwise it loads the detail for the current materialId and writes it into detailState only
 * when that result has phrases.
 */
package app.practice

import club.dorvevex.linva.data.model.MaterialDetail
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class MaterialDetailPoller(
    private val polling: Boolean,
    private val source: MaterialListViewModel,
    private val detailState: MutableState<MaterialDetail?>,
    private val materialId: MutableState<Long>
) {
    private val maxAttempts: Int = 8

    suspend fun run() {
        if (!polling) return
        var attempts = 0
        while (attempts < maxAttempts) {
            delay(18_000L)
            // The check comes after the delay, so phrases that reach detailState during the wait
            // end polling without another load.
            if (hasPhrases(detailState.value)) return
            val detail = source.loadDetail(materialId.value)
            if (hasPhrases(detail)) {
                detailState.value = detail
                return
            }
            attempts++
        }
    }

    companion object {
        fun hasPhrases(detail: MaterialDetail?): Boolean {
            if (detail == null) return false
            val sentences = detail.sentences ?: return false
            if (sentences.isEmpty()) return false
            for (sentence in sentences) {
                // A sentence with a null phrase list is skipped, so a later sentence can still
                // make the result true.
                val phrases = sentence.phrases ?: continue
                if (phrases.isNotEmpty()) return true
            }
            return false
        }
    }
}
