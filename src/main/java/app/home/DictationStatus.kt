package app.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import club.dorvevex.linva.R

/**
 * The dictation status under the microphone (DispatchLambda kind 8): transcribing comes first,
 * then the recogniser's partial text, else the dictating label.
 */
@Composable
internal fun DictationStatusLine(uiState: State<HomeUiState>, partialText: State<String?>) {
    val text = when {
        uiState.value.isTranscribing -> stringResource(R.string.home_transcribing)
        partialText.value != null -> partialText.value!!
        else -> stringResource(R.string.home_dictating)
    }
    DictationStatus(text, !uiState.value.isTranscribing && partialText.value != null)
}

/** One status line; the recogniser's partial text is shown in the text colour, labels dimmed. */
@Composable
internal fun DictationStatus(text: String, partial: Boolean) {
    Text(
        text,
        modifier = Modifier.padding(top = 8.dp),
        color = if (partial) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}
