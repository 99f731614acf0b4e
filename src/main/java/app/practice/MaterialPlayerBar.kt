/*
 * Renders the queue player. PlayerBar shows the current title, a progress line and transport
 * buttons, and it opens PlaylistSheet, which lists the queue and switches looping. Both read the
 * same flows: nowPlaying, isPlaying, position and duration from the PlaybackController, and the
 * item list and loop flag from the PlaybackController2. The skip buttons call nullable hooks on
 * the controller. The loop switch writes through setLoopQueue, and the UI follows once
 * loopQueueState emits.
 */
package app.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.settings.setLoopQueue
import kotlinx.coroutines.launch
import club.dorvevex.linva.R

/**
 * Bottom player bar of the queue: title and progress, previous / play-pause / next (enabled as
 * the queue's hooks allow, the same ones the media session uses) and the playlist sheet.
 */
@Composable
fun PlayerBar(playback: PlaybackController, queue: PlaybackController2) {
    // Every flow is collected here, so any emission from any of them recomposes the bar.
    val now by playback.nowPlaying.collectAsState()
    val playing by playback.isPlaying.collectAsState()
    val position by playback.position.collectAsState()
    val duration by playback.duration.collectAsState()
    val items by queue._items.collectAsState()
    val loop by queue.settings.loopQueueState.collectAsState()
    var sheet by remember { mutableStateOf(false) }
    Surface(tonalElevation = 3.dp, modifier = Modifier.fillMaxWidth()) {
        // Asked again whenever the selection, the list or the loop flag changes: the hooks depend
        // on all three.
        val canPrev = remember(now, items, loop) { playback.queueTail?.invoke() as? Boolean ?: false }
        // If the hook is missing or returns a non-Boolean, the button is disabled.
        val canNext = remember(now, items, loop) { playback.queueHead?.invoke() as? Boolean ?: false }
        Column {
            // Hidden while duration is 0 or less, which also avoids dividing by zero. Position
            // 30000 of duration 120000 gives 0.25, and a position past the end is held at 1.
            if (duration > 0) {
                LinearProgressIndicator(progress = { (position.toFloat() / duration).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
            }
            Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The title is empty when nothing is set as now playing.
                Text(
                    now?.title.orEmpty(), modifier = Modifier.weight(1f), maxLines = 1,
                    overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Medium
                )
                // Previous invokes the pendingRangeEnd hook and is enabled by canPrev; if the hook
                // is unset, the tap does nothing.
                IconButton(onClick = { playback.pendingRangeEnd?.invoke() }, enabled = canPrev) {
                    Icon(Icons.Filled.SkipPrevious, contentDescription = stringResource(R.string.detail_prev))
                }
                IconButton(onClick = { playback.togglePlayPause() }) {
                    Icon(
                        if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = stringResource(R.string.detail_play_pause)
                    )
                }
                // Next invokes pendingRangeStart and is enabled by canNext.
                IconButton(onClick = { playback.pendingRangeStart?.invoke() }, enabled = canNext) {
                    Icon(Icons.Filled.SkipNext, contentDescription = stringResource(R.string.detail_next))
                }
                IconButton(onClick = { sheet = true }) {
                    Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = stringResource(R.string.detail_playlist))
                }
            }
        }
    }
    // The sheet sits outside the Surface and closes through its own dismiss, which resets sheet.
    if (sheet) PlaylistSheet(queue, onDismiss = { sheet = false })
}

/** The playlist: a header with the title and the loop switch, then the queue's items. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistSheet(queue: PlaybackController2, onDismiss: () -> Unit) {
    // Collects the same list and loop flows as PlayerBar, and reads nowPlaying through
    // queue.playback.
    val items by queue._items.collectAsState()
    val now by queue.playback.nowPlaying.collectAsState()
    val loop by queue.settings.loopQueueState.collectAsState()
    // setLoopQueue suspends, so the switch launches it in this composition's scope.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Row(Modifier.fillMaxWidth().padding(start = 20.dp, top = 0.dp, end = 12.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.detail_playlist), modifier = Modifier.weight(1f), fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface
            )
            // The repeat icon is only a tinted indicator; the switch is the actual control.
            val tint = if (loop) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            Icon(Icons.Filled.Repeat, contentDescription = stringResource(R.string.detail_loop_playlist), modifier = Modifier.size(20.dp), tint = tint)
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.detail_loop_playlist), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(8.dp))
            // checked follows loopQueueState, so the switch moves only after the stored setting
            // emits its new value.
            Switch(checked = loop, onCheckedChange = { scope.launch { queue.settings.setLoopQueue(it) } }, modifier = Modifier.testTag("loop_switch"))
        }
        // Height is capped at 480 dp; longer queues scroll inside the sheet.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 480.dp)) {
            // Items are keyed by id, so ids must be unique within the queue; a duplicate key makes
            // LazyColumn throw.
            items(items, key = { it.id }) { item ->
                val current = now?.id == item.id
                // The now-playing item is drawn bold in the primary colour. Tapping any row calls
                // queue.select and leaves the sheet open.
                Text(
                    item.title,
                    color = if (current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (current) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().clickable { queue.select(item) }.padding(horizontal = 20.dp, vertical = 12.dp)
                )
            }
        }
        Spacer(Modifier.padding(bottom = 12.dp))
    }
}
