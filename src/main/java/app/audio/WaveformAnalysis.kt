package app.audio

import kotlinx.coroutines.coroutineScope
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Decodes [startMs]..[endMs] of the audio at [path] to mono PCM with its sample rate.
 * AudioRangeLoader takes the end first and the start second, and is a loader to be invoked.
 */
suspend fun loadAudioRangePcm(startMs: Int, endMs: Int, path: String): Pair<FloatArray, Int>? =
    coroutineScope { AudioRangeLoader(endMs.toLong(), startMs.toLong(), path).invoke(this) }

/** Reference bars (loudness per 20 ms window, 0..1) and pitch per window (Hz, 0 = unvoiced). */
object WaveformExtractor {
    fun extract(pcm: FloatArray, off: Int, len: Int, rate: Int): Pair<FloatArray, FloatArray> {
        val win = (rate / 50).coerceAtLeast(1)
        val end = (off + len).coerceAtMost(pcm.size)
        val n = ((end - off) / win).coerceAtLeast(0)
        val bars = FloatArray(n)
        val pitches = FloatArray(n)
        var peak = 0f
        for (w in 0 until n) {
            val s = off + w * win
            var sum = 0.0
            for (i in s until s + win) sum += pcm[i] * pcm[i]
            bars[w] = sqrt(sum / win).toFloat()
            if (bars[w] > peak) peak = bars[w]
            pitches[w] = pitch(pcm, s, win, rate)
        }
        if (peak > 0f) for (w in 0 until n) bars[w] = bars[w] / peak
        // Quiet windows carry no pitch.
        for (w in 0 until n) if (bars[w] < 0.1f) pitches[w] = 0f
        return bars to pitches
    }

    /** Autocorrelation pitch between 70 and 400 Hz. */
    private fun pitch(pcm: FloatArray, s: Int, win: Int, rate: Int): Float {
        val minLag = rate / 400
        val maxLag = (rate / 70).coerceAtMost(win - 1)
        var best = 0.0; var bestLag = 0
        for (lag in minLag..maxLag) {
            var c = 0.0
            for (i in s until s + win - lag) c += pcm[i] * pcm[i + lag]
            if (c > best) { best = c; bestLag = lag }
        }
        var energy = 0.0
        for (i in s until s + win) energy += pcm[i] * pcm[i]
        return if (bestLag > 0 && energy > 0 && best / energy > 0.3) rate.toFloat() / bestLag else 0f
    }
}

/** The same analysis under the name the practice loaders use, plus the pitch curve's voiced runs. */
object WaveformData {
    fun split(pcm: FloatArray, off: Int, len: Int, rate: Int) = WaveformExtractor.extract(pcm, off, len, rate)

    fun segments(pitches: FloatArray, bars: FloatArray): List<ProsodySegment> {
        val out = ArrayList<ProsodySegment>()
        var i = 0
        while (i < pitches.size) {
            if (pitches[i] <= 0f) { i++; continue }
            val left = i
            var sum = 0f
            while (i < pitches.size && pitches[i] > 0f && (i == left || abs(pitches[i] - pitches[i - 1]) < 60f)) { sum += pitches[i]; i++ }
            if (i - left >= 3 && bars.size > left) out.add(ProsodySegment(sum / (i - left), left, i - 1))
        }
        return out
    }
}
