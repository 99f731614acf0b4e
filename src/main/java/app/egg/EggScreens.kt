/*
 * These are Compose UI pieces: a compact playback bar, a set of text-field colors, a top app bar,
 * a full-screen falling-confetti layer and a dialog that shows eggCount with a share button. The
 * playback bar reads nowPlaying, shouldPlay, isPlaying, position and duration from
 * UserRepositoryProvider.playback as Compose state, so it recomposes whenever any of them changes.
 * It sends taps back through togglePlayPause, release and the onOpen callback. showConfetti builds
 * its ConfettiPiece list once and redraws every piece each frame from one shared animated value.
 */
package app.egg

import android.content.Intent
import android.graphics.Paint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.stats.RecordingFiles as UserRepositoryProvider
import app.audio.NowPlaying as PlaybackItem
import club.dorvevex.linva.R
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

@Composable
fun Playback(onOpen: (PlaybackItem) -> Unit) {
    val playback = UserRepositoryProvider.playback
    // collectAsState turns each flow into Compose state, so every new value emitted recomposes
    // this bar.
    val sequence by playback.nowPlaying.collectAsState()
    val revealed by playback.shouldPlay.collectAsState()
    val success by playback.isPlaying.collectAsState()
    val streak by playback.position.collectAsState()
    val total by playback.duration.collectAsState()
    // Nothing is drawn while nowPlaying holds null; otherwise s is the non-null item used for the
    // labels and passed to onOpen.
    val s = sequence ?: return
    // Even with an item present, the bar stays hidden until shouldPlay is true.
    if (!revealed) return
    val accent = MaterialTheme.colorScheme.primary
    // Progress is position over duration, clamped to 0..1, and a zero or negative duration gives 0
    // so there is no division by it. For example, streak 30000 and total 120000 give 0.25, while a
    // streak past total clamps to 1.
    val progress = if (total <= 0L) {
        0f
    } else {
        (streak.toFloat() / total.toFloat()).coerceIn(0f, 1f)
    }
    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
    ) {
        HorizontalDivider()
        // Thin progress track with the filled part drawn on top
        Box(
            modifier = Modifier.fillMaxWidth().height(2.dp).background(accent.copy(alpha = 0.15f))
        ) {
            // fillMaxWidth(progress) sizes the filled part as that fraction of the track width, so
            // 0.25 fills a quarter of it.
            Box(Modifier.fillMaxWidth(progress).fillMaxHeight().background(accent))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.size(38.dp).clip(RoundedCornerShape(8.dp))
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title column the room left between the logo and the two
            // buttons, and only this column calls onOpen.
            Column(
                modifier = Modifier.weight(1f).clickable { onOpen(s) }
            ) {
                Text(
                    s.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // Shows the language pair in upper case, so en and de become EN → DE.
                Text(
                    s.sourceLang.uppercase() + " → " + s.targetLang.uppercase(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
            // The icon follows success (isPlaying): pause while playing, play otherwise. The tap
            // only calls togglePlayPause, and the new state comes back through the flow.
            IconButton(onClick = { playback.togglePlayPause() }) {
                Icon(
                    imageVector = if (success) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = accent
                )
            }
            // Only calls release on the playback object; the bar stays visible until the flows it
            // reads change.
            IconButton(onClick = { playback.release() }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

// Text field colors with a translucent container and no indicator line
@Composable
fun buttonColors(): TextFieldColors {
    // The container is surfaceVariant at 0.7 alpha. The disabled container applies copy(alpha =
    // 0.5f) to that color, which sets its alpha to 0.5 rather than scaling it.
    val background = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
    val border = background.copy(alpha = 0.5f)
    val muted = Color.Transparent
    return TextFieldDefaults.colors(
        focusedContainerColor = background,
        unfocusedContainerColor = background,
        disabledContainerColor = border,
        errorContainerColor = background,
        cursorColor = MaterialTheme.colorScheme.primary,
        focusedIndicatorColor = muted,
        unfocusedIndicatorColor = muted,
        disabledIndicatorColor = muted,
        errorIndicatorColor = muted
    )
}

/**
 * This is the shared empty actions slot, used when no confirmButton is passed, so the bar then
 * shows no action icons.
 */
private val defaultComposable: @Composable RowScope.() -> Unit = {}

/**
 * Builds a Material 3 TopAppBar, which needs the experimental opt-in; confirmButton fills the
 * actions slot at the end of the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTitleDialog(
    title: String,
    onDismissRequest: (() -> Unit)? = null,
    dismissButton: Boolean = true,
    confirmButton: @Composable RowScope.() -> Unit = defaultComposable,
) {
    // dismissButton true gives a transparent bar with a semibold title, and false gives a
    // surface-colored bar with the default title weight.
    val containerColor = if (dismissButton) Color.Transparent else MaterialTheme.colorScheme.surface
    val contentColor = MaterialTheme.colorScheme.onSurface
    TopAppBar(
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontWeight = if (dismissButton) FontWeight.SemiBold else null
            )
        },
        navigationIcon = {
            if (onDismissRequest != null) {
                // The back arrow appears only when onDismissRequest is given; a null callback
                // leaves the navigation slot empty.
                IconButton(onClick = onDismissRequest) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = confirmButton,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = contentColor,
            actionIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    )
}

@Composable
fun showConfetti() {
    // remember keeps the emoji list and the pieces fixed across recompositions, so pieces keep
    // their random values instead of being re-rolled on each frame.
    val emojis = remember { listOf("🎉", "🎊", "✨", "⭐", "🎈") }
    val pieces = remember {
        // Builds 44 pieces, each with x and phase in 0..1, a size from 22 up to 48 and a sway from
        // 12 up to 40 (both later read as dp), plus a random emoji.
        List(44) {
            val c = ConfettiPiece(
                x = Random.nextFloat(),
                phase = Random.nextFloat(),
                size = 22f + Random.nextFloat() * 26f,
                sway = 12f + Random.nextFloat() * 28f,
                emoji = emojis[Random.nextInt(emojis.size)],
            )
            c
        }
    }
    // One value runs linearly from 0 to 1 over 2600 ms, then jumps back to 0 (Restart), and it
    // drives every piece at once.
    val offsetY by rememberInfiniteTransition("confetti").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(2600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "fall"
    )
    // A single anti-aliased Paint is reused for all pieces, and its textSize is reset for each
    // piece before drawing.
    val textPaint = remember { Paint().apply { isAntiAlias = true } }
    Canvas(Modifier.fillMaxSize()) {
        pieces.forEach { piece ->
            // Each piece falls with its own phase offset and sways sideways
            val t = (piece.phase + offsetY) % 1f
            // The horizontal position is the piece's fraction of the width plus a sine of t. That
            // makes one full left-right swing per fall, reaching up to sway dp on each side.
            val x = piece.x * size.width + sin(t * 2f * PI.toFloat()) * piece.sway.dp.toPx()
            textPaint.textSize = piece.size.dp.toPx()
            // Draws through the native canvas with the Android Paint. y is the text baseline at t
            // times the height, so each piece moves from top to bottom once per cycle and then
            // reappears at the top.
            drawContext.canvas.nativeCanvas.drawText(piece.emoji, x, t * size.height, textPaint)
        }
    }
}

@Composable
fun showEggDialog(eggCount: Int, onDismiss: () -> Unit) {
    // The context is read during composition because the click lambda runs outside it and needs
    // the context to start the chooser.
    val context = LocalContext.current
    // The same formatted string, with eggCount filled in, is both shown in the dialog and sent as
    // the share text.
    val shareText = stringResource(R.string.egg_share_text, eggCount)
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(Modifier.padding(24.dp)) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = eggCount.toString(), style = MaterialTheme.typography.displaySmall)
                Text(text = shareText, textAlign = TextAlign.Center)
                Row {
                    // Sends a plain-text ACTION_SEND through a system chooser with no title, so
                    // the user picks which app receives shareText.
                    IconButton(onClick = {
                        val intent = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, shareText)
                        context.startActivity(Intent.createChooser(intent, null))
                    }) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                    // Close calls onDismiss, the same callback the Dialog receives as
                    // onDismissRequest.
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}
