/*
 * Records one take at a time from the microphone into the app's private recordings folder and
 * returns the file only when it holds data. start refuses while a recorder is held, and stop
 * returns null without one, so calls must alternate.
 */
package app.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/**
 * Records the microphone to filesDir/recordings/rec_m<materialId>_<time>.m4a (AAC in MPEG-4).
 */
class SentenceRecorder(private val context: Context, private val materialId: Long) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    val isRecording: Boolean get() = recorder != null

    fun start(): Boolean {
        if (recorder != null) return false
        val dir = File(context.filesDir, "recordings").also { it.mkdirs() }
        val out = File(dir, "rec_m${materialId}_${System.currentTimeMillis()}.m4a")
        // The Context constructor exists from API 31; older devices use the deprecated no-argument
        // one.
        val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        return try {
            out.createNewFile()
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setAudioSamplingRate(44100)
            r.setAudioEncodingBitRate(96000)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
            recorder = r; file = out
            true
        } catch (e: Exception) {
            // A failed setup frees the recorder and removes the file created above, leaving state
            // unset.
            r.release(); out.delete()
            false
        }
    }

    /** Stops and returns the recording, or null when nothing usable was written. */
    fun stop(): File? {
        val r = recorder ?: return null
        recorder = null
        // MediaRecorder.stop throws when too little was captured; that is swallowed and the length
        // check below decides what to keep.
        runCatching { r.stop() }
        r.release()
        val out = file.also { file = null } ?: return null
        // A zero-length file is deleted and null returned.
        if (out.length() > 0L) return out
        out.delete()
        return null
    }
}
