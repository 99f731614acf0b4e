package app.practice

import app.audio.AudioRangeLoader
import app.audio.WaveformData
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Clears the highlight after 320 ms, but only if the current index still equals the index given; a
 * newer highlight set meanwhile stays.
 */
suspend fun WaveformLoader(index: Int, currentIndex: MutableIntState, highlightState: MutableState<Int?>) {
    delay(320L)
    // Clear only if the index has not changed in the meantime
    if (currentIndex.intValue == index) {
        highlightState.value = null
    }
}

/**
 * Loads the reference audio slice for one sentence on the IO dispatcher, splits it into bar and
 * pitch arrays, derives segments and writes all three into that sentence's slot in the view
 * model's UI state.
 */
suspend fun WaveformLoader(sentences: List<SentenceItem>, index: Int, viewModel: PracticeViewModel) {
    try {
        val item = sentences[index]
        val audioPath = viewModel.audioPath
        val startMs = item.start_ms
        val endMs = item.end_ms
        val loaded = withContext(Dispatchers.IO) { AudioRangeLoader(endMs.toLong(), startMs.toLong(), audioPath)(this) }

        val bars: FloatArray
        val pitches: FloatArray
        // If no audio was loaded, the slot still gets empty arrays and no segments, so the index
        // is marked completed either way.
        val segments = if (loaded == null) {
            bars = FloatArray(0)
            pitches = FloatArray(0)
            emptyList()
        } else {
            val samples = loaded.first
            val result = WaveformData.split(samples, 0, samples.size, loaded.second)
            bars = result.first
            pitches = result.second
            WaveformData.segments(pitches, bars)
        }

        viewModel.completed.add(index)
        val state = viewModel.uiState.value
        // The state is only replaced when the bar list already has a slot for this index;
        // otherwise the results are discarded.
        if (index >= 0 && index < state.refBars.size) {
            val newBars = state.refBars.toMutableList()
            newBars[index] = bars
            val newPitches = state.refPitches.toMutableList()
            newPitches[index] = pitches
            val newSegments = state.refSegments.toMutableList()
            newSegments[index] = segments
            // New list copies are published through copy(), so observers see a new state value
            // rather than a changed list.
            viewModel.uiState.value = state.copy(refBars = newBars, refPitches = newPitches, refSegments = newSegments)
        }
    } finally {
        // The finally block runs even when the index is out of range, loading throws or the
        // coroutine is cancelled, so the index never stays stuck in pending.
        viewModel.pending.remove(index)
    }
}
