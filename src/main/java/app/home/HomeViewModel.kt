package app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.quota.QuotaChecker
import api.network.RepositoryException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home screen's view model: callers name [TranscribeViewModel] by this name too. */
typealias HomeViewModel = TranscribeViewModel

/** The home screen's state: callers name [TranslateState] by this name and these fields. */
typealias HomeUiState = TranslateState

val TranslateState.input: String get() = inputText
val TranslateState.isGenerating: Boolean get() = loading
val TranslateState.isProcessingVideo: Boolean get() = importingVideo
val TranslateState.videoProgressLabel: Int get() = videoStageRes
val TranslateState.isTranscribing: Boolean get() = importingAudio || transcribing
val TranslateState.isTranscribingRecording: Boolean get() = importingFromRecording
val TranslateState.isTranslatingText: Boolean get() = importingText
val TranslateState.isBusy: Boolean get() = loading || importingAudio || importingVideo || importingText || transcribing

// The same events under the names the other callers use.
internal val HomeViewModel.reply get() = toastEvents
internal val HomeViewModel.importReplies get() = toastEvents
internal val HomeViewModel.ready get() = busyEvents
internal val HomeViewModel.importFinished get() = busyEvents
internal val HomeViewModel.notice get() = rejectEvents
internal val HomeViewModel.audioLimitExceeded get() = rejectEvents
internal val HomeViewModel.errorMessage get() = errorEvents
internal val HomeViewModel.errorMessages get() = errorEvents
internal val HomeViewModel.notifyInfo get() = dismissEvents

internal fun HomeViewModel.messageFor(e: RepositoryException): String = errorMessage(e)
internal fun HomeViewModel.errorMessageFor(e: RepositoryException): String = errorMessage(e)

fun HomeViewModel.onInputChange(t: String) = updateText(t)

/** Generates a material from the input; with no quota left only [onUpgrade] runs. */
fun HomeViewModel.generate(quotaChecker: QuotaChecker, onUpgrade: () -> Unit) {
    if (!quotaChecker.canGenerate()) {
        onUpgrade()
        return
    }
    uiState.value = uiState.value.copy(loading = true)
    viewModelScope.launch(block = GenerateFlow(this, 1))
}

/** Sends a recorded dictation file to transcription and appends the text to the input. */
internal suspend fun HomeViewModel.transcribe(code: String, file: File, base: String, max: Int) =
    TranscribeJob(code, file, this, base, max).run()

/** Steps the video import's stage label while the audio is recognised. */
internal suspend fun HomeViewModel.runRecognizingProgress() = coroutineScope { GenerateFlow(this@runRecognizingProgress, 2).invoke(this) }

/** A picked text file: its text, cut to [max], is generated from like typed input. */
internal fun HomeViewModel.importDocument(context: Context, uri: Uri, max: Int) {
    uiState.value = uiState.value.copy(importingText = true)
    viewModelScope.launch {
        val text = runCatching {
            withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } }
        }.getOrNull()
        if (text.isNullOrBlank()) {
            errorEvents.tryEmit(context.getString(club.dorvevex.linva.R.string.err_import_failed))
        } else {
            uiState.value = uiState.value.copy(inputText = text.take(max), loading = true)
            GenerateFlow(this@importDocument, 1).invoke(this)
        }
        uiState.value = uiState.value.copy(importingText = false)
    }
}
