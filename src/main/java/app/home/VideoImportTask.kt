/*
 * Imports a user-picked video by copying its content URI into a cache file, checking its length
 * against a limit, pulling the audio track out, and uploading that audio with the duration and
 * display name for recognition. Results and failures reach the UI only through the view model's
 * flows and uiState. Each failure emits a message and returns, except cancellation, which
 * propagates. The finally block deletes whichever temp files were created and resets the import
 * state, however the run ends.
 */
package app.home

import android.net.Uri
import api.network.RepositoryException
import app.compose.lambda.FileCleanupTask
import app.stats.RecordingFiles
import app.stats.VideoStatus
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.UserLanguageProfile
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class VideoImportTask(
    private val videoUri: Uri,
    private val viewModel: HomeViewModel,
    private val maxSeconds: Int,
) {
    /**
     * Wraps a plain value as a text/plain multipart field, used here for the duration and display
     * name.
     */
    private fun textPart(value: String): RequestBody = value.toRequestBody("text/plain".toMediaType())

    suspend operator fun invoke(scope: CoroutineScope) {
        val ctx = RecordingFiles.appContext
        var tempVideo: File? = null
        var pendingAudio: File? = null
        var progressJob: Job? = null
        try {

            val mime = ctx.contentResolver.getType(videoUri).orEmpty()
            // The extension comes from the MIME subtype: "video/mp4" gives "mp4",
            // "video/quicktime" gives "mov", and a missing type gives an empty string, so it falls
            // back to "mp4".
            val ext = mime.substringAfter('/', "").ifBlank { "mp4" }
                .let { if (it == "quicktime") "mov" else it }
            val displayName = viewModel.queryDisplayName(ctx, videoUri) ?: "video.$ext"

            // 1) 把 content:// 视频流拷到本地缓存
            val video = withContext(Dispatchers.IO) {
                VideoReader(
                    ContentResource(
                        context = ctx,
                        uri = videoUri,
                        fileName = "import_video_${System.currentTimeMillis()}.$ext",
                    ),
                ).run()
            }
            // Recorded before any check so that the finally block deletes the copy on every early
            // return.
            tempVideo = video
            if (!video.exists() || video.length() == 0L) {
                viewModel.errorMessages.tryEmit(ctx.getString(R.string.err_video_unreadable))
                return
            }

            // 1.5) 视频时长校验：超长即提示并结束；读不出时长时继续
            var durationMs = withContext(Dispatchers.IO, MediaFileTask(video, null, 1) as suspend CoroutineScope.() -> Int).toLong()
            // A duration of zero or less means it could not be read, so this check is skipped.
            // With maxSeconds = 300, the limit is 301000 ms (one second of slack), and the message
            // shows 300 / 60 = 5.
            if (durationMs > 0 && durationMs > (maxSeconds + 1) * 1000) {
                viewModel.errorMessages.tryEmit(ctx.getString(R.string.home_video_too_long, maxSeconds / 60))
                return
            }

            // 2) 抽取音轨到 .m4a；第一次读不出时换另一种方式再试一次
            val audioFile = File(ctx.cacheDir, "import_audio_${System.currentTimeMillis()}.m4a")
            // Set before extraction so a partly written audio file is deleted even if extraction
            // throws.
            pendingAudio = audioFile
            var status = withContext(Dispatchers.IO) { VideoAudioExtractor(video, audioFile, 0).invoke(this) }
            if (status == VideoStatus.UNREADABLE) {
                // Only an UNREADABLE result is retried, with the other extraction mode; NO_AUDIO
                // is final at once.
                status = withContext(Dispatchers.IO) { VideoAudioExtractor(video, audioFile, 1).invoke(this) }
            }
            when (status) {
                VideoStatus.OK -> {
                    // 视频时长读不出时改用音频时长
                    if (durationMs <= 0) {
                        // This is the only way a duration the video would not yield can still be
                        // obtained. The checks after the when block then apply to this value.
                        durationMs = withContext(Dispatchers.IO, MediaFileTask(audioFile, null, 1) as suspend CoroutineScope.() -> Int).toLong()
                    }
                }

                VideoStatus.NO_AUDIO -> {
                    viewModel.errorMessages.tryEmit(ctx.getString(R.string.err_video_no_audio))
                    return
                }

                VideoStatus.UNREADABLE -> {
                    viewModel.errorMessages.tryEmit(ctx.getString(R.string.err_video_unsupported))
                    return
                }
            }

            // Reached only after status OK. A duration that is still unknown here is treated as an
            // unreadable video.
            if (durationMs <= 0) {
                viewModel.errorMessages.tryEmit(ctx.getString(R.string.err_video_unreadable))
                return
            }
            if (durationMs > (maxSeconds + 1) * 1000) {
                viewModel.errorMessages.tryEmit(ctx.getString(R.string.home_video_too_long, maxSeconds / 60))
                return
            }

            // 3) 上传音频识别
            viewModel.uiState.value = viewModel.uiState.value.copy(videoStageRes = R.string.home_video_recognizing)
            // Launched in the caller's scope so it runs alongside the upload. It is cancelled at
            // the end of this block and again in the finally block; a second cancel has no effect.
            progressJob = scope.launch { viewModel.runRecognizingProgress() }
            val audioBytes = withContext(Dispatchers.IO) { audioFile.readBytes() }
            val profile: UserLanguageProfile = viewModel.repository.execute { it.fetchLanguageProfile() }
            val audioPart = MultipartBody.Part.createFormData(
                "file",
                "import.m4a",
                audioBytes.toRequestBody("application/octet-stream".toMediaType()),
            )
            val reply: GenerateReply = viewModel.repository.execute {
                it.generateFromAudio(profile, audioPart, textPart(durationMs.toString()), textPart(displayName))
            }
            // Stops the progress display before cleanup and before the reply is emitted.
            progressJob.cancel()
            withContext(Dispatchers.IO) { FileCleanupTask(ctx, video, reply, ext, 1).invoke(this) }
            viewModel.importReplies.tryEmit(reply)
            viewModel.importFinished.tryEmit(Unit)

        } catch (e: RepositoryException) {
            // 错误码 20021 走单独的事件，其余错误转成提示文案
            if (e.code == 20021) {
                viewModel.audioLimitExceeded.tryEmit(Unit)
            } else {
                viewModel.errorMessages.tryEmit(viewModel.errorMessageFor(e))
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the generic Exception
            // branch and shown as an import error.
            throw e
        } catch (e: Exception) {
            // 导入阶段通用异常 → 错误提示
            viewModel.errorMessages.tryEmit(RecordingFiles.appContext.getString(R.string.err_import_failed))
        } finally {
            // 取消识别进度协程、删除临时文件并复位导入状态
            progressJob?.cancel()
            tempVideo?.delete()
            pendingAudio?.delete()

            // Runs on success, failure and early return alike, so importingVideo never stays true
            // and the stage text goes back to its default.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                importingVideo = false,
                videoStageRes = R.string.home_processing_video,
            )
        }
    }
}
