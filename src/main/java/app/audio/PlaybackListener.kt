/*
 * Feeds ExoPlayer events back into PlaybackController. Changes in isPlaying drive the play-time
 * timer and the position loop, and readiness publishes the duration. At a track's end the listener
 * repeats, loops or finishes it by the controller's mode, and an error triggers at most one
 * re-prepare per loaded URL.
 */
package app.audio

import android.os.SystemClock

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.stats.VolumeStore

internal class PlaybackListener(
    private val controller: PlaybackController,
    private val exoPlayer: ExoPlayer,
) : Player.Listener {

    // Retries preparing once per URL after a playback error.
    override fun onPlayerError(error: PlaybackException) {
        // After one retry preparedUrl equals url, so a second error for the same URL is left
        // alone.
        if (controller.preparedUrl != controller.url) {
            controller.preparedUrl = controller.url
            exoPlayer.prepare()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.playingFlow.value = isPlaying
        if (isPlaying) {
            // Only the first start of a session takes the id, so pausing and resuming keep one
            // session.
            if (controller.trackedMediaId == null) {
                controller.trackedMediaId = controller.mediaInfoFlow.value?.id
                controller.sessionReported = false
            }
            controller.playStartMs = SystemClock.elapsedRealtime()
        } else {
            // Adds the stretch to the total without recording it.
            controller.accumulatePlayTime()
        }
        if (isPlaying) {
            controller.startPositionLoop()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            3 -> { // STATE_READY
                // An unknown, negative duration is published as 0.
                controller.durationFlow.value = exoPlayer.duration.takeIf { it >= 0 } ?: 0L
            }
            4 -> { // STATE_ENDED
                // SENTENCE with no range leaves the track ended; ALL does nothing here.
                when (controller.stateFlow.value) {
                    PlaybackMode.SINGLE -> {
                        controller.seekTo(0)
                        controller.play()
                    }
                    PlaybackMode.SENTENCE -> {
                        controller.sentenceRange?.let {
                            controller.seekTo(it.first)
                            controller.play()
                        }
                    }
                    PlaybackMode.NONE -> {
                        controller.playingFlow.value = false
                        controller.reportSessionStats()
                        // Runs after reportSessionStats, so the finished item ends at 1f rather
                        // than the 0.99 cap.
                        controller.mediaInfoFlow.value?.let { VolumeStore.setVolume(1f, it.id) }
                        controller.onFinished?.invoke()
                    }
                    PlaybackMode.ALL -> {}
                }
            }
        }
    }
}
