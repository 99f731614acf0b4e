/*
 * Shows one sentence item as a card with a numbered heading and two editable fields for its
 * original and translated text. Each field's change handler is a SentenceEditLambda built from the
 * shared list state, the item and an index of 0 or 1, and is remembered per item so it is rebuilt
 * only when a different item value arrives.
 */
package app.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.SentenceEditItem

@Composable
fun ProofreadSentenceCard(
    item: SentenceEditItem,
    onActionPerformed: MutableState<List<SentenceEditItem>>
) {
    // Keying remember on item rebuilds the handlers whenever the item value changes, so they never
    // hold a stale item.
    val onClickOriginal = remember(item) { SentenceEditLambda(onActionPerformed, item, 0) }
    val onClickTranslation = remember(item) { SentenceEditLambda(onActionPerformed, item, 1) }
    Card {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // position is shown one-based, so position 0 appears as sentence 1 in the formatted
            // label.
            Text(
                text = stringResource(R.string.proofread_sentence_label, item.position + 1),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
            OutlinedTextField(
                value = item.original,
                onValueChange = onClickOriginal,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Original") }
            )
            OutlinedTextField(
                value = item.translated,
                onValueChange = onClickTranslation,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Translation") }
            )
        }
    }
}
