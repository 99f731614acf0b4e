/*
 * Holds one material's screen state and loads reference waveform and pitch data for its sentences
 * from decoded PCM. materialId and items must be set before prefetchWaveform, which reads both to
 * find the sentence and its audio. Background prefetches are tracked by index in two synchronized
 * sets, so repeated requests launch no more than one job per index. loadWaveformsIfNeeded fills
 * the same data in the caller's coroutine and returns it without writing state.
 */
package app.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.WaveformExtractor
import app.audio.loadAudioRangePcm
import api.ApiClient
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MaterialDetailViewModel(
    internal val repository: ApiClient = RecordingFiles.repository,
) : ViewModel() {

    /**
     * Only this class and its module write the flow. The UI observes it through state.
     */
    internal val _state = MutableStateFlow(MaterialDetailState())
    val state: StateFlow<MaterialDetailState> = _state.asStateFlow()

    var materialId: String = ""
    var items: List<SentenceItem> = emptyList()

    // 已完成预解析的下标 — prefetchWaveform 读这个判断是否需要预热
    internal val completed = java.util.Collections.synchronizedSet(mutableSetOf<Int>())
    // 进行中的预解析下标 — prefetchWaveform 读这个判断是否节流
    internal val pending = java.util.Collections.synchronizedSet(mutableSetOf<Int>())

    /**
     * 后台预热指定 sentence 的波形 + 原文 pitch。已预热**或**预热中**都跳过。
     */
    fun prefetchWaveform(idx: Int) {
        // An index outside items does nothing.
        val item = items.getOrNull(idx) ?: return
        if (idx in completed) return
        // add returns false when the index is already present, which makes check-and-insert one
        // atomic step on the synchronized set.
        if (!pending.add(idx)) return
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val audio = loadAudioRangePcm(item.start_ms, item.end_ms, materialId)
                // When no audio is loaded, the index is not marked completed, so a later call
                // tries again.
                if (audio != null) {
                    val (pcm, rate) = audio
                    val extracted = WaveformExtractor.extract(pcm, 0, pcm.size, rate)
                    WaveformCache.getOrCompleteFuture(materialId, idx, item, extracted) {
                        WaveformResult(extracted.first, extracted.second)
                    }
                    completed.add(idx)
                }
            } finally {
                // The index is released even if loading or extraction throws, so it can be
                // requested again.
                pending.remove(idx)
            }
        }
    }

    /**
     * 对 [list] 中还没有波形的句子逐条解析原文波形与 pitch，
     * 返回补齐后的 (bars, pitches)；已有的条目原样保留。
     */
    suspend fun loadWaveformsIfNeeded(list: List<SentenceItem>): Pair<List<FloatArray>, List<FloatArray>> {
        // These are copies of the current state lists. The state itself is never updated here.
        val refBars = _state.value.refBars.toMutableList()
        val refPitches = _state.value.refPitches.toMutableList()
        // Missing slots are padded with empty arrays, so the lists match list.size. Extra existing
        // entries are kept.
        while (refBars.size < list.size) { refBars.add(FloatArray(0)); refPitches.add(FloatArray(0)) }
        for (i in list.indices) {
            // Empty bars, including those from earlier failed loads, are retried on every call.
            if (refBars[i].isNotEmpty()) continue
            val item = list[i]
            val audio = loadAudioRangePcm(item.start_ms, item.end_ms, materialId)
            if (audio != null) {
                val (pcm, rate) = audio
                val (b, p) = WaveformExtractor.extract(pcm, 0, pcm.size, rate)
                refBars[i] = b; refPitches[i] = p
            }
        }
        return refBars to refPitches
    }

    /**
     * Both setters copy the current state and change a single field.
     */
    fun setPracticing(practicing: Boolean) { _state.value = _state.value.copy(isPracticing = practicing) }
    fun resetScore() { _state.value = _state.value.copy(showScore = false) }
}
