package app.audio

import android.media.MediaPlayer
import kotlinx.coroutines.flow.MutableStateFlow

/** A MediaPlayer playback: the item playing (null when none) and the player that plays it. */
class PlaybackSession {
    @JvmField val stateFlow = MutableStateFlow<Any?>(null)
    @JvmField var player: MediaPlayer? = null
}
