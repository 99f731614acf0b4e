/*
 * Runs a fill-in-the-blank practice session over a material's sentences. Each translated sentence
 * is cut into word blanks, or into a single blank checked character by character when the target
 * language code starts with zh or ja, and typed text is compared after normalizing quotes, case
 * and punctuation. PracticeScreen keeps all session state in remembered snapshot values and passes
 * them into loadSentence, checkAnswers, focusBlank and saveProgress, which change them in place.
 * The lists answers, inputs, results and focusRequesters run in parallel, indexed by blank number.
 * A fully correct check waits, then hands over to CountdownTimerJob; an index past the last
 * sentence sets finished and shows ResultContent with Confetti.
 */
@file:JvmName("PracticeScreen")

package app.practice

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import audio.AudioPlayer
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.SentenceItem
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════════════
// Colors
// ═══════════════════════════════════════════════════════════════════════

val BrandColor = Color(0xFF2E9E63)
/**
 * Used for the hint text drawn above a blank.
 */
val AccentColor = Color(0xFFF5820B)

// Confetti / burst colors
val Palette = listOf(
    Color(0xFFE5484D),
    Color(0xFFF5820B),
    Color(0xFFFFD60A),
    Color(0xFF2E9E63),
    Color(0xFF30B0C7),
    Color(0xFF0A84FF),
    Color(0xFF8E5EC0),
    Color(0xFFE0559E),
    Color(0xFF5E68C0),
)

/**
 * A single blank: text field with an underline, an optional hint above it
 * and the burst / score effects on top.
 */
@Composable
fun SentenceCard(
    answered: Boolean?,   // null = not checked, true = correct, false = wrong
    isCurrent: Boolean,
    value: String,
    widthDp: Int,
    hint: String?,
    focusRequester: FocusRequester,
    scale: Float,
    burstKey: Int?,
    sparkleKey: Int?,
    scoreKey: Int?,
    gainedPoints: Int,
    bigGain: Boolean,
    isLast: Boolean,
    onValueChange: (String) -> Unit,
    onFocused: () -> Unit,
    onNext: () -> Unit,
    onDone: () -> Unit,
) {
    // A spring with damping 0.45 overshoots, so every change of target bounces. PracticeScreen
    // picks the targets: 0.9 on a blank flagged after a wrong check, 1.05 on the focused blank and
    // 1 otherwise.
    val blankScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = spring(dampingRatio = 0.45f, stiffness = 600f),
        label = "blankScale"
    )
    val colors = MaterialTheme.colorScheme
    // The check result wins over focus: a wrong blank stays in the error color even while focused,
    // and only an unchecked blank shows the primary color for focus.
    val lineColor = when {
        answered == true -> BrandColor
        answered == false -> colors.error
        isCurrent -> colors.primary
        else -> colors.outlineVariant
    }
    // Text color follows only the check result, never focus, so typing into a focused blank keeps
    // the normal text color.
    val textColor = when (answered) {
        true -> BrandColor
        false -> colors.error
        null -> colors.onBackground
    }

    // The Box stacks the hint, star burst, score label and sparkles over the field, all centred
    // inside the width PracticeScreen derives from the answer length.
    Box(
        modifier = Modifier.width(widthDp.dp).scale(blankScale),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Autocorrect is off so the keyboard does not alter what gets compared. The IME action
            // is Done on the last blank and Next elsewhere, and PracticeScreen maps these to
            // checking or moving focus. onFocusChanged reports taps so the focused-blank state
            // follows the user.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) onFocused() },
                textStyle = TextStyle(
                    color = textColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onDone() },
                    onNext = { onNext() },
                ),
                singleLine = true,
                cursorBrush = SolidColor(colors.primary),
            )
            // Underline glows when correct or focused
            val glow = if (answered == true) {
                // A blank checked correct gets a glow in the brand color.
                Modifier.shadow(5.dp, RoundedCornerShape(2.dp), spotColor = BrandColor)
            } else if (isCurrent && answered == null) {
                // The focused, unchecked blank glows in the primary color instead. A wrong or idle
                // blank has no shadow.
                Modifier.shadow(4.dp, RoundedCornerShape(2.dp), spotColor = colors.primary)
            } else {
                Modifier
            }
            // The underline is 3 dp only for the focused unchecked blank and 2 dp otherwise. The
            // glow is applied before the background, so the shadow sits behind the line.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(if (isCurrent && answered == null) 3.dp else 2.dp)
                    .then(glow)
                    .background(lineColor, RoundedCornerShape(2.dp))
            )
        }
        // Hints sit 18 dp above the blank's top. They stay on wrong or unchecked blanks and
        // disappear once the blank is checked correct.
        if (hint != null && answered != true) {
            Text(
                text = hint,
                modifier = Modifier.align(Alignment.TopCenter).offset(0.dp, (-18).dp),
                color = AccentColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Each effect is drawn only while this blank holds its key. A new key value restarts the
        // effect, because each effect remembers its animation per key.
        if (burstKey != null) {
            StarBurst(burstKey)
        }
        if (scoreKey != null) {
            // gainedPoints becomes the "+n" text, and bigGain switches it to the larger
            // highlighted style.
            ScoreFloat(scoreKey, gainedPoints, bigGain)
        }
        if (sparkleKey != null) {
            SparkleBurst(sparkleKey)
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════
// Result content
// ═══════════════════════════════════════════════════════════════════════

@Composable
fun ResultContent(
    sentenceCount: Int,
    attempts: Int,
    maxStreak: Int,
    elapsedSeconds: Int,
    onTryAgain: () -> Unit,
    onDone: () -> Unit,
) {
    // Fewer checks per sentence give more stars
    val stars = if (sentenceCount > 0) {
        // attempts counts checks, so a ratio of 1 means every sentence passed on its first check.
        // For 10 sentences, 11 checks gives 1.1 and three stars, 15 gives 1.5 and two stars, and
        // 20 gives 2.0 and one star.
        val ratio = attempts.toFloat() / sentenceCount
        if (ratio <= 1.15f) 3 else if (ratio <= 1.7f) 2 else 1
    } else {
        // With no sentences there is nothing to divide by, so full marks are shown.
        3
    }
    val colors = MaterialTheme.colorScheme

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // A soft radial glow behind the trophy that fades to transparent at the edge of its
            // 130 dp box.
            Box(
                Modifier
                    .size(130.dp)
                    .background(
                        Brush.radialGradient(
                            listOf(Color(0xFFFFC84D).copy(alpha = 0.22f), Color.Transparent)
                        )
                    )
            )
            Icon(
                Icons.Filled.EmojiEvents,
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = Color(0xFFFFC84D),
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            stringResource(R.string.practice_done_title),
            color = colors.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Spacer(Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Always three star slots; the first `stars` of them are filled and the rest drawn as
            // faded outlines.
            for (index in 0 until 3) {
                Icon(
                    if (index < stars) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = if (index < stars) Color(0xFFFFC84D) else colors.onSurfaceVariant.copy(alpha = 0.3f),
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // IntrinsicSize.Min on the row, together with fillMaxHeight inside MetricItem, gives the
        // three cards the height of the tallest one.
        Row(
            modifier = Modifier.fillMaxWidth().widthIn(max = 340.dp).height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            MetricItem(
                Modifier.weight(1f),
                "\ud83d\udcdd",
                sentenceCount.toString(),
                stringResource(R.string.practice_metric_sentences),
            )
            // Seconds are shown as minutes and zero-padded seconds, so 125 shows as 2:05 and 59 as
            // 0:59.
            MetricItem(
                Modifier.weight(1f),
                "\u23f1",
                String.format("%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60),
                stringResource(R.string.practice_metric_time),
            )
            MetricItem(
                Modifier.weight(1f),
                "\ud83d\udd25",
                maxStreak.toString(),
                stringResource(R.string.practice_metric_streak),
                isStreak = true,
            )
        }
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth().widthIn(max = 460.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // withClick removes the ripple, so pressing the box only runs the callback.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp)
                    .background(colors.primary.copy(alpha = 0.12f), RoundedCornerShape(14.dp))
                    .withClick { onTryAgain() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.practice_again),
                    color = colors.primary,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The filled box ends the session through onDone, which PracticeScreen wires directly
            // to onBack.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp)
                    .background(colors.primary, RoundedCornerShape(14.dp))
                    .withClick { onDone() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.practice_finish),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════
// Confetti burst
// ═══════════════════════════════════════════════════════════════════════

@Composable
fun Confetti() {
    // The 44 pieces are randomized once, when Confetti enters composition, and reused on every
    // frame. Colors cycle through Palette by index, so with nine colors each color appears four or
    // five times.
    val pieces = remember {
        val random = Random.Default
        List(44) { index ->
            ConfettiPiece(
                random.nextFloat() * 340f - 170f,
                random.nextFloat() * 260f + 300f,
                random.nextFloat() * 140f - 70f,
                Palette[index % Palette.size],
                random.nextFloat() * 5f + 7f,
                random.nextFloat() * 4f + 4f,
                random.nextFloat() * 360f,
                random.nextFloat() * 0.22f,
                random.nextFloat() * 0.7f + 0.9f,
            )
        }
    }
    val progress = remember { Animatable(0f) }
    // A single linear 2.4 s pass from 0 to 1 drives every piece. It starts when Confetti enters
    // composition and does not repeat.
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis = 2400, easing = LinearEasing))
    }
    Canvas(Modifier.fillMaxSize()) {
        val t = progress.value
        for (piece in pieces) {
            // Each piece starts after its own delay and moves at its own speed. With delay 0.2 and
            // speed 1.5, at t = 0.5 its progress is (0.5 − 0.2) × 1.5 = 0.45. Pieces still inside
            // their delay are skipped.
            val p = ((t - piece.delay) * piece.speed).coerceIn(0f, 1f)
            if (p <= 0f) continue
            // x is measured in dp from the canvas centre and shifts by the piece's drift as it
            // falls. y grows from the top edge toward the piece's y value.
            val x = size.width / 2f + (piece.x + piece.drift * p).dp.toPx()
            val y = (piece.y * p).dp.toPx()
            val w = piece.width.dp.toPx()
            val h = piece.height.dp.toPx()
            // Each piece spins an extra 540 degrees about its own centre over its fall and fades
            // linearly, vanishing once its progress reaches 1.
            rotate(piece.rotation + 540f * p, Offset(x, y)) {
                drawRect(piece.color, Offset(x - w / 2f, y - h / 2f), Size(w, h), alpha = 1f - p)
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════
// Sparkle burst — small streaks around a blank
// ═══════════════════════════════════════════════════════════════════════

@Composable
fun SparkleBurst(seed: Int) {
    // Seeding Random from the key keeps the same layout across recompositions for one key and
    // gives a new layout when the key changes.
    val sparkles = remember(seed) {
        val random = Random(seed * 9176 + 13)
        // Fourteen streaks are created, each at a random angle, 46–96 dp out from the centre, with
        // a color drawn from Palette.
        List(14) { index ->
            val angle = random.nextDouble(0.0, 2 * PI)
            val distance = random.nextFloat() * 50f + 46f
            val color = Palette[random.nextInt(Palette.size)]
            // Even and odd streaks differ in shape. Even ones get size 2.5–4 and length 11–18. Odd
            // ones get size 5–8 and length 5–8.
            val even = index % 2 == 0
            val r = random.nextFloat()
            val size = if (even) r * 1.5f + 2.5f else r * 3f + 5f
            val length = if (even) random.nextFloat() * 7f + 11f else random.nextFloat() * 3f + 5f
            Sparkle(angle, distance, color, size, length)
        }
    }
    val progress = remember(seed) { Animatable(0f) }
    // The 560 ms run restarts whenever the seed changes. PracticeScreen bumps the sparkle counter
    // each time typed text matches, so every match replays the effect.
    LaunchedEffect(seed) {
        progress.animateTo(1f, tween(560))
    }
    // The 1 dp canvas only supplies a centre point. The streaks are drawn well outside its bounds,
    // because Canvas does not clip its drawing.
    Canvas(Modifier.size(1.dp)) {
        val t = progress.value
        for (sparkle in sparkles) {
            val direction = Offset(cos(sparkle.angle).toFloat(), sin(sparkle.angle).toFloat())
            // The streak's near end moves outward with t while its length shrinks by 1 − t. With
            // distance 60 and length 12, at t = 0.5 it runs from 30 dp to 36 dp out, and at t = 1
            // it has zero length and zero alpha.
            val start = center + direction * (sparkle.distance.dp.toPx() * t)
            val end = start + direction * (sparkle.length.dp.toPx() * (1f - t))
            drawLine(
                color = sparkle.color,
                start = start,
                end = end,
                strokeWidth = sparkle.size.dp.toPx(),
                cap = StrokeCap.Round,
                alpha = 1f - t,
            )
        }
    }
}

/**
 * Shows the "+n" label rising from a blank. It grows, climbs and fades over 900 ms, and restarts
 * whenever index changes.
 */
@Composable
fun ScoreFloat(index: Int, addedScore: Int, highlight: Boolean) {
    val progress = remember(index) { Animatable(0f) }
    LaunchedEffect(index) {
        progress.animateTo(1f, tween(900))
    }
    val p = progress.value
    val color = Color(if (highlight) 0xFFFFC84D else 0xFF4DE68C)
    // Growth is 3p + 0.3, capped at 1.15. The label pops from 0.3 to full size within the first
    // 28% or so of the run, then holds.
    val grow = 3f * p + 0.3f
    // The offset climbs from −6 dp to −64 dp for a normal gain and to −72 dp when highlighted. The
    // shadow uses the text's own color with zero offset, so it reads as a glow.
    Text(
        text = "+$addedScore",
        modifier = Modifier
            .offset(x = 0.dp, y = (-6f - (if (highlight) 66f else 58f) * p).dp)
            .scale(if (grow > 1.15f) 1.15f else grow)
            .alpha(1f - p),
        color = color,
        fontSize = (if (highlight) 30 else 26).sp,
        fontWeight = FontWeight.ExtraBold,
        style = TextStyle(shadow = Shadow(color = color, offset = Offset.Zero, blurRadius = if (highlight) 22f else 18f)),
    )
}

/**
 * A stat card with icon, value and label stacked vertically. The streak card draws its value in a
 * fixed color, and the others use the theme's text color. fillMaxHeight relies on the parent row's
 * intrinsic height.
 */
@Composable
fun MetricItem(modifier: Modifier, icon: String, value: String, label: String, isStreak: Boolean = false) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(colors.surfaceVariant.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
            .padding(horizontal = 6.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(icon, fontSize = 16.sp)
        Spacer(Modifier.height(5.dp))
        Text(
            value,
            color = if (isStreak) Color(0xFFFF5A5F) else colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1,
        )
        Text(label, color = colors.onSurfaceVariant, fontSize = 11.sp, maxLines = 1)
    }
}

// ═══════════════════════════════════════════════════════════════════════
// Practice screen
// ═══════════════════════════════════════════════════════════════════════

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PracticeScreen(materialId: Long, materials: MaterialRepository, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    // The first configured locale formats the "n / total" counter.
    val locale = LocalConfiguration.current.locales[0]
    // At 600 dp and wider, the side padding and the blank-width cap both grow.
    val isWide = LocalConfiguration.current.screenWidthDp >= 600
    // One AudioPlayer serves the whole screen and is released when the screen leaves composition.
    val player = remember { AudioPlayer(context, false) }
    val playerState = player.state.collectAsState()
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    // The detail starts from MaterialRepository's cache so a cached material renders at once. The
    // effect then replaces it with getDetail's result, and a null result keeps whatever was
    // cached.
    val detail = remember { mutableStateOf<MaterialDetail?>(MaterialRepository.cachedDetail(materialId)) }
    LaunchedEffect(materialId) {
        val loaded = materials.getDetail(materialId)
        if (loaded != null) {
            detail.value = loaded
            // Audio is prepared only when the loaded URL is non-empty.
            loaded.audio_url.takeIf { it.isNotEmpty() }?.let { player.prepare(it) }
        }
    }

    val sentences: List<SentenceItem> = detail.value?.sentences ?: emptyList()
    val targetLang = detail.value?.target_lang ?: "en"
    val audioUrl = detail.value?.audio_url ?: ""
    // hasAudio stays false until a detail with a non-empty audio URL is present.
    val hasAudio = audioUrl.length > 0
    // Chinese and Japanese answers are checked character by character
    val charMode = targetLang.startsWith("zh") || targetLang.startsWith("ja")

    // Session state lives here and is changed by the top-level functions below. The blank-indexed
    // lists must stay the same length, and loadSentence rebuilds them together.
    val currentIndex = remember { mutableIntStateOf(0) }
    val tokens = remember { mutableStateOf<List<PracticeToken>>(emptyList()) }
    val answers = remember { mutableStateListOf<String>() }
    val inputs = remember { mutableStateListOf<String>() }
    val results = remember { mutableStateListOf<Boolean?>() }
    val focusRequesters = remember { mutableStateListOf<FocusRequester>() }
    // The index of the highlighted blank, or null when none is highlighted, for example during an
    // advance.
    val focusedBlank = remember { mutableStateOf<Int?>(null) }
    val scrollState = rememberScrollState()
    // Set by checkAnswers on a fully correct check. While it is true, the check button is disabled
    // and further correct checks add no attempt.
    val advancing = remember { mutableStateOf(false) }
    val finished = remember { mutableStateOf(false) }
    val attempts = remember { mutableIntStateOf(0) }
    // The start of timing in SystemClock.elapsedRealtime milliseconds. On restore it is shifted
    // back so time already spent keeps counting.
    val startTime = remember { mutableStateOf(0L) }
    val elapsedSeconds = remember { mutableIntStateOf(0) }
    val streak = remember { mutableIntStateOf(0) }
    val muted = remember { mutableStateOf(false) }
    // combo is raised by the check lambda and reset in checkAnswers on a wrong check. At 3 or
    // more, the score label uses its highlighted style.
    val combo = remember { mutableIntStateOf(0) }
    // The points shown in the "+n" label. They equal the streak at the correct check and are reset
    // to null once the delayed job returns.
    val lastPoints = remember { mutableStateOf<Int?>(null) }
    val hints = remember { mutableStateMapOf<Int, String>() }
    // Each *Blank value chooses which blank shows an effect, and each *Counter is that effect's
    // animation key. Bumping the counter replays the effect even on the same blank.
    val burstBlank = remember { mutableStateOf<Int?>(null) }
    val burstCounter = remember { mutableIntStateOf(0) }
    val sparkleBlank = remember { mutableStateOf<Int?>(null) }
    val sparkleCounter = remember { mutableIntStateOf(0) }
    val shakeBlank = remember { mutableStateOf<Int?>(null) }
    val maxStreak = remember { mutableIntStateOf(0) }
    val scoreBlank = remember { mutableStateOf<Int?>(null) }
    val scoreCounter = remember { mutableIntStateOf(0) }

    // hasWrong turns the check button into the error color while any blank is marked wrong.
    val hasWrong = results.any { it == false }
    // Checking needs at least one non-blank input and no advance in progress.
    val canCheck = !advancing.value && inputs.any { !it.isBlank() }
    // Progress counts completed sentences. At index 3 of 10 the bar shows 0.3 while the label
    // reads 4 / 10, and an empty list shows 0.
    val progress = if (sentences.isEmpty()) 0f else currentIndex.intValue.toFloat() / sentences.size

    // VibratorManager exists from API 31; older versions get the Vibrator service directly.
    val vibrator = remember {
        if (Build.VERSION.SDK_INT >= 31) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
    val toneGenerator = remember {
        // ToneGenerator's constructor can throw when no tone resources are available. Failure
        // leaves null, and the wrong-answer tone is then skipped. The volume of 70 is on its 0–100
        // scale.
        runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 70) }.getOrNull()
    }
    DisposableEffect(toneGenerator) {
        onDispose { toneGenerator?.release() }
    }
    // Progress is also saved when the screen leaves composition, not only from the back button.
    DisposableEffect(Unit) {
        onDispose { saveProgress(context, materialId, finished, currentIndex, startTime, attempts, maxStreak) }
    }
    // Keyed on the sentence count, so this runs once a detail with sentences arrives and again if
    // the count changes. It restores saved progress before the first sentence is built.
    LaunchedEffect(sentences.size) {
        if (sentences.isEmpty()) return@LaunchedEffect
        val prefs = context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE)
        // With no saved index, or a saved index beyond the current sentence count, this falls back
        // to a fresh start time.
        val savedIndex = prefs.getLong("mid_${materialId}_sentenceIndex", 0L).toInt()
        // contains() tells a never-saved material apart from a stored index of 0, and the range
        // check rejects indices that no longer fit the list.
        if (prefs.contains("mid_${materialId}_sentenceIndex") && savedIndex in sentences.indices) {
            currentIndex.intValue = savedIndex
            attempts.intValue = prefs.getLong("mid_${materialId}_attempts", 0L).toInt()
            maxStreak.intValue = prefs.getLong("mid_${materialId}_maxStreak", 0L).toInt()
            // Shifting the start back by the saved elapsed time resumes the timer: 90000 ms saved
            // puts the start 90 s before now, so the clock continues from 1:30.
            startTime.value = SystemClock.elapsedRealtime() - prefs.getLong("mid_${materialId}_elapsedMs", 0L)
        } else {
            startTime.value = SystemClock.elapsedRealtime()
        }
        finished.value = false
        // Builds the blanks for the restored or the first index.
        loadSentence(
            charMode, answers, inputs, results, focusRequesters, hints, scope, hasAudio, sentences,
            currentIndex, finished, tokens, focusedBlank, keyboard, muted, player,
        )
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back saves progress and stops playback before leaving. The dispose hook saves
                // again afterwards with the same values.
                IconButton(onClick = {
                    saveProgress(context, materialId, finished, currentIndex, startTime, attempts, maxStreak)
                    player.stop()
                    onBack()
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                if (hasAudio) {
                    // Mute only blocks the automatic playback when a sentence loads. The replay
                    // button and the playback at a correct check still play.
                    IconButton(onClick = { muted.value = !muted.value }) {
                        Icon(
                            if (muted.value) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                            contentDescription = null,
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        LaunchedEffect(streak.intValue) {
            // Raises the best streak as the running streak climbs. A reset of streak to 0 leaves
            // the best streak untouched.
            if (streak.intValue > maxStreak.intValue) maxStreak.intValue = streak.intValue
        }
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter) {
            if (finished.value) {
                // The elapsed time is read during composition, so it reflects the moment the
                // results compose. Try again resets counters and timing and reloads from index 0
                // without touching the saved preferences.
                ResultContent(
                    sentenceCount = sentences.size,
                    attempts = attempts.intValue,
                    maxStreak = maxStreak.intValue,
                    elapsedSeconds = ((SystemClock.elapsedRealtime() - startTime.value) / 1000L).toInt(),
                    onTryAgain = {
                        currentIndex.intValue = 0
                        attempts.intValue = 0
                        streak.intValue = 0
                        combo.intValue = 0
                        maxStreak.intValue = 0
                        startTime.value = SystemClock.elapsedRealtime()
                        finished.value = false
                        loadSentence(
                            charMode, answers, inputs, results, focusRequesters, hints, scope, hasAudio, sentences,
                            currentIndex, finished, tokens, focusedBlank, keyboard, muted, player,
                        )
                    },
                    onDone = onBack,
                )
                // Confetti is layered over the results in the same Box and plays once.
                Confetti()
            } else {
                // check runs checkAnswers and then reads what it changed. Any wrong blank makes
                // the first one shake and plays a short tone. A check that has just switched
                // advancing on counts toward combo and fires the score label and star burst.
                val check: () -> Unit = {
                    val wasAdvancing = advancing.value
                    checkAnswers(
                        answers, inputs, charMode, sentences, currentIndex, attempts, keyboard, hasAudio, scope,
                        advancing, vibrator, focusedBlank, player, context, materialId, results, focusRequesters,
                        hints, finished, tokens, muted, lastPoints, streak, combo, startTime, elapsedSeconds,
                    )
                    val firstWrong = results.indexOfFirst { it == false }
                    if (firstWrong >= 0) {
                        // The shake target stays set until the user edits that blank.
                        shakeBlank.value = firstWrong
                        toneGenerator?.startTone(ToneGenerator.TONE_PROP_NACK, 150)
                    } else if (advancing.value && !wasAdvancing) {
                        combo.intValue += 1
                        // answers.size − 1 is the last blank, so the reward effects appear at the
                        // end of the sentence.
                        scoreBlank.value = answers.size - 1
                        scoreCounter.intValue += 1
                        burstBlank.value = answers.size - 1
                        burstCounter.intValue += 1
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = if (isWide) 48.dp else 16.dp, vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    // The counter is one-based: index 0 shows as 1.
                    Text(
                        String.format(locale, "%d / %d", currentIndex.intValue + 1, sentences.size),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.height(32.dp))
                    FlowRow(
                        horizontalArrangement = Arrangement.Center,
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        // Tokens without a blank index show punctuation only. For the others,
                        // every value is looked up by blank index with getOrNull, so a list that
                        // is briefly shorter yields null instead of throwing.
                        for (token in tokens.value) {
                            val blank = token.blankIndex
                            val focused = blank != null && focusedBlank.value == blank
                            // The blank width is 16 dp per answer character, with a floor of 3
                            // characters, capped at 260 dp (400 dp on wide screens). "cat" gives
                            // 48 dp, and a 20-letter word gives 320 dp, cut to 260.
                            TokenRow(
                                token = token,
                                charMode = charMode,
                                answered = blank?.let { results.getOrNull(it) },
                                isCurrent = focused,
                                value = blank?.let { inputs.getOrNull(it) } ?: "",
                                widthDp = ((blank?.let { answers.getOrNull(it)?.length } ?: 3).coerceAtLeast(3) * 16)
                                    .coerceAtMost(if (isWide) 400 else 260),
                                hint = blank?.let { hints[it] },
                                focusRequester = blank?.let { focusRequesters.getOrNull(it) },
                                scale = if (blank != null && shakeBlank.value == blank) 0.9f else if (focused) 1.05f else 1f,
                                burstKey = if (blank != null && burstBlank.value == blank) burstCounter.intValue else null,
                                sparkleKey = if (blank != null && sparkleBlank.value == blank) sparkleCounter.intValue else null,
                                scoreKey = if (blank != null && scoreBlank.value == blank) scoreCounter.intValue else null,
                                gainedPoints = lastPoints.value ?: 0,
                                bigGain = combo.intValue >= 3,
                                isLast = blank != null && blank == answers.size - 1,
                                onValueChange = { text ->
                                    if (blank != null && blank < inputs.size) {
                                        // Editing clears that blank's result and shake, so a red
                                        // blank returns to neutral as soon as the user types.
                                        inputs[blank] = text
                                        if (blank < results.size) results[blank] = null
                                        if (shakeBlank.value == blank) shakeBlank.value = null
                                        val expected = answers.getOrNull(blank) ?: ""
                                        // A value that already matches after normalization gets a
                                        // sparkle before any check. This does not mark the blank
                                        // correct; only a check does that.
                                        if (normalizeForCompare(text, charMode) == normalizeForCompare(expected, charMode)) {
                                            sparkleBlank.value = blank
                                            sparkleCounter.intValue += 1
                                        }
                                    }
                                },
                                onFocused = { focusedBlank.value = blank },
                                onNext = {
                                    if (blank != null && blank + 1 < focusRequesters.size) {
                                        // Next moves to the following blank. On the last blank it
                                        // checks instead.
                                        focusBlank(scope, focusedBlank, keyboard, focusRequesters, blank + 1)
                                    } else {
                                        check()
                                    }
                                },
                                onDone = check,
                            )
                        }
                    }
                    Spacer(Modifier.height(32.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (hasAudio) {
                            // Replays the current sentence's audio range whether or not mute is
                            // on.
                            IconButton(onClick = { playCurrent(hasAudio, player, sentences, currentIndex) }) {
                                Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = null)
                            }
                        }
                        // The check button turns to the error color while any blank is marked
                        // wrong.
                        Button(
                            onClick = check,
                            enabled = canCheck,
                            colors = if (hasWrong) {
                                ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                            } else {
                                ButtonDefaults.buttonColors()
                            },
                        ) {
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Plays a one-shot vibration with an amplitude on VibrationEffect's 1–255 scale, doing nothing on
 * devices without a vibrator.
 */
fun vibrate(vibrator: Vibrator, durationMs: Long, amplitude: Int) {
    if (!vibrator.hasVibrator()) {
        return
    }
    vibrator.vibrate(VibrationEffect.createOneShot(durationMs, amplitude))
}

/**
 * Checks every blank of the current sentence. It then either starts the advance to the next
 * sentence or clears and marks the wrong blanks for a retry.
 */
fun checkAnswers(
    answers: SnapshotStateList<String>,
    inputs: SnapshotStateList<String>,
    charMode: Boolean,
    sentences: List<SentenceItem>,
    currentIndex: MutableIntState,
    attempts: MutableIntState,
    keyboard: SoftwareKeyboardController?,
    hasAudio: Boolean,
    scope: CoroutineScope,
    advancing: MutableState<Boolean>,
    vibrator: Vibrator,
    focusedBlank: MutableState<Int?>,
    player: AudioPlayer,
    context: Context,
    materialId: Long,
    results: SnapshotStateList<Boolean?>,
    focusRequesters: SnapshotStateList<FocusRequester>,
    hints: SnapshotStateMap<Int, String>,
    finished: MutableState<Boolean>,
    tokens: MutableState<List<PracticeToken>>,
    muted: MutableState<Boolean>,
    lastPoints: MutableState<Int?>,
    streak: MutableIntState,
    combo: MutableIntState,
    startTime: MutableState<Long>,
    elapsedSeconds: MutableIntState,
) {
    // There is nothing to check when the index is past the last sentence or the sentence has no
    // blanks.
    if (currentSentence(sentences, currentIndex) == null || answers.isEmpty()) {
        return
    }
    val checked = ArrayList<Boolean>(answers.size)
    var allCorrect = true
    val size = answers.size
    for (i in 0 until size) {
        // A missing input counts as empty, which fails unless the expected text also normalizes to
        // nothing.
        val input = if (i >= 0 && i < inputs.size) inputs[i] else ""
        val expected = answers[i]
        // Comparison uses the normalized lists, so case, typographic quotes and surrounding
        // punctuation never decide correctness.
        val correct = normalizeForCompare(input, charMode) == normalizeForCompare(expected, charMode)
        checked.add(correct)
        if (!correct) {
            allCorrect = false
        }
    }
    // A check counts as an attempt when it fails, or when it succeeds with no advance running. A
    // repeated correct check during the advance delay is not counted.
    if (!allCorrect || !advancing.value) {
        attempts.intValue = attempts.intValue + 1
    }
    if (allCorrect) {
        // A second correct check during the advance stops here, so the streak and the delayed job
        // run once per sentence.
        if (advancing.value) {
            return
        }
        // A shorter, lighter pulse for success; a wrong check uses 42 ms at amplitude 190.
        vibrate(vibrator, 32L, 150)
        // The focus highlight is cleared and the keyboard hidden for the pause before the next
        // sentence.
        focusedBlank.value = null
        keyboard?.hide()
        advancing.value = true
        val item = currentSentence(sentences, currentIndex)
        // Wait for the sentence audio (1–8 s) before moving on
        val delayMs = if (hasAudio && item != null) {
            playCurrent(hasAudio, player, sentences, currentIndex)
            (min(max((item.end_ms - item.start_ms) / 1000.0 + 0.5, 1.0), 8.0) * 1000).toLong()
        } else {
            // Without audio, a fixed 900 ms pause is used.
            900L
        }
        // Inside the coroutine the streak rises and becomes the shown points. CountdownTimerJob is
        // then built with the delay and all session state and invoked within this coroutine, and
        // lastPoints is cleared only after it returns.
        scope.launch {
            streak.intValue += 1
            lastPoints.value = streak.intValue
            CountdownTimerJob(
                delayMs, sentences, context, materialId, advancing, currentIndex, charMode, answers, inputs, results,
                focusRequesters, hints, scope, hasAudio, finished, tokens, focusedBlank, keyboard, muted, player,
                startTime, elapsedSeconds,
            )(this)
            lastPoints.value = null
        }
        return
    }
    // A wrong check breaks both combo and streak.
    vibrate(vibrator, 42L, 190)
    combo.intValue = 0
    streak.intValue = 0
    var firstWrong: Int? = null
    // Wrong inputs are emptied so the user retypes them, while correct ones stay. The first wrong
    // index is kept for focus.
    for (i in 0 until checked.size) {
        if (checked[i] == false) {
            if (i < inputs.size) {
                inputs[i] = ""
            }
            if (firstWrong == null) {
                firstWrong = i
            }
        }
    }
    // Results are written only on this path, after the inputs are cleared. PracticeScreen's check
    // lambda reads them right after this call.
    for (i in 0 until checked.size) {
        if (i < results.size) {
            results[i] = checked[i]
        }
    }
    if (firstWrong != null) {
        // Focus moves to the first wrong blank and the keyboard reopens.
        focusBlank(scope, focusedBlank, keyboard, focusRequesters, firstWrong)
    }
}

/**
 * Removes only the saved sentence index for the material. Once that key is gone, the restore in
 * PracticeScreen starts fresh even though the other stored values remain.
 */
fun recordPracticeFinished(context: Context, materialId: Long) {
    context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE).edit()
        .remove("mid_${materialId}_sentenceIndex")
        .apply()
}

/**
 * getOrNull makes an index past the end yield null, which loadSentence treats as the end of the
 * session.
 */
fun currentSentence(sentences: List<SentenceItem>, currentIndex: MutableIntState): SentenceItem? {
    return sentences.getOrNull(currentIndex.intValue)
}

/**
 * Marks the blank as highlighted at once, then requests real focus 50 ms later so the field has a
 * chance to be composed first. An index without a requester is ignored.
 */
fun focusBlank(
    scope: CoroutineScope,
    focusedBlank: MutableState<Int?>,
    keyboard: SoftwareKeyboardController?,
    focusRequesters: SnapshotStateList<FocusRequester>,
    index: Int,
) {
    focusedBlank.value = index
    scope.launch {
        delay(50)
        focusRequesters.getOrNull(index)?.requestFocus()
        keyboard?.show()
    }
}

/**
 * loadSentence reads this to skip automatic playback.
 */
fun isMuted(muted: MutableState<Boolean>): Boolean {
    return muted.value
}

/**
 * Rebuilds all per-sentence state for the sentence at currentIndex, or sets finished when the
 * index has run past the end.
 */
fun loadSentence(
    charMode: Boolean,
    answers: SnapshotStateList<String>,
    inputs: SnapshotStateList<String>,
    results: SnapshotStateList<Boolean?>,
    focusRequesters: SnapshotStateList<FocusRequester>,
    hints: SnapshotStateMap<Int, String>,
    scope: CoroutineScope,
    hasAudio: Boolean,
    sentences: List<SentenceItem>,
    currentIndex: MutableIntState,
    finished: MutableState<Boolean>,
    tokens: MutableState<List<PracticeToken>>,
    focusedBlank: MutableState<Int?>,
    keyboard: SoftwareKeyboardController?,
    muted: MutableState<Boolean>,
    player: AudioPlayer,
) {
    val item = currentSentence(sentences, currentIndex)
    if (item == null) {
        finished.value = true
        return
    }
    // Tokens are cut from the quote-normalized text, so typographic marks show in plain form.
    val normalized = normalizeQuotes(item.translated)
    val translated = item.translated
    val newTokens = ArrayList<PracticeToken>()
    val newAnswers = ArrayList<String>()
    if (charMode) {
        // The whole sentence is one blank
        newTokens.add(PracticeToken(word = normalized, blankIndex = 0))
        // The answer keeps the raw translation; normalizeForCompare handles quotes at check time.
        newAnswers.add(translated)
    } else {
        // Words are split on runs of whitespace and empty pieces are dropped, so leading or
        // doubled spaces create no extra tokens.
        val words = normalized.split(Regex("\\s+")).filter { it.length > 0 }
        for (word in words) {
            var start = 0
            // Punctuation is peeled from both ends of a word: "\"Hello," gives leading "\"", core
            // "Hello" and trailing ",". Inner marks such as the apostrophe in "don't" stay in the
            // core.
            while (start < word.length && isPunctuation(word[start])) start++
            var end = word.length
            while (end > start && isPunctuation(word[end - 1])) end--
            val leading = word.substring(0, start)
            val core = word.substring(start, end)
            val trailing = word.substring(end)
            // A word made only of punctuation, such as a lone dash, becomes a text-only token with
            // no blank.
            if (core.length == 0) {
                newTokens.add(PracticeToken(prefix = leading + trailing))
                continue
            }
            // The blank index is the answer's position, which keeps tokens aligned with the
            // blank-indexed lists.
            newTokens.add(PracticeToken(leading, core, trailing, newAnswers.size))
            newAnswers.add(core)
        }
    }
    // Every parallel list is cleared and refilled to the new blank count, with empty inputs and
    // unchecked results, so all indices line up before any blank renders.
    tokens.value = newTokens
    answers.clear()
    answers.addAll(newAnswers)
    inputs.clear()
    for (i in 0 until newAnswers.size) {
        inputs.add("")
    }
    results.clear()
    for (i in 0 until newAnswers.size) {
        results.add(null)
    }
    focusRequesters.clear()
    for (i in 0 until newAnswers.size) {
        focusRequesters.add(FocusRequester())
    }
    hints.clear()
    focusedBlank.value = null
    // Auto-focus waits 300 ms for the new fields. The captured index makes the job do nothing if
    // the session finished or moved on in the meantime.
    if (!newAnswers.isEmpty()) {
        val index = currentIndex.intValue
        scope.launch {
            delay(300)
            if (!finished.value && currentIndex.intValue == index) {
                focusedBlank.value = 0
                focusRequesters.getOrNull(0)?.requestFocus()
                keyboard?.show()
            }
        }
    }
    // Automatic playback for a new sentence is skipped when muted.
    if (!isMuted(muted) && hasAudio) {
        playCurrent(hasAudio, player, sentences, currentIndex)
    }
}

/**
 * Plays only the current sentence's slice of the shared audio, from start_ms to end_ms.
 */
fun playCurrent(hasAudio: Boolean, player: AudioPlayer, sentences: List<SentenceItem>, currentIndex: MutableIntState) {
    val item = currentSentence(sentences, currentIndex)
    if (item == null || !hasAudio) {
        return
    }
    player.playRange(item.start_ms, item.end_ms)
}

/**
 * Stores the session for resuming, under keys prefixed with the material id. Nothing is written
 * once finished or while still on the first sentence, so any earlier save is left as it was.
 */
fun saveProgress(
    context: Context,
    materialId: Long,
    finished: MutableState<Boolean>,
    currentIndex: MutableIntState,
    startTime: MutableState<Long>,
    attempts: MutableIntState,
    maxStreak: MutableIntState,
) {
    if (!finished.value && currentIndex.intValue > 0) {
        // Elapsed time is stored instead of the start time, because elapsedRealtime values only
        // make sense within the current boot.
        val elapsedMs = SystemClock.elapsedRealtime() - startTime.value
        val index = currentIndex.intValue
        val tries = attempts.intValue
        val bestStreak = maxStreak.intValue
        val savedAt = System.currentTimeMillis()
        // apply() commits in the background, so this can run from onDispose without blocking the
        // UI thread.
        context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE).edit()
            .putLong("mid_${materialId}_sentenceIndex", index.toLong())
            .putLong("mid_${materialId}_attempts", tries.toLong())
            .putLong("mid_${materialId}_maxStreak", bestStreak.toLong())
            .putLong("mid_${materialId}_elapsedMs", elapsedMs)
            .putLong("mid_${materialId}_savedAt", savedAt)
            .apply()
    }
}

/**
 * Static punctuation shown beside a blank. Its 5 dp bottom padding matches the field's, which
 * keeps it near the typed text in the bottom-aligned row.
 */
@Composable
fun TokenText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(bottom = 5.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Lays out one token as leading text, an optional blank and trailing text, aligned at the bottom.
 * The blank shows only when the token has a blank index and a focus requester exists for it.
 */
@Composable
fun TokenRow(
    token: PracticeToken,
    charMode: Boolean,
    answered: Boolean?,
    isCurrent: Boolean,
    value: String,
    widthDp: Int,
    hint: String?,
    focusRequester: FocusRequester?,
    scale: Float,
    burstKey: Int?,
    sparkleKey: Int?,
    scoreKey: Int?,
    gainedPoints: Int,
    bigGain: Boolean,
    isLast: Boolean,
    onValueChange: (String) -> Unit,
    onFocused: () -> Unit,
    onNext: () -> Unit,
    onDone: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        if (token.prefix.length > 0) {
            TokenText(token.prefix)
        }
        if (token.blankIndex != null && focusRequester != null) {
            SentenceCard(
                answered, isCurrent, value, widthDp, hint, focusRequester, scale, burstKey, sparkleKey, scoreKey,
                gainedPoints, bigGain, isLast, onValueChange, onFocused, onNext, onDone,
            )
        }
        if (token.suffix.length > 0) {
            TokenText(token.suffix)
        }
    }
}

/**
 * Eight colored dots fly out from the blank's centre and shrink away over 600 ms. A new seed
 * replays the effect with a fresh layout.
 */
@Composable
fun StarBurst(seed: Int) {
    val rays = remember(seed) {
        val random = Random(seed * 6491 + 7)
        List(8) { index ->
            val angle = random.nextDouble(-0.25, 0.25) + index / 8.0 * PI * 2
            val distance = (random.nextFloat() * 14f + 16f).toDouble()
            val offset = Offset((cos(angle) * distance).toFloat(), (sin(angle) * distance).toFloat())
            // Each ray keeps its end offset, a Palette color and a starting radius of 4–7 dp.
            Triple(offset, Palette[random.nextInt(Palette.size)], random.nextFloat() * 3f + 4f)
        }
    }
    val progress = remember(seed) { Animatable(0f) }
    LaunchedEffect(seed) {
        progress.animateTo(1f, tween(600))
    }
    Canvas(Modifier.size(1.dp)) {
        val t = progress.value
        for ((offset, color, radius) in rays) {
            // At progress t each dot sits t of the way to its end point, with radius and alpha
            // scaled by 1 − t. At t = 0.5, a 20 dp ray is 10 dp out at half size.
            drawCircle(
                color = color,
                radius = radius.dp.toPx() * (1f - t),
                center = center + Offset(offset.x.dp.toPx(), offset.y.dp.toPx()) * t,
                alpha = 1f - t,
            )
        }
    }
}

// Typographic quotes and dashes become plain ASCII
fun normalizeQuotes(text: String): String {
    // Each pair is replaced in turn across the whole string. The shown tokens and both sides of
    // every comparison pass through here, so a typographic apostrophe from the keyboard matches a
    // plain one.
    var result = text
    for ((from, to) in listOf(
        "\u2018" to "'", "\u2019" to "'", "`" to "'", "\u00b4" to "'",
        "\u201c" to "\"", "\u201d" to "\"", "\u2013" to "-", "\u2014" to "-",
    )) {
        result = result.replace(from, to)
    }
    return result
}

/**
 * composed gives each use its own remembered interaction source, and a null indication removes the
 * ripple.
 */
fun Modifier.withClick(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/**
 * Anything that is not a letter, digit or whitespace counts, so symbols such as $ or % are treated
 * as punctuation too.
 */
fun isPunctuation(c: Char): Boolean {
    return !c.isLetterOrDigit() && !c.isWhitespace()
}

// Lower-cased characters (charMode) or words without surrounding punctuation
fun normalizeForCompare(text: String, charMode: Boolean): ArrayList<String> {
    // Both the answer and the typed text go through this, and the resulting lists are compared
    // with ==.
    val cleaned = normalizeQuotes(text)
    if (charMode) {
        val chars = ArrayList<String>()
        for (ch in cleaned) {
            // Character mode keeps each letter or digit, lowercased with Locale.ROOT, and drops
            // spaces and punctuation: "Ab, c!" gives [a, b, c].
            val letter = if (!ch.isWhitespace() && !isPunctuation(ch)) ch.toString().lowercase(Locale.ROOT) else null
            if (letter != null) {
                chars.add(letter)
            }
        }
        return chars
    }
    val words = ArrayList<String>()
    for (word in cleaned.split(Regex("\\s+"))) {
        // Word mode lowercases each piece, trims punctuation off both ends and drops pieces that
        // end up empty. "Hello , World!" gives [hello, world], the same as "hello world".
        // Locale.ROOT keeps the device locale's casing rules out of the comparison.
        val trimmed = word.lowercase(Locale.ROOT).trim { isPunctuation(it) }.ifEmpty { null }
        if (trimmed != null) {
            words.add(trimmed)
        }
    }
    return words
}
