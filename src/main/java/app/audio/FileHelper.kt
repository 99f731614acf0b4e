package app.audio

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/** Records the microphone to an .m4a file in the cache while no speech recogniser is available. */
class FileHelper(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    /** Starts recording; false when the recorder cannot start. */
    fun canRecord(): Boolean {
        val out = File(context.cacheDir, "dictation_${System.nanoTime()}.m4a")
        val r = MediaRecorder(context)
        return try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
            recorder = r
            file = out
            true
        } catch (e: Exception) {
            r.release()
            false
        }
    }

    /** Stops recording and returns the file, or null when nothing was recorded. */
    fun stop(): File? {
        val r = recorder ?: return null
        recorder = null
        runCatching { r.stop() }
        r.release()
        return file?.takeIf { it.exists() }
    }
}
