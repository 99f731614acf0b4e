package app.audio

import club.dorvevex.linva.data.model.MaterialDetail
import kotlinx.coroutines.flow.StateFlow

/** The now-playing flow under the name the screens use. */
val PlaybackController.mediaInfoState: StateFlow<NowPlaying?> get() = nowPlaying

/** Loads a material's audio without starting it, with its title for the media session. */
fun PlaybackController.load(detail: MaterialDetail) {
    mediaInfoFlow.value = NowPlaying(detail.id, detail.title, detail.source_lang, detail.target_lang)
    loadUrl(detail.audio_url, false)
}

/** Plays from [startMs] and pauses at [endMs]. */
fun PlaybackController.playRange(startMs: Long, endMs: Long) = PlaybackController.restartAt(this, startMs, endMs)

fun PlaybackController.togglePlay() = togglePlayPause()
