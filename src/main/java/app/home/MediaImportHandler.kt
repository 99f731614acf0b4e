/*
 * Handles a picked media Uri according to kind. With kind 0 it reads an audio file fully into
 * memory, checks its duration against a limit that depends on premium status, and passes the bytes
 * to HomeViewModel.transcribe, posting error strings on viewModel.dismissEvents when the read
 * fails or the file is too long. Any other kind marks the UI state as importing video and launches
 * a VideoImportTask in the view model's scope with a longer limit.
 */
package app.home

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.lifecycle.viewModelScope

import club.dorvevex.linva.R

import kotlinx.coroutines.launch

import app.core.appContext
import app.membership.MembershipViewModel

/**
 * Works as a (Uri?) -> Unit callback; prefs is only used for isPremium, and a null Uri does
 * nothing in either branch.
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
                // Maximum audio length in seconds
                val maxSeconds = if (prefs.isPremium())
                    600
                else
                    300
                val dismissEvents = viewModel.dismissEvents
                val context = appContext
                // The whole file is read into memory before its length is checked. A null stream
                // or a failed open or read is reported as an import failure.
                val bytes = try {
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                } catch (e: Exception) {
                    null
                }
                if (bytes == null) {
                    dismissEvents.tryEmit(context.getString(R.string.err_import_failed))
                    return
                }
                // Duration in milliseconds, 0 when it cannot be read
                val retriever = MediaMetadataRetriever()
                val durationMs = try {
                    retriever.setDataSource(context, uri)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
                } catch (e: Exception) {
                    0
                } finally {
                    retriever.release()
                }
                // The limit gets one second of slack: with 300 s, 301000 ms passes and 301001 ms
                // is rejected. A duration of 0 from a failed metadata read always passes. The
                // message gets whole minutes, 300 / 60 = 5.
                if (durationMs > (maxSeconds + 1) * 1000) {
                    dismissEvents.tryEmit(context.getString(R.string.home_audio_too_long, maxSeconds / 60))
                    return
                }
                // The bytes go to transcribe under a fixed name, whatever format the picked file
                // has.
                viewModel.transcribe("import.m4a", false, bytes)
            }

            else -> {
                if (selected != null) {
                    // Video limits are 1800 or 600 seconds, twice the audio ones, and are passed
                    // on to VideoImportTask.
                    val maxSeconds = if (prefs.isPremium())
                        1800
                    else
                        600
                    // uiState is updated on the calling thread before launch, so importingVideo is
                    // already true when the task begins.
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        importingVideo = true,
                        videoStageRes = R.string.home_video_extracting
                    )
                    viewModel.viewModelScope.launch(
                        block = VideoImportTask(
                            selected,
                            viewModel,
                            maxSeconds,
                        )::invoke
                    )
                }
            }
        }
    }
}
