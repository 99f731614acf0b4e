package app.home

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.lifecycle.viewModelScope

import club.dorvevex.linva.R

import kotlinx.coroutines.launch

import app.core.appContext
import app.membership.MembershipViewModel

/**
 * kind 0 handles an audio pick; any other kind handles a video pick. Both do nothing for a null
 * Uri.
 */
internal class MediaImportHandler(
    private val viewModel: HomeViewModel,
    private val prefs: MembershipViewModel,
    private val kind: Int
) : (Uri?) -> Unit {

    override fun invoke(selected: Uri?) {
        when (kind) {
            0 -> {
                val uri = selected
                if (uri == null) {
                    return
                }
                val b = prefs.isPremium()
                // Maximum audio length in seconds
                var i = if (b)
                    600
                else
                    300
                val b2 = viewModel
                val k = b2.dismissEvents
                val m = appContext
                var bs: ByteArray? = null
                // The whole file is read into memory before its length is checked. A null stream
                // or a failed open or read is reported as an import failure.
                try {
                    val stream = m.contentResolver.openInputStream(uri)
                    if (stream != null) {
                        bs = stream.use { it.readBytes() }
                    }
                } catch (e: Exception) {
                    bs = null
                }
                if (bs == null) {
                    k.tryEmit(m.getString(R.string.err_import_failed))
                    return
                }
                // Duration in milliseconds, 0 when it cannot be read
                val MediaMetadataRetriever = MediaMetadataRetriever()
                val intValue = try {
                    MediaMetadataRetriever.setDataSource(m, uri)
                    val metadata = MediaMetadataRetriever.extractMetadata(9)
                    val integer: Int? = if (metadata != null) {
                        metadata.toIntOrNull()
                    } else
                        null
                    var intValue2 = integer ?: 0
                    intValue2
                } catch (e: Exception) {
                    0
                } finally {
                    MediaMetadataRetriever.release()
                }
                // Allows one extra second: with a 300 second limit, anything over 301000 ms is
                // rejected, and the message reports 300 / 60 = 5 minutes.
                if (intValue > (i + 1) * 1000) {
                    k.tryEmit(m.getString(R.string.home_audio_too_long, i / 60))
                    return
                }
                // The bytes are sent under the name import.m4a whatever format was picked.
                b2.transcribe("import.m4a", false, bs)
            }

            else -> {
                if (selected != null) {
                    val uri = selected
                    val b = prefs.isPremium()
                    // Video uses 1800 for premium and 600 otherwise, handed to the launched job.
                    val i = if (b)
                        1800
                    else
                        600
                    val b2 = viewModel
                    // The processing flag and extracting message are set before the job starts, so
                    // they show while it runs.
                    b2.uiState.value = b2.uiState.value.copy(
                        importingVideo = true,
                        videoStageRes = R.string.home_video_extracting
                    )
                    b2.viewModelScope.launch(
                        block = VideoImportTask(
                            uri,
                            b2,
                            i,
                        )::invoke
                    )
                }
            }
        }
    }
}
