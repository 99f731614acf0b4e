/*
 * Collects the numeric ids found in file names under the app's files directory: token 0 scans a
 * recordings folder, and any other token scans a videos folder, which it creates first. Unmatched
 * or unparsable names are dropped, duplicates collapse into the set, and a missing or unreadable
 * folder gives an empty set.
 */
package app.practice

import android.content.Context
import java.io.File

suspend fun FileListLoader(token: Int, context: Context): Set<Long> {
    return if (token == 0) {
        val files: Array<File>? = runCatching { File(context.filesDir, "recordings").listFiles() }.getOrNull()
        val result = files?.mapNotNull { file ->
            val fileName = file.name
            if (fileName.startsWith("rec_m")) {
                val suffix = fileName.substringAfter("rec_m")
                val idx = suffix.indexOf(95.toChar())
                // The index must be above zero, so at least one character comes before the
                // separator; the digits before it become the id.
                if (idx > 0) suffix.substring(0, idx).toLongOrNull() else null
            } else {
                null
            }
        }?.toSet() ?: emptySet<Long>()
        result
    } else {
        val files: Array<File>? = runCatching {
            val dir = File(context.filesDir, "videos")
            dir.mkdirs()
            dir.listFiles()
        }.getOrNull()

        val result = files
            ?.mapNotNull { file ->
                val name = file.getName()
                if (name.startsWith("video_")) {
                    // The id is taken between the prefix and the last occurrence of code 46.
                    val timeStamp = name.substringAfter("video_").substringBeforeLast(46.toChar())
                    timeStamp.toLongOrNull()
                } else {
                    null
                }
            }
            ?.toSet()
            ?: emptySet<Long>()
        result
    }
}
