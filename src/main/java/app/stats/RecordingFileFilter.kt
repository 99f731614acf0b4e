/*
 * Selects files of one recording by name prefix. Mode 0 matches that recording's video, mode 1
 * only its m4a recordings, and any other mode every recording with that prefix.
 */
package app.stats

import java.io.File
import java.io.FileFilter

class RecordingFileFilter(val recordingId: Long, val mode: Int) : FileFilter {
    override fun accept(f: File) = when (mode) {
        0 -> f.name.startsWith("video_$recordingId.")
        1 -> f.name.startsWith("rec_m${recordingId}_") && f.extension == "m4a"
        else -> f.name.startsWith("rec_m${recordingId}_")
    }
}
