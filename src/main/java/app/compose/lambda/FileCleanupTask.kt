/*
 * Runs one of four suspend actions chosen by kind: two import a video through RecordingFiles, one
 * removes day-old files of inactive materials, and the default plays a bundled voice preview. The
 * Any? arguments are cast per branch, so callers must pass them in the order that branch reads.
 * The secondary constructor leaves context null, so it suits only the default branch, which takes
 * its Context from firstArg.
 */
package app.compose.lambda

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.VoiceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class FileCleanupTask(
    val context: Context?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) :
        this(null, firstArg, secondArg, thirdArg, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            // Kind 1 takes the id from the GenerateReply in secondArg and the string from
            // thirdArg.
            1 -> RecordingFiles.importVideo(
                context as Context,
                firstArg as File,
                (secondArg as GenerateReply).material_id,
                thirdArg as String,
            )
            // Kind 2 swaps the roles: the id comes from the Number held in the MutableState in
            // thirdArg, and the string comes from secondArg.
            2 -> RecordingFiles.importVideo(
                context as Context,
                firstArg as File,
                ((thirdArg as MutableState<*>).value as Number).toLong(),
                secondArg as String,
            )
            3 -> {
                val context = context as Context
                val videoMaterialIds = firstArg as Set<Long>
                val activeMaterialIds = secondArg as Set<Long>
                val recordingMaterialIds = thirdArg as Set<Long>
                // Deletes day-old videos and recordings of inactive materials; counts only deleted recordings
                val videosToDelete = videoMaterialIds - activeMaterialIds
                var deletedCount = 0
                if (videosToDelete.isNotEmpty()) {
                    val files = runCatching {
                        // The videos folder is created if it is absent. A null listing or a thrown
                        // exception skips this whole pass.
                        File(context.filesDir, "videos").apply { mkdirs() }.listFiles()
                    }.getOrNull()
                    if (files != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        for (file in files) {
                            // Only a name like video_42.mp4 yields an id (42). Any other name
                            // gives null, and that file is left alone.
                            val materialId = file.name
                                .takeIf { it.startsWith("video_") }
                                ?.removePrefix("video_")?.substringBefore('.')?.toLongOrNull()
                            if (materialId != null &&
                                materialId in videosToDelete &&
                                currentTimeMillis - file.lastModified() >= 24 * 60 * 60_000
                            ) {
                                runCatching { file.delete() }
                            }
                        }
                    }
                }
                val recordingsToDelete = recordingMaterialIds - activeMaterialIds
                if (recordingsToDelete.isNotEmpty()) {
                    val files = runCatching { File(context.filesDir, "recordings").listFiles() }.getOrNull()
                    if (files != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        for (file in files) {
                            // For rec_m7_3.m4a the text after the prefix is 7_3.m4a, which is cut
                            // at its first underscore to give 7. rec_m_3 has the underscore at
                            // index 0, so it yields null.
                            val materialId = file.name
                                .takeIf { it.startsWith("rec_m") }
                                ?.removePrefix("rec_m")
                                ?.let { seg -> seg.indexOf('_').takeIf { it > 0 }?.let { seg.substring(0, it) } }
                                ?.toLongOrNull()
                            if (materialId != null &&
                                materialId in recordingsToDelete &&
                                currentTimeMillis - file.lastModified() >= 24 * 60 * 60_000
                            ) {
                                // Only a delete that returns true raises the returned count; a
                                // thrown exception counts as a failure.
                                if (runCatching { file.delete() }.getOrElse { false }) deletedCount++
                            }
                        }
                    }
                }
                deletedCount
            }
            else -> {
                val context = firstArg as Context
                val voiceItem = secondArg as VoiceItem
                val mediaPlayer = thirdArg as MediaPlayer
                runCatching {
                    // Opens the asset named after the voice item's id. A missing asset throws, and
                    // the branch then returns false.
                    val asset = context.assets.openFd("voice_previews/${voiceItem.id}.mp3")
                    try {
                        // reset returns a reused player to the idle state that setDataSource
                        // needs. prepare is synchronous, so start follows as soon as it returns.
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource(asset.fileDescriptor, asset.startOffset, asset.length)
                        mediaPlayer.prepare()
                        mediaPlayer.start()
                    } finally {
                        // The descriptor is closed whether or not playback started.
                        asset.close()
                    }
                    true
                }.getOrElse { false }
            }
        }
    }
}
