/*
 * Draws one sentence as a tappable row: item.translated is in bold when expanded, and the second
 * line shows when translations are on or the row is expanded.
 */
package app.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import club.dorvevex.linva.data.model.SentenceItem

/** One sentence row: its line, and its translation when shown or expanded; a tap plays it. */
@Composable
internal fun TranslationRow(item: SentenceItem, isExpanded: Boolean, showTranslation: Boolean, translationText: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area takes taps too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(item.translated, fontWeight = if (isExpanded) FontWeight.SemiBold else FontWeight.Normal)
        if (showTranslation || isExpanded) {
            // Without a translationText the row falls back to item.original.
            Text(translationText ?: item.original, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
