/*
 * Holds the transcription screen's state as a StateFlow and its one-shot events as SharedFlows,
 * with read-only views for the UI. TranscribeJob and GenerateTask receive this instance and write
 * to the internal mutable flows. transcribe launches its work in viewModelScope, so that work is
 * cancelled together with the view model.
 */
package app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.lambda.GenerateTask
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import api.network.RepositoryException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TranscribeViewModel : ViewModel() {

    internal val repository = RecordingFiles.repository

    /**
     * Every writer replaces the whole value through copy, so concurrent updates can overwrite each
     * other's fields.
     */
    internal val uiState: MutableStateFlow<TranslateState> = MutableStateFlow(TranslateState("", false, false, false, false, R.string.home_processing_video, false, false))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * These event flows have no replay: an event emitted with no active collector is lost, and the
     * single extra buffer slot only lets one emission reach a slow collector without suspending.
     */
    internal val toastEvents = MutableSharedFlow<club.dorvevex.linva.data.model.GenerateReply>(extraBufferCapacity = 1)
    val toastFlow = toastEvents.asSharedFlow()

    internal val errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorFlow = errorEvents.asSharedFlow()

    internal val busyEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val busyFlow = busyEvents.asSharedFlow()

    internal val dismissEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val dismissFlow = dismissEvents.asSharedFlow()

    /** Server code 20021 (no quota left): the screen opens the paywall. */
    internal val rejectEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun updateText(t: String) {
        uiState.value = uiState.value.copy(inputText = t)
    }

    /**
     * The flags are set before launch, so the UI shows the import state at once; nothing in this
     * method clears them.
     */
    fun transcribe(context: String, lite: Boolean, bytes: ByteArray) {
        uiState.value = uiState.value.copy(importingAudio = true, importingFromRecording = lite)
        viewModelScope.launch(block = GenerateTask(this, context, bytes, lite))
    }

    /**
     * BUSY and TIMEOUT become localized messages, and every other kind passes the exception's own
     * text through.
     */
    internal fun errorMessage(e: RepositoryException): String = when (e.kind) {
        RepositoryException.Kind.BUSY -> RecordingFiles.appContext.getString(R.string.err_server_busy)
        RepositoryException.Kind.TIMEOUT -> RecordingFiles.appContext.getString(R.string.err_network_slow)
        else -> e.text
    }

    /**
     * Queries only the display-name column and reads the first row. Returns null when the resolver
     * gives no cursor or the cursor is empty, and use closes the cursor either way.
     */
    internal fun queryDisplayName(context: Context, uri: Uri): String? {
        return context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }
}
