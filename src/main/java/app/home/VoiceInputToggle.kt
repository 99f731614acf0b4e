/*
 * Handles a press-and-hold on the mic control. It first makes sure the recording permission is
 * granted, then captures speech until the finger lifts. With the platform recognizer, results go
 * through SpeechHelper. Without it, FileHelper records a file that HomeViewModel.transcribe
 * processes in the background. The listening flag is set for the whole duration of the press.
 */
package app.home

import android.speech.SpeechRecognizer
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.audio.FileHelper
import app.audio.SpeechHelper
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.launch

/**
 * Press-and-hold voice input. While pressed, the platform `SpeechRecognizer`
 * listens when it is available; otherwise the microphone is recorded to a
 * file, which is handed off for transcription once the press is released.
 */
internal class VoiceInputToggle(
    private val launchPermission: ActivityResultLauncher<String>,
    private val recorder: SpeechHelper,
    private val recordingSystem: FileHelper,
    private val viewModel: HomeViewModel,
    private val fallbackIndex: Int,
    private val micEnabled: MutableState<Boolean>,
    private val listening: MutableState<Boolean>,
    private val uiState: State<TranslateState>,
    private val state: MutableState<Boolean>,
    private val selected: State<club.dorvevex.linva.data.model.UserLanguageProfile>,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // Without permission, the press only launches the request and nothing is recorded; the
        // user has to press again after granting it.
        if (!micEnabled.value) {
            launchPermission.launch("android.permission.RECORD_AUDIO", null)
            return
        }
        listening.value = true
        // The text present at press time is captured, and both paths receive it together with the
        // speech result.
        val base = uiState.value.inputText
        if (!SpeechRecognizer.isRecognitionAvailable(recorder.context)) {
            val recording = recordingSystem.canRecord()
            // This suspends until the finger lifts or the gesture is cancelled, so the recording
            // length follows the press.
            scope.tryAwaitRelease()
            listening.value = false
            // stop is called only when canRecord reported true at press time; otherwise there is
            // no file and nothing is transcribed.
            val file = if (recording) recordingSystem.stop() else null
            if (file != null) {
                val code = findLanguage(state, selected).code
                val current = viewModel.uiState.value
                viewModel.uiState.value = current.copy(transcribing = true)
                // This is launched in viewModelScope so transcription outlives the gesture, and
                // transcribing is set beforehand so the UI shows progress at once.
                viewModel.viewModelScope.launch {
                    viewModel.transcribe(code, file, base, fallbackIndex)
                }
            }
        } else {
            recorder.start(findLanguage(state, selected).locale, base)
            scope.tryAwaitRelease()
            recorder.recognizer?.stopListening()
            recorder.state.value = false
            listening.value = false
        }
    }
}
