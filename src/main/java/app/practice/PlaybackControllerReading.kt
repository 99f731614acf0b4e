package app.practice

import app.audio.NowPlaying
import app.audio.PlaybackController
import club.dorvevex.linva.data.model.MaterialDetail
import kotlinx.coroutines.flow.StateFlow

/** Sets the material as now playing and loads its audio without starting it. */
fun PlaybackController.load(detail: MaterialDetail) {
    mediaInfoFlow.value = NowPlaying(detail.id, detail.title, detail.source_lang, detail.target_lang)
    if (detail.audio_url.isNotEmpty()) loadUrl(detail.audio_url, false)
}

/** Plays from [startMs] and pauses at [endMs]. */
fun PlaybackController.playRange(startMs: Int, endMs: Int) {
    PlaybackController.restartAt(this, startMs.toLong(), endMs.toLong())
}

fun PlaybackController.togglePlay() = togglePlayPause()

fun PlaybackController.prepare(url: String) = loadUrl(url, false)

fun PlaybackController.stop() = pause()

val PlaybackController.state: StateFlow<Boolean> get() = isPlaying
