package app.chat.ui

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import app.stats.RecordingFiles
import java.io.File

/** Deletes a recording with its assessment files, stopping it first when it is the one playing. */
public class PlaybackAction(
    public val file: File,
    public val itemScope: Any,
    public val player: MediaPlayer,
    public val playing: MutableState<*>,
    public val refreshKey: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (playing.value == file) {
            runCatching { if (player.isPlaying) player.stop() }
            (playing as MutableState<File?>).value = null
        }
        file.delete()
        if (!file.exists()) RecordingFiles.assessExtensions.forEach { File(file.parentFile, file.nameWithoutExtension + it).delete() }
        (refreshKey as MutableState<Int>).value += 1
    }
}
