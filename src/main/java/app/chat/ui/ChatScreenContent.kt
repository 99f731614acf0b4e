/*
 * Builds the chat screen: a message list that fills the height left above an input bar. The list
 * items come from chatMessageItems, fed with the current ChatUiState and the speech and selection
 * state holders. The bar gets the typed text, its enable flags and two callbacks. One callback
 * sends through viewModel and the other starts holdToTalk on voiceInput, and both clear focus
 * first.
 */
package app.chat.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import audio.LabelCache as SpeechPlayer
import audio.SpeechRecognizerController as VoiceInput

@Composable
internal fun ChatScreenContent(
    inner: PaddingValues,
    focusManager: FocusManager,
    listState: LazyListState,
    state: State<ChatUiState>,
    speakingId: State<*>,
    autoSpeak: State<*>,
    showNative: State<*>,
    speechPlayer: SpeechPlayer,
    sourceLanguage: String,
    targetLanguage: String,
    viewModel: ChatViewModel,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    voiceInput: VoiceInput,
    keyboard: HapticFeedback,
    speechLocale: String,
    selection: MutableState<*>,
    listening: MutableState<Boolean>,
    recognizedText: State<*>,
) {
    // The inner padding keeps the content clear of the surrounding bars, and weight(1f) on the
    // list leaves the input bar its own height at the bottom.
    Column(Modifier.fillMaxSize().padding(inner)) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                // Tapping the message list dismisses the keyboard.
                .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } },
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are rebuilt from state.value on each recomposition; speakingId, autoSpeak,
            // showNative and selection are passed as holders, not values, so the items read them
            // themselves.
            chatMessageItems(
                state.value,
                speechPlayer,
                sourceLanguage,
                targetLanguage,
                viewModel,
                speakingId,
                autoSpeak,
                showNative,
                selection,
            )
        }
        // The arguments are positional. The first flag is true only for non-blank input while no
        // reply loads, so "hi" typed during a reply cannot be sent. The last flag depends only on
        // isLoading.
        ChatInputBar(
            state.value.input,
            viewModel::onInput,
            state.value.input.isNotBlank() && !state.value.isLoading,
            listening.value,
            !state.value.isLoading,
            {
                // Focus is dropped before sending so the text field lets go of the keyboard.
                focusManager.clearFocus()
                viewModel.send()
            },
            {
                focusManager.clearFocus()
                // The lambda's argument from ChatInputBar is passed on as it is; listening is the
                // same MutableState whose value sets the bar's listening flag above.
                voiceInput.holdToTalk(
                    it,
                    permissionLauncher,
                    keyboard,
                    speechLocale,
                    viewModel,
                    recognizedText,
                    listening,
                )
            },
        )
    }
}
