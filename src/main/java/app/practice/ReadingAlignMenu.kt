package app.practice

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material.icons.filled.FormatAlignCenter
import androidx.compose.material.icons.filled.FormatAlignJustify
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import kotlinx.coroutines.launch

fun alignIcon(align: String): ImageVector = when (align) {
    "left" -> Icons.AutoMirrored.Filled.FormatAlignLeft
    "center" -> Icons.Filled.FormatAlignCenter
    else -> Icons.Filled.FormatAlignJustify
}

/** The reader's text alignment button; the choice is kept in the user preferences. */
@Composable
fun ReadingAlignMenu() {
    val open = remember { mutableStateOf(false) }
    val align = RecordingFiles.settings.alignmentStateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    Box {
        IconButton(onClick = { open.value = true }) {
            Icon(alignIcon(align.value), contentDescription = stringResource(R.string.detail_text_align))
        }
        DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
            TextAlignMenu(
                { name -> scope.launch { saveSetting(name, 0, scope) } },
                align.value,
                open,
                MaterialTheme.colorScheme.onSurfaceVariant,
            ).invoke(this)
        }
    }
}
