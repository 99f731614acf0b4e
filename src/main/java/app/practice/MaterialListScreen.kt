/*
 * Builds the material library tab from a MaterialListViewModel's paging state, plus the playback
 * controller and queue held by RecordingFiles. MaterialListScreen owns the state holders (mirrored
 * paging state, query, tag, rename and delete targets) and passes them to TranslationSection.
 * PhraseRow takes the same holders: it sets deleteTarget directly and gives the rename holders to
 * CapturedAction. The two dialogs at the end of the screen open from those targets. Paging is
 * asked for from four places: the first load, a debounced keyword change, scrolling near the list
 * end, and the queueLoadMore hook, which exists only while this screen is composed.
 */
package app.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.NowPlaying
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.chat.ui.CapturedAction
import app.audio.queueLoadMore
import app.stats.RecordingFiles
import app.stats.VolumeStore
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The Lessons tab: the material library with search, paging, rename/delete and the background
 * playback queue (card play button, player bar, playlist sheet).
 */
@Composable
fun MaterialListScreen(vm: MaterialListViewModel, onItemClick: (Long) -> Unit, listState: LazyListState) {
    // paging mirrors vm.state in a plain MutableState. It is seeded with the current value so the
    // first frame has data, and the collector restarts if vm changes. The MutableState itself is
    // passed on to TranslationSection.
    val paging = remember { mutableStateOf(vm.state.value) }
    LaunchedEffect(vm) { vm.state.collect { paging.value = it } }
    val state = paging.value
    // Both come from RecordingFiles, not from vm, and PlayerBar and the rows read these same
    // instances.
    val playback = RecordingFiles.playback
    val queue = RecordingFiles.cloudStorage
    val nowPlaying = playback.nowPlaying.collectAsState()
    val playing = playback.isPlaying.collectAsState()
    // A map keyed by material id; PhraseRow reads each row's listening progress from it as a
    // Float.
    val progressMap = VolumeStore.volumeFlowWrapper.collectAsState()
    val scope = rememberCoroutineScope()
    // Seeded from vm.keyword, so coming back with a search set restores the text, and the query
    // effect below sees no change.
    val queryState = remember { mutableStateOf(vm.keyword) }
    val query by queryState
    // Empty means no tag is chosen, matching TagFilterRow's All chip.
    val tag = remember { mutableStateOf("") }
    val refreshing = remember { mutableStateOf(false) }
    val renameTextState = remember { mutableStateOf("") }
    var renameText by renameTextState
    val renameTargetState = remember { mutableStateOf<MaterialItem?>(null) }
    var renameTarget by renameTargetState
    val deleteTargetState = remember { mutableStateOf<MaterialItem?>(null) }
    var deleteTarget by deleteTargetState

    // Runs once when the screen enters composition. It loads only if the view model holds no rows
    // yet, so returning to the tab with pages already loaded fetches nothing.
    LaunchedEffect(Unit) { if (state.items.isEmpty()) vm.loadFirstPage() }
    // A new keyword reloads the first page after a short pause in typing.
    LaunchedEffect(query) {
        // On the first run query equals vm.keyword, so nothing reloads; typing back to the saved
        // keyword also skips the reload.
        if (query == vm.keyword) return@LaunchedEffect
        // Each keystroke changes query and restarts this effect, which cancels the pending delay.
        // Typing "cat" with less than 300 ms between keys reloads once, for "cat", not for "c" or
        // "ca".
        delay(300)
        vm.keyword = query
        vm.loadFirstPage()
    }
    // Loads the next page when the last rows come into view.
    LaunchedEffect(listState) {
        // Yields the index of the last visible row, or -1 while nothing is laid out; snapshotFlow
        // emits only when that index changes. The size is read from vm.state.value, the latest
        // state. With 20 items the threshold is 17, so seeing row 17, 18 or 19 requests the next
        // page. With no items the threshold is -3, so -1 already passes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { last -> if (last >= vm.state.value.items.size - 3) vm.loadNextPage() }
    }
    // At the end of the queue, the next step loads the next page first.
    DisposableEffect(vm) {
        // queueLoadMore is a global hook. While this screen is composed, it loads the next page
        // and then gives the queue the full item list and the hasMore flag. onDispose clears it,
        // so after the screen leaves, the hook no longer points at this vm.
        queueLoadMore = {
            vm.loadNextPage()
            queue.setItems(vm.state.value.items, vm.state.value.hasMore)
        }
        onDispose { queueLoadMore = null }
    }

    // Title on top, then the list area taking the remaining height, then the player bar, shown
    // only while nowPlaying is set.
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.mat_library_title),
            fontSize = 22.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        // Search, the tag row (materials carry no tags) and the pull-to-refresh list.
        Box(Modifier.weight(1f)) {
            // TranslationSection returns a function of PaddingValues, which is invoked here with
            // no padding. The tag list is empty, and a row click's value is cast to Long before it
            // reaches onItemClick, so it must be a Long.
            TranslationSection(
                vm, queryState, paging, emptyList(), scope, tag, refreshing, state.items, listState,
                nowPlaying, progressMap, playing, { onItemClick(it as Long) }, playback, queue,
                renameTextState, renameTargetState, deleteTargetState
            )(PaddingValues())
            // The centred spinner covers only the first load; once rows exist, this box shows no
            // further loading.
            if (state.loading && state.items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        if (nowPlaying.value != null) PlayerBar(playback, queue)
    }

    // The dialog stays open while renameTarget is set. Save is disabled for blank text and trims
    // the title. It clears the target before launching vm.rename in the screen's scope, so the
    // dialog closes at once.
    renameTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { renameTarget = null },
            title = { Text(stringResource(R.string.mat_rename_title)) },
            text = {
                OutlinedTextField(
                    value = renameText, onValueChange = { renameText = it }, singleLine = true,
                    label = { Text(stringResource(R.string.mat_rename_hint)) },
                    modifier = Modifier.testTag("rename_field")
                )
            },
            confirmButton = {
                TextButton(
                    enabled = renameText.isNotBlank(),
                    onClick = {
                        val title = renameText.trim()
                        renameTarget = null
                        scope.launch { vm.rename(target.id, title) }
                    }
                ) { Text(stringResource(R.string.mat_rename_save)) }
            },
            dismissButton = { TextButton(onClick = { renameTarget = null }) { Text(stringResource(R.string.mat_rename_cancel)) } }
        )
    }
    // Works like rename: confirming clears the target first, then launches vm.delete with the
    // captured item's id.
    deleteTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            title = { Text(stringResource(R.string.mat_delete_title)) },
            text = { Text(stringResource(R.string.mat_delete_message)) },
            confirmButton = {
                TextButton(onClick = {
                    deleteTarget = null
                    scope.launch { vm.delete(target.id) }
                }) { Text(stringResource(R.string.mat_delete_confirm)) }
            },
            dismissButton = { TextButton(onClick = { deleteTarget = null }) { Text(stringResource(R.string.mat_delete_cancel)) } }
        )
    }
}

/** One library row: title, languages/level/sentences, listening progress, play and a menu. */
@Composable
fun MaterialItemCard(
    item: MaterialItem,
    progress: Float,
    playing: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onPlay: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    // Each card keeps its own flag for whether its menu is open.
    var menu by remember { mutableStateOf(false) }
    // The now-playing material's card uses secondaryContainer; every other card uses
    // surfaceVariant.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Row(Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(item.title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.padding(top = 4.dp))
                // Source and target language, level and sentence count, joined by an arrow and
                // middle dots.
                Text(
                    "${item.source_lang} → ${item.target_lang} · ${item.level} · ${item.sentence_count}",
                    fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The bar appears only when progress is above zero, so materials not yet started
                // show none.
                if (progress > 0f) {
                    LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
                }
            }
            // The test tag is built from the title, so two materials with the same title share a
            // tag.
            IconButton(onClick = onPlay, modifier = Modifier.testTag("play_" + item.title)) {
                Icon(
                    if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = stringResource(R.string.detail_play_pause)
                )
            }
            Box {
                IconButton(onClick = { menu = true }, modifier = Modifier.testTag("menu_" + item.title)) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                    // Both menu entries close the menu before running their callback.
                    DropdownMenuItem(text = { Text(stringResource(R.string.mat_rename_action)) }, onClick = { menu = false; onRename() })
                    DropdownMenuItem(text = { Text(stringResource(R.string.mat_delete_action)) }, onClick = { menu = false; onDelete() })
                }
            }
        }
    }
}

/**
 * One library row (PhraseLazyList's): the card with its selection, progress and playing state;
 * play queues the page (MaterialActionHandler), the menu sets the rename or delete target.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PhraseRow(
    item: MaterialItem,
    onClick: (Any) -> Unit,
    playback: PlaybackController,
    queue: PlaybackController2,
    paging: MutableState<PagingState>,
    nowPlaying: State<*>,
    progressMap: State<*>,
    playing: State<*>,
    renameText: MutableState<*>,
    renameTarget: MutableState<*>,
    deleteTarget: MutableState<*>,
) {
    // A row is selected when its id matches the now-playing id. nowPlaying is typed loosely and
    // cast to NowPlaying? here.
    val selected = (nowPlaying.value as NowPlaying?)?.id == item.id
    Box(Modifier.padding(horizontal = 16.dp, vertical = 5.dp)) {
        // Progress falls back to 0 when the map has no entry for this id. playing is true only for
        // the selected row, so only that card can show the pause icon. The delete entry writes
        // deleteTarget directly, which opens the screen's delete dialog.
        MaterialItemCard(
            item = item,
            progress = (progressMap.value as Map<*, *>)[item.id] as Float? ?: 0f,
            playing = selected && playing.value as Boolean,
            selected = selected,
            onClick = { MaterialSelectAction(onClick, item, 1).invoke() },
            onPlay = { MaterialActionHandler(selected, playback, queue, item, paging).invoke() },
            onRename = { CapturedAction(item, renameText, renameTarget, 2).invoke() },
            onDelete = { (deleteTarget as MutableState<MaterialItem?>).value = item }
        )
    }
}

/** The row shown under the list while the next page loads. */
@Composable
fun PhraseRowPlaceholder() {
    Box(Modifier.fillMaxWidth().padding(8.dp), Alignment.Center) { CircularProgressIndicator() }
}

/** Shown in place of the list while the library is empty and no search is set. */
@Composable
fun EmptyListPlaceholder() {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        Text(stringResource(R.string.mat_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The same placeholder under another name.
 */
@Composable
fun EmptyPhraseList() = EmptyListPlaceholder()

@Composable
fun PhraseSearchField(value: String, onValueChange: (String) -> Unit, modifier: Modifier) {
    // The caller's modifier is extended with full width and the material_search test tag.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        modifier = modifier.fillMaxWidth().testTag("material_search")
    )
}

/** "All" and one chip per tag; an empty label means no tag is chosen. */
@Composable
fun TagFilterRow(tags: List<Any>, selected: String, onSelect: (String) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The All chip is selected whenever selected is empty, and tapping it sends an empty
        // string.
        FilterChip(selected.isEmpty(), { onSelect("") }, { Text(stringResource(R.string.mat_filter_all)) })
        // Tags of any type are compared and shown through toString(); choosing one passes that
        // string to onSelect.
        tags.forEach { t -> FilterChip(selected == t.toString(), { onSelect(t.toString()) }, { Text(t.toString()) }) }
    }
}
