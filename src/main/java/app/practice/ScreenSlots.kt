/*
 * Supplies the practice screens' top-bar buttons and two bottom-sheet bodies. They keep no state
 * of their own: the caller owns every flag and the MediaPlayer, and these composables only read
 * and write them. Top-bar clicks flip or set MutableState flags. Tapping a recording drives the
 * shared player and records which file is playing in playingFile and isPlaying, so the caller can
 * see what is playing.
 */
package app.practice

import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.VoiceItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Action slots of the top bar and contents of the bottom sheets used by the practice screens.
 */

@Composable
internal fun RowScope.LinvaTopBarActions(
    viewMode: MutableState<ViewMode>,
    menuExpanded: MutableState<Boolean>,
    cardToggle: MutableState<Boolean>,
    secondaryToggle: MutableState<Boolean>,
    menuIcon: @Composable () -> Unit,
    menuContent: @Composable ColumnScope.() -> Unit,
    cardToggleIcon: @Composable () -> Unit,
    secondaryToggleIcon: @Composable () -> Unit
) {
    // The menu and the extra toggle only exist in card mode
    if (viewMode.value == ViewMode.Card) {
        // The Box holds the button and the menu together so the DropdownMenu opens next to its
        // button. menuExpanded is set true by the click and false on dismiss, and it decides
        // whether the menu shows.
        Box {
            IconButton(onClick = { menuExpanded.value = true }, content = menuIcon)
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false },
                content = menuContent
            )
        }
        // This only flips the caller's flag. The icon passed in shows the new state only if the
        // caller's icon reads that flag.
        IconButton(onClick = { cardToggle.value = !cardToggle.value }, content = cardToggleIcon)
    }
    // Unlike the menu and card toggle, this button appears in every view mode.
    IconButton(onClick = { secondaryToggle.value = !secondaryToggle.value }, content = secondaryToggleIcon)
}

/**
 * Lists the given recordings in two columns. Tapping a row plays that file or stops it, using the
 * shared player and the two caller-held MutableStates. The delete button hands the file to
 * onDelete.
 */
@Composable
internal fun ColumnScope.RecordingsSheet(
    items: List<File>,
    formatter: SimpleDateFormat,
    player: MediaPlayer,
    onDelete: (File) -> Unit,
    playingFile: MutableState<File?>,
    isPlaying: MutableState<Boolean>
) {
    Text(
        stringResource(R.string.shadow_my_recordings),
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold
    )
    // With no files, a centred message takes the grid's place, so an empty list never shows a
    // blank grid.
    if (items.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(40.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.shadow_empty_recordings),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
        }
    } else {
        // The max height of 480 dp keeps a long list scrolling inside the sheet instead of growing
        // past it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 480.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Rows are keyed by file name, so two files with the same name in one list would clash
            // as duplicate keys in the lazy grid.
            items(items, key = { it.name }) { f ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Stopping needs both checks. If playingFile still matches but
                            // isPlaying is false, the tap falls to the else branch and the file
                            // plays again from the start.
                            if (playingFile.value == f && isPlaying.value) {
                                player.stop()
                                player.reset()
                                isPlaying.value = false
                                playingFile.value = null
                            } else {
                                // reset() returns the player to the idle state from any state,
                                // which setDataSource needs. prepare() is the synchronous call, so
                                // it runs inside the click handler before start().
                                player.reset()
                                player.setDataSource(f.absolutePath)
                                player.prepare()
                                player.start()
                                playingFile.value = f
                                isPlaying.value = true
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is the file's last-modified time in the caller's format.
                    // File.lastModified() gives 0 for a missing file, which formats as the epoch.
                    Text(formatter.format(Date(f.lastModified())), modifier = Modifier.weight(1f))
                    // Deleting only calls onDelete. The player, playingFile and isPlaying are left
                    // as they are here.
                    IconButton(onClick = { onDelete(f) }) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(24.dp))
}

/**
 * Shows a titled list of at most two voices: the first with gender "Female" and the first with
 * "Male", matched by exact, case-sensitive strings.
 */
@Composable
internal fun ColumnScope.VoicePickerSheet(
    voices: List<VoiceItem>,
    voiceItems: LazyListScope.(List<VoiceItem>) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {
        Text(
            stringResource(R.string.voice_picker_title),
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // One female and one male voice, whichever are present
        val shown = listOfNotNull(
            voices.firstOrNull { it.gender == "Female" },
            voices.firstOrNull { it.gender == "Male" }
        )
        // The fixed 420 dp height gives the LazyColumn a bounded size inside the sheet. The
        // caller's voiceItems emits the rows for the filtered list, which is empty when neither
        // gender matches.
        LazyColumn(Modifier.height(420.dp)) {
            voiceItems(shown)
        }
    }
}
