/*
 * Holds two view helpers. One writes base64 audio to a temporary cache file and plays it with a
 * MediaPlayer, cleaning up if setup fails. The other draws a waveform on a Canvas through
 * WaveformDrawer, with bars in the theme's primary colour and markers in a fixed colour.
 */
package app.practice

import android.content.Context
import android.media.MediaPlayer
import android.util.Base64
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.audio.PlaybackCompletionListener
import app.audio.ProsodySegment
import java.io.File

object MaterialItemViews {
    /** Decodes base64 audio into a cache file and plays it once. */
    @JvmStatic
    fun playBase64Audio(context: Context, audioBase64: String) {
        // Everything runs inside runCatching, temp-file creation included, so any failure ends as
        // a logged warning and never reaches the caller.
        runCatching {
            val file = File.createTempFile("lookup_", ".mp3", context.cacheDir)
            var player: MediaPlayer? = null
            try {
                file.writeBytes(Base64.decode(audioBase64, Base64.DEFAULT))
                player = MediaPlayer()
                player.setDataSource(file.path)
                // Kind 2 releases the player and deletes the temporary file.
                player.setOnCompletionListener(PlaybackCompletionListener(2, file))
                // prepare() is synchronous, so the calling thread waits until the player is ready.
                player.prepare()
                player.start()
            } catch (e: Throwable) {
                // player is still null if the MediaPlayer constructor was not reached. The file is
                // removed and the error rethrown so that onFailure logs it.
                player?.release()
                file.delete()
                throw e
            }
        }.onFailure { Log.w("MaterialItemViews", "Audio playback failed", it) }
    }

    /** A sentence's waveform bars and pitch segments, played up to [progress] (FloatArrayContent). */
    @JvmStatic
    @Composable
    fun Waveform(samples: FloatArray, markers: List<ProsodySegment>, progress: Float, modifier: Modifier) {
        val barColor = MaterialTheme.colorScheme.primary
        Canvas(modifier) { WaveformDrawer(samples, progress, barColor, markers, Color(0xFFE8943A)).invoke(this) }
    }
}
