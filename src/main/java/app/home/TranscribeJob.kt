/*
 * Runs one of two coroutine jobs: a kind tag picks whether run uploads an audio file and merges
 * the returned text into the view model's input, or counts recording time and stops the recording
 * at a limit. The public constructors put their arguments into four untyped slots, and each
 * private method casts them back in the same order, so a constructor and its reader must agree on
 * slot order. The upload path reads and writes TranscribeViewModel.uiState and reports errors
 * through dismissEvents. The polling path only touches the Compose state objects its caller passes
 * in.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import api.network.RepositoryException
import app.coroutines.SuspendBlock
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.TranscribeReply
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

// Either uploads a recorded audio file for transcription (kind 0) or enforces the recording time limit (kind 1).
class TranscribeJob private constructor(private val kind: Int, private val seconds: Int, private val textOrState: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?) {

    /**
     * The same limit field that counts seconds in polling is used here as a character cap on the
     * merged text; slots hold prompt, baseText, file and view model in that order.
     */
    constructor(prompt: String, audioFile: File, viewModel: TranscribeViewModel, baseText: String, maxLength: Int) : this(0, maxLength, prompt, baseText, audioFile, viewModel)

    /**
     * Slots hold the recording flag, elapsed milliseconds, recorder holder and file flag, which
     * pollRecording reads back in that order.
     */
    constructor(seconds: Int, recording: MutableState<Boolean>, elapsed: MutableIntState, flagState: MutableState<android.media.MediaRecorder?>, fileState: MutableState<Boolean>) : this(1, seconds, recording, elapsed, flagState, fileState)

    suspend fun run() {
        if (kind == 0) {
            transcribe()
        } else {
            pollRecording()
        }
    }

    private suspend fun transcribe() {
        val baseText = second as String
        val afterFile = third as File
        val viewModel = fourth as TranscribeViewModel
        try {
            // MediaFileTask runs on the IO dispatcher, and its byte result is sent as the file
            // part under an audio/mp4 type.
            val transcoded = withContext(Dispatchers.IO, MediaFileTask(afterFile, null, 0) as suspend CoroutineScope.() -> ByteArray)
            val tPart = (textOrState as String).toRequestBody("text/plain".toMediaType())
            val filePart = MultipartBody.Part.createFormData("file", afterFile.name, transcoded.toRequestBody("audio/mp4".toMediaType()))
            val reply: TranscribeReply = viewModel.repository.send(SuspendBlock(tPart, filePart))
            val chunk = reply.text.trim()
            if (chunk.isNotEmpty()) {
                // Appends the new chunk to the existing text, separated by a space
                val merged = if (!baseText.isBlank()) "$baseText $chunk" else chunk
                // Example: baseText "Hello", chunk "world" and a limit of 8 give "Hello wo"; a
                // blank baseText keeps only the chunk. An empty reply leaves the text unchanged.
                viewModel.uiState.value = viewModel.uiState.value.copy(inputText = merged.take(seconds))
            }
        } catch (e: RepositoryException) {
            // tryEmit does not suspend, so the message is dropped when the one-slot buffer is
            // already full.
            viewModel.dismissEvents.tryEmit(viewModel.errorMessage(e))
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not reported as a failure; the file is deleted and
            // the transcribing flag reset first.
            withContext(NonCancellable + Dispatchers.IO) { afterFile.delete() }
            viewModel.uiState.value = viewModel.uiState.value.copy(transcribing = false)
            throw e
        } catch (_: Exception) {
            viewModel.dismissEvents.tryEmit(RecordingFiles.appContext.getString(R.string.err_transcribe_failed))
        }
        // Reached after success or a handled error, so the file is deleted and the flag cleared on
        // every path; cancellation does the same before rethrowing.
        withContext(Dispatchers.IO) { afterFile.delete() }
        viewModel.uiState.value = viewModel.uiState.value.copy(transcribing = false)
    }

    /**
     * Each 200 ms tick adds 200 to the elapsed milliseconds; with seconds = 60 the limit is 60000,
     * reached on the 300th tick. The loop also ends when the caller sets recording to false.
     */
    private suspend fun pollRecording() {
        val recording = textOrState as MutableState<Boolean>
        val elapsed = second as MutableIntState
        val flagState = third as MutableState<android.media.MediaRecorder?>
        val fileState = fourth as MutableState<Boolean>
        while (recording.value) {
            delay(200)
            elapsed.intValue += 200
            // Stops the recording once the limit in seconds is reached
            if (elapsed.intValue >= seconds * 1000L) {
                stopRecording(flagState, recording, fileState)
            }
            // stopRecording may clear the flag, and this check then exits without waiting another
            // tick.
            if (!recording.value) {
                break
            }
        }
    }
}
