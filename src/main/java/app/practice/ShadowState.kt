/*
 * Holds the practice screen's state and a process-wide cache of reference waveforms.
 * MaterialDetailState is a snapshot in the view model's _state, read through uiState and replaced
 * by copies, as reset does; WaveformCache keeps one future per material, sentence index and time
 * range.
 */
package app.practice

import app.audio.ProsodySegment
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.SentenceItem
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** The view model is also called PracticeViewModel (and ShadowViewModel) by its callers. */
typealias PracticeViewModel = MaterialDetailViewModel

data class MaterialDetailState(
    val material: MaterialDetail? = null,
    val refBars: List<FloatArray> = emptyList(),
    val refPitches: List<FloatArray> = emptyList(),
    val refSegments: List<List<ProsodySegment>> = emptyList(),
    val isPracticing: Boolean = false,
    val showScore: Boolean = false,
) {
    val practicing: Boolean get() = isPracticing
}

class WaveformResult(val bars: FloatArray, val pitches: FloatArray)

/** Reference waveforms per material audio and sentence, computed once. */
object WaveformCache {
    private val futures = ConcurrentHashMap<String, CompletableFuture<WaveformResult>>()

    /**
     * Example: material "m1", index 3, 1200–3400 ms gives "m1#3#1200-3400".
     */
    private fun key(materialId: String, idx: Int, item: SentenceItem) = "$materialId#$idx#${item.start_ms}-${item.end_ms}"

    fun getOrCompleteFuture(
        materialId: String,
        idx: Int,
        item: SentenceItem,
        extracted: Pair<FloatArray, FloatArray>,
        compute: () -> WaveformResult,
    ): WaveformResult {
        val f = futures.computeIfAbsent(key(materialId, idx, item)) { CompletableFuture() }
        // If compute throws, the future stays open and the next call computes again; complete
        // keeps only the first result.
        if (!f.isDone) f.complete(compute())
        return f.get()
    }

    fun get(materialId: String, idx: Int, item: SentenceItem): WaveformResult? =
        futures[key(materialId, idx, item)]?.takeIf { it.isDone }?.get()
}

val MaterialDetailViewModel.uiState get() = _state

/** The audio the sentences' ranges are cut from (held in materialId). */
val MaterialDetailViewModel.audioPath: String get() = materialId

fun MaterialDetailViewModel.reset() {
    // The material and reference data stay.
    _state.value = _state.value.copy(isPracticing = false, showScore = false)
}
