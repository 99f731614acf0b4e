/*
 * Compose screens for playing audio sentence by sentence. SentenceText underlines phrase ranges in
 * one sentence and turns taps into the phrase under the finger. SentenceItemRow wraps a sentence
 * in a card. PlayerScreen owns an ExoPlayer and the screen's state holders, works out the current
 * sentence from the playback position, and passes those holders to the top bar, content and helper
 * effects. seekToSentence moves playback to a sentence's start and plays.
 */
@file:JvmName("PlaybackScreensKt")

package app.practice

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.theme.AppFontFamily
import app.ui.cardBackgroundColor
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

/**
 * Playback rates as multiples of normal speed; 1.0f matches the initial playbackSpeed in
 * PlayerScreen.
 */
@JvmField val SPEED_OPTIONS: List<Float> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

@Composable
@JvmName("SentenceText")
fun SentenceText(
    text: String,
    phrases: List<Phrase>?,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    color: Color,
    onPhraseClick: (Phrase) -> Unit
) {
    // Keyed on text and phrases, so the styled string is rebuilt only when either changes, not on
    // every recomposition.
    val annotated = remember(text, phrases) {
        val builder = AnnotatedString.Builder(16)
        builder.append(text)
        phrases?.forEach { phrase ->
            val phraseColor = phraseTypeColor(phrase.type)
            // Without segments the whole start..end range of the phrase is highlighted
            val ranges = phrase.segments?.takeIf { it.isNotEmpty() }
                ?: listOf(listOf(phrase.start, phrase.end))
            for (range in ranges) {
                // Ranges that are not exactly two offsets, are reversed or fall outside the text
                // are dropped before addStyle. For example, with text length 10, [3, 12] is
                // skipped while [3, 10] underlines up to the end.
                if (range.size == 2 &&
                    range[0] >= 0 && range[0] <= text.length &&
                    range[0] <= range[1] && range[1] <= text.length
                ) {
                    builder.addStyle(
                        SpanStyle(color = phraseColor, textDecoration = TextDecoration.Underline),
                        range[0],
                        range[1]
                    )
                }
            }
        }
        builder.toAnnotatedString()
    }
    // Holds the last layout reported by onTextLayout, so the tap handler can turn a touch point
    // into a character offset; taps before the first layout are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Tap detection is attached only when there are phrases to hit.
    val modifier = if (phrases != null && !phrases.isEmpty()) {
        // The gesture loop restarts when text or phrases change, so the handler does not keep
        // reading an old list.
        Modifier.pointerInput(text, phrases) {
            detectTapGestures { offset ->
                val layout = layoutResult.value ?: return@detectTapGestures
                val position = layout.getOffsetForPosition(offset)
                // Hits are tested against start..end, not segments, and the first phrase in list
                // order wins where spans overlap. end is exclusive: with start 4 and end 9, offset
                // 9 selects nothing.
                phrases.firstOrNull { position >= it.start && position < it.end }?.let(onPhraseClick)
            }
        }
    } else {
        Modifier
    }
    Text(
        text = annotated,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = AppFontFamily,
        textAlign = TextAlign.Center,
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
fun SentenceItemRow(
    index: Int,
    sentence: SentenceItem,
    selected: Boolean,
    enabled: Boolean,
    visible: Boolean,
    onPlay: () -> Unit,
    onClick: () -> Unit
) {
    val primary = MaterialTheme.colorScheme.primary
    // A selected card gets a higher shadow and a border in the primary colour at half opacity.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16),
        color = cardBackgroundColor(),
        shadowElevation = if (selected) 4.dp else 1.dp,
        border = if (selected) BorderStroke(1.5.dp, primary.copy(alpha = 0.5f)) else null
    ) {
        SentenceItemContent(selected, primary, index, onPlay, sentence, visible, enabled)
    }
}

@Composable
fun PlayerScreen(
    title: String?,
    sentences: List<SentenceItem>,
    subtitle: String?,
    label: String?,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Built once and kept across recompositions by remember.
    val player = remember { ExoPlayer.Builder(context).build() }
    val positionMs = remember { mutableLongStateOf(0L) }
    val isPlaying = remember { mutableStateOf(false) }
    val showTranslation = remember { mutableStateOf(false) }
    val selectedPhrase = remember { mutableStateOf<Phrase?>(null) }
    val selectedWord = remember { mutableStateOf<String?>(null) }
    val loopEnabled = remember { mutableStateOf(false) }
    val loopIndex = remember { mutableStateOf<Int?>(null) }
    val playbackSpeed = remember { mutableFloatStateOf(1.0f) }
    val speedMenuExpanded = remember { mutableStateOf(false) }
    // Item positions and heights shared by PlayerContent and followCurrentSentence.
    val itemTops = remember { mutableStateListOf<Float>() }
    val itemHeights = remember { mutableStateListOf<Float>() }

    // Runs once for the screen's lifetime; the value of attachAudio serves as the effect's dispose
    // result.
    DisposableEffect(Unit) {
        attachAudio(player, title)
    }
    // Keyed on Unit, so trackPlayback starts once and is cancelled when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        trackPlayback(player, sentences, positionMs, isPlaying, loopIndex, loopEnabled)
    }

    // Index of the sentence playing at the current position, or null between sentences
    val currentIndex = sentences.indexOfFirst {
        // end_ms is exclusive, so at a boundary the later sentence wins. For example, with
        // sentences 0–2000 and 2000–4000, position 2000 gives index 1.
        positionMs.longValue >= it.start_ms && positionMs.longValue < it.end_ms
    }.takeIf { it >= 0 }

    // Restarts whenever currentIndex changes, including changes to or from null.
    LaunchedEffect(currentIndex) {
        followCurrentSentence(currentIndex, sentences, itemTops, itemHeights, title)
    }

    Scaffold(
        topBar = {
            PlayerTopBar(
                subtitle, player, onBack, currentIndex, speedMenuExpanded,
                playbackSpeed, loopEnabled, loopIndex, showTranslation
            )
        },
        containerColor = Color.Transparent
    ) { padding ->
        PlayerContent(
            currentIndex, player, sentences, selectedWord, showTranslation, label,
            loopEnabled, loopIndex, itemTops, itemHeights, selectedPhrase, isPlaying, padding
        )
    }
}

fun seekToSentence(
    index: Int,
    player: ExoPlayer,
    sentences: List<SentenceItem>,
    isPlaying: MutableState<Boolean>,
    phraseIndex: MutableState<Int?>
) {
    // Indices out of range, including any index when the list is empty, do nothing.
    if (index < 0 || index >= sentences.size) return
    // The index is stored in phraseIndex only when playback is already running; from a paused
    // state the call seeks and plays without storing it.
    if (isPlaying.value) {
        phraseIndex.value = index
    }
    player.seekTo(sentences.get(index).start_ms.toLong())
    // Playback starts even if the player was paused before the seek.
    player.play()
}
