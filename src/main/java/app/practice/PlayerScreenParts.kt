/*
 * Builds the sentence player screen around one ExoPlayer. attachAudio prepares the player and
 * releases it on dispose, trackPlayback polls it into Compose state, and PlayerTopBar and
 * PlayerContent draw the controls. The composables and the polling loop share MutableStates.
 * trackPlayback writes isPlaying and positionMs. PlayerTopBar's loop button sets loopEnabled and
 * loopIndex, which trackPlayback reads to rewind and which are passed to the tap actions.
 * PlayerContent records each row's top and height into itemTops and itemHeights, and
 * followCurrentSentence waits on those lists.
 */
package app.practice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.delay

// The pieces PlayerScreen (PlaybackScreensKt.kt) calls; its compiled lambdas (PlayPauseAction,
// ScrollToSentenceAction, PlayerSeekAction, PlaybackSpeedAction) do the taps.

/** Loads the audio at [audioUrl] into the screen's player; the player is released on dispose. */
fun DisposableEffectScope.attachAudio(player: ExoPlayer, audioUrl: String?): DisposableEffectResult {
    // Without a URL nothing is loaded, but dispose still releases the player.
    if (audioUrl != null) {
        player.setMediaItem(MediaItem.fromUri(audioUrl))
        // Playback starts only if the player's playWhenReady is set; this call does not set it.
        player.prepare()
    }
    // A released ExoPlayer cannot be used again, so the same instance must not be reused after
    // this effect leaves.
    return onDispose { player.release() }
}

/**
 * Polls the player every 100 ms for its position and play state. While looping, reaching the end
 * of the looped sentence seeks back to its start.
 */
suspend fun trackPlayback(
    player: ExoPlayer,
    sentences: List<SentenceItem>,
    positionMs: MutableLongState,
    isPlaying: MutableState<Boolean>,
    loopIndex: MutableState<Int?>,
    loopEnabled: MutableState<Boolean>,
) {
    // The loop never returns on its own; it ends when the calling coroutine is cancelled at the
    // delay.
    while (true) {
        positionMs.longValue = player.currentPosition
        isPlaying.value = player.isPlaying
        // A loop index outside the sentence list gives null, and then no rewind happens.
        val loop = loopIndex.value?.let { sentences.getOrNull(it) }
        // Example: while looping a sentence from 2000 to 5000 ms, a poll at 5040 ms seeks back to
        // 2000. Because the check runs every 100 ms, playback can pass the end by about that much
        // before the seek.
        if (loopEnabled.value && loop != null && player.currentPosition >= loop.end_ms) {
            player.seekTo(loop.start_ms.toLong())
        }
        delay(100)
    }
}

/**
 * Waits until the playing sentence's row has been measured; [itemTops] and [itemHeights] are
 * filled by PlayerContent, which scrolls to that row.
 */
suspend fun followCurrentSentence(
    currentIndex: Int?,
    sentences: List<SentenceItem>,
    itemTops: SnapshotStateList<Float>,
    itemHeights: SnapshotStateList<Float>,
    audioUrl: String?,
) {
    // With no current sentence, or an index past the list, there is nothing to wait for.
    if (currentIndex == null || currentIndex >= sentences.size) return
    // Both lists grow to currentIndex + 1 when PlayerContent composes that row, padded with 0f.
    // For index 4 the loop ends once each list holds 5 entries; until then it polls every 50 ms.
    while (itemTops.size <= currentIndex || itemHeights.size <= currentIndex) delay(50)
}

/** Back, title, speed menu, loop and translation toggles. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerTopBar(
    subtitle: String?,
    player: ExoPlayer,
    onBack: () -> Unit,
    currentIndex: Int?,
    speedMenuExpanded: MutableState<Boolean>,
    playbackSpeed: MutableFloatState,
    loopEnabled: MutableState<Boolean>,
    loopIndex: MutableState<Int?>,
    showTranslation: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text(subtitle ?: "", maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        actions = {
            TextButton(onClick = { speedMenuExpanded.value = true }) { Text(formatSpeed(playbackSpeed.floatValue)) }
            DropdownMenu(expanded = speedMenuExpanded.value, onDismissRequest = { speedMenuExpanded.value = false }) {
                // One PlaybackSpeedAction is built per option on each composition of the open menu
                // and run on tap.
                for (speed in SPEED_OPTIONS) {
                    val select = PlaybackSpeedAction(speed, player, playbackSpeed, speedMenuExpanded)
                    DropdownMenuItem(text = { Text(formatSpeed(speed)) }, onClick = { select.invoke() })
                }
            }
            IconButton(onClick = {
                loopEnabled.value = !loopEnabled.value
                loopIndex.value = if (loopEnabled.value) currentIndex else null
            }) {
                // The tint shows loopEnabled. The tap above flips loopEnabled first and then reads
                // the new value. Enabling at sentence 3 sets loopIndex to 3, and disabling clears
                // it. With no current sentence the loop is on but loopIndex is null, so
                // trackPlayback rewinds nothing.
                Icon(
                    Icons.Filled.Repeat,
                    contentDescription = null,
                    tint = if (loopEnabled.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            IconButton(onClick = { showTranslation.value = !showTranslation.value }) {
                // The tint reflects showTranslation, which PlayerContent passes to each row.
                Icon(
                    Icons.Filled.Translate,
                    contentDescription = null,
                    tint = if (showTranslation.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        },
    )
}

/**
 * The sentence list (tap plays a row, tapping the playing row pauses it), previous / play /
 * next below it, and a dialog for a tapped phrase.
 */
@Composable
fun PlayerContent(
    currentIndex: Int?,
    player: ExoPlayer,
    sentences: List<SentenceItem>,
    selectedWord: MutableState<String?>,
    showTranslation: MutableState<Boolean>,
    label: String?,
    loopEnabled: MutableState<Boolean>,
    loopIndex: MutableState<Int?>,
    itemTops: SnapshotStateList<Float>,
    itemHeights: SnapshotStateList<Float>,
    selectedPhrase: MutableState<Phrase?>,
    isPlaying: MutableState<Boolean>,
    padding: PaddingValues,
) {
    val listState = rememberLazyListState()
    // Each change of currentIndex restarts the effect, which cancels any scroll still animating
    // toward the previous sentence; null leaves the list where it is.
    LaunchedEffect(currentIndex) { if (currentIndex != null) listState.animateScrollToItem(currentIndex) }
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (label != null) {
            Text(label, modifier = Modifier.padding(horizontal = 16.dp), fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState, contentPadding = PaddingValues(16.dp)) {
            itemsIndexed(sentences) { index, sentence ->
                while (itemTops.size <= index) itemTops.add(0f)
                // Both lists are padded with 0f up to this index before the position callback
                // writes to it, because set on a SnapshotStateList requires index < size.
                while (itemHeights.size <= index) itemHeights.add(0f)
                // New action objects are created on each composition of the row, capturing
                // currentIndex at that moment.
                val onPlay = PlayPauseAction(currentIndex, index, player, isPlaying, sentences, loopEnabled, loopIndex)
                val onClick = ScrollToSentenceAction(index, player, sentences, loopEnabled, loopIndex)
                // Records the row's y within its parent and its height after each layout pass.
                Box(Modifier.onGloballyPositioned {
                    itemTops[index] = it.positionInParent().y
                    itemHeights[index] = it.size.height.toFloat()
                }) {
                    // Only the row at currentIndex is drawn as selected.
                    SentenceItemRow(index, sentence, index == currentIndex, true, showTranslation.value, { onPlay.invoke() }, { onClick.invoke() })
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            // Previous and next are the same PlayerSeekAction, with a last argument of 0 for
            // previous and 1 for next.
            val prev = PlayerSeekAction(currentIndex, sentences, player, loopEnabled, loopIndex, 0)
            val next = PlayerSeekAction(currentIndex, sentences, player, loopEnabled, loopIndex, 1)
            IconButton(onClick = { prev.invoke() }) { Icon(Icons.Filled.SkipPrevious, contentDescription = null) }
            // This button acts on the player directly. Its icon follows isPlaying, which
            // trackPlayback refreshes every 100 ms, so the icon can lag the tap briefly.
            IconButton(onClick = { if (player.isPlaying) player.pause() else player.play() }) {
                Icon(if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
            }
            IconButton(onClick = { next.invoke() }) { Icon(Icons.Filled.SkipNext, contentDescription = null) }
        }
    }
    // The phrase dialog shows while selectedPhrase is set. Its text is the phrase type in that
    // type's colour, and both dismiss and OK clear it.
    selectedPhrase.value?.let { phrase ->
        AlertDialog(
            onDismissRequest = { selectedPhrase.value = null },
            confirmButton = { TextButton(onClick = { selectedPhrase.value = null }) { Text("OK") } },
            title = { Text(phrase.text, fontWeight = FontWeight.SemiBold) },
            text = { Text(phrase.type, color = phraseTypeColor(phrase.type)) },
        )
    }
}

/** One sentence row: number, text with its phrases, translation when [visible], play button. */
@Composable
fun SentenceItemContent(
    selected: Boolean,
    primary: Color,
    index: Int,
    onPlay: () -> Unit,
    sentence: SentenceItem,
    visible: Boolean,
    enabled: Boolean,
) {
    Row(Modifier.fillMaxWidth().padding(12.dp)) {
        // Numbers are shown 1-based: index 0 reads "1".
        Text("${index + 1}", color = if (selected) primary else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, modifier = Modifier.padding(end = 8.dp))
        Column(Modifier.weight(1f)) {
            // The main text is sentence.translated with its phrases; sentence.original appears
            // below it only when visible is true.
            SentenceText(sentence.translated, sentence.phrases, 17.sp, if (selected) FontWeight.SemiBold else FontWeight.Normal, if (selected) primary else MaterialTheme.colorScheme.onSurface) {}
            if (visible) Text(sentence.original, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // enabled affects only this play button; the row itself is still drawn.
        IconButton(onClick = onPlay, enabled = enabled) { Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = primary) }
    }
}

/** Colour of a phrase by its type, as the reading screen draws it. */
fun phraseTypeColor(type: String): Color = typeColor(type)
