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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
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
    val state by vm.state.collectAsState()
    val playback = RecordingFiles.playback
    val queue = RecordingFiles.cloudStorage
    val nowPlaying by playback.nowPlaying.collectAsState()
    val playing by playback.isPlaying.collectAsState()
    val progressMap by VolumeStore.volumeFlowWrapper.collectAsState()
    val scope = rememberCoroutineScope()
    var query by remember { mutableStateOf(vm.keyword) }
    val renameTargetState = remember { mutableStateOf<MaterialItem?>(null) }
    val renameTextState = remember { mutableStateOf("") }
    var renameTarget by renameTargetState
    var renameText by renameTextState
    var deleteTarget by remember { mutableStateOf<MaterialItem?>(null) }

    LaunchedEffect(Unit) { if (state.items.isEmpty()) vm.loadFirstPage() }
    // A new keyword reloads the first page after a short pause in typing.
    LaunchedEffect(query) {
        if (query == vm.keyword) return@LaunchedEffect
        delay(300)
        vm.keyword = query
        vm.loadFirstPage()
    }
    // Loads the next page when the last rows come into view.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { last -> if (last >= vm.state.value.items.size - 3) vm.loadNextPage() }
    }
    // At the end of the queue, the next step loads the next page first.
    DisposableEffect(vm) {
        queueLoadMore = {
            vm.loadNextPage()
            queue.setItems(vm.state.value.items, vm.state.value.hasMore)
        }
        onDispose { queueLoadMore = null }
    }

    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.mat_library_title),
            fontSize = 22.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            singleLine = true,
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("material_search")
        )
        Box(Modifier.weight(1f)) {
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier.fillMaxSize().testTag("material_list")
            ) {
                items(state.items, key = { it.id }) { item ->
                    val selected = nowPlaying?.id == item.id
                    MaterialItemCard(
                        item = item,
                        progress = progressMap[item.id] ?: 0f,
                        playing = selected && playing,
                        selected = selected,
                        onClick = { MaterialSelectAction(onItemClick, item, 0).invoke() },
                        // The card's play button: MaterialActionHandler kind 0 (toggle, or queue the page and select).
                        onPlay = { MaterialActionHandler(selected, playback, queue, item, mutableStateOf(state)).invoke() },
                        onRename = { CapturedAction(item, renameTextState, renameTargetState, 2).invoke() },
                        onDelete = { deleteTarget = item }
                    )
                }
                if (state.loadingMore) {
                    item { Box(Modifier.fillMaxWidth().padding(8.dp), Alignment.Center) { CircularProgressIndicator() } }
                }
            }
            if (state.loading && state.items.isEmpty()) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        if (nowPlaying != null) PlayerBar(playback, queue)
    }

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
    var menu by remember { mutableStateOf(false) }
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
                Text(
                    "${item.source_lang} → ${item.target_lang} · ${item.level} · ${item.sentence_count}",
                    fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                if (progress > 0f) {
                    LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
                }
            }
            IconButton(onClick = onPlay, modifier = Modifier.testTag("play_" + item.title)) {
                Icon(
                    if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = stringResource(R.string.detail_play_pause)
                )
            }
            Box {
                IconButton(onClick = { menu = true }, modifier = Modifier.testTag("menu_" + item.title)) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.mat_rename_action)) }, onClick = { menu = false; onRename() })
                    DropdownMenuItem(text = { Text(stringResource(R.string.mat_delete_action)) }, onClick = { menu = false; onDelete() })
                }
            }
        }
    }
}
