/*
 * Compose building blocks for a chat screen: message rows with avatars and bubbles, a correction
 * card, an input bar with a press-and-hold mic, a multi-select dialog and animated loading dots.
 * ChatMessageItem is the main path for message data. It trims a half-received markup tag from the
 * message content, passes the result through normalizeMarkup and displayText, and hands it to
 * MessageBubble. User rows may add a SuggestionCard, and assistant rows add save and audio
 * buttons. None of these functions keeps loading, saving or playing state; callers pass those
 * flags in and get taps back through callbacks.
 */
@file:JvmName("ChatUiKt")

package app.chat.ui

import app.theme.BrandPrimary
import app.theme.BrandSecondary
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.markup.NativeSegment
import app.chat.markup.displayText
import app.chat.markup.markupTags
import app.chat.markup.normalizeMarkup
import app.chat.markup.parseSegments
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatMessage
import club.dorvevex.linva.data.model.ChatRole
import kotlin.math.sin

/**
 * Shared accent: the mic tint while active, and the correction card's icon, title, unsaved save
 * button and its 10% alpha background.
 */
val accentColor = Color(0xFFE8893C)


/**
 * Tappable icon box iconSize dp wide, with the glyph or spinner drawn at iconSize − 14 dp: the
 * default 30 gives 16 dp, and SuggestionCard's 22 gives 8 dp. Keying pointerInput on enabled
 * restarts tap detection whenever enabled changes, and the inner check drops taps while it is
 * false.
 */
@Composable
@JvmName("ActionButton")
fun ActionButton(icon: ImageVector, tint: Color, isLoading: Boolean, enabled: Boolean, label: String, onClick: () -> Unit, iconSize: Int = 30) {
    Box(
        Modifier
            .size(iconSize.dp)
                .pointerInput(enabled) { detectTapGestures(onTap = { if (enabled) onClick() }) },
        contentAlignment = Alignment.Center,
    ) {
        // The spinner takes the icon's size, so the layout does not jump while loading. The label
        // is only attached to the Icon branch.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size((iconSize - 14).dp), strokeWidth = 2.dp)
        } else {
            Icon(icon, contentDescription = label, modifier = Modifier.size((iconSize - 14).dp), tint = tint)
        }
    }
}


/**
 * 30 dp circular avatar: a person icon on surfaceVariant for the user, and a gradient circle with
 * an emoji for the assistant. Both are decorative, with no content description.
 */
@Composable
fun ChatAvatar(isUser: Boolean) {
    if (isUser) {
        Box(
            modifier = Modifier.size(30.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Person, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    } else {
        Box(
            modifier = Modifier.size(30.dp).clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(0xFF7AABFF), Color(0xFF9678FF)))),
            contentAlignment = Alignment.Center,
        ) {
            Text("🤖", fontSize = 14.sp)
        }
    }
}


/**
 * Rounded bubble capped at 300 dp wide. The modifier order matters: the shadow follows the shape,
 * clip comes before background so the fill is rounded, and padding comes last so it sits inside
 * the fill.
 */
@Composable
fun MessageBubble(text: String, nativeText: String, showNative: Boolean, isUser: Boolean, isPending: Boolean) {
    val textColor = if (isUser) Color.White else MaterialTheme.colorScheme.onSurface
    val bubbleShape = RoundedCornerShape(18.dp)
    val bubbleBackground = if (isUser) {
        Modifier.background(Brush.horizontalGradient(listOf(BrandPrimary, BrandSecondary)))
    } else {
        Modifier.background(MaterialTheme.colorScheme.surfaceVariant)
    }
    Column(
        modifier = Modifier.widthIn(max = 300.dp).shadow(2.dp, bubbleShape).clip(bubbleShape)
            .then(bubbleBackground).padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Dots show only when the text is blank and still pending. A blank message that is no
        // longer pending renders an empty Text instead.
        if (text.isBlank() && isPending) {
            LoadingDots(textColor.copy(alpha = 0.55f), Modifier.padding(vertical = 2.dp))
        } else {
            // Only the main text is selectable; the native line sits outside the
            // SelectionContainer.
            SelectionContainer {
                Text(text, color = textColor)
            }
            // The native line appears only when the toggle is on and the text is non-blank. On the
            // user's gradient bubble it uses 80% white instead of the theme colour.
            if (showNative && !nativeText.isBlank()) {
                Text(
                    nativeText,
                    color = if (isUser) Color.White.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}


/**
 * Lays out one message as a row: bubble on the right with the avatar after it for the user, avatar
 * then bubble on the left for the assistant. The flags and callbacks are passed straight to the
 * bubble, the save buttons and the audio control.
 */
@Composable
fun ChatMessageItem(message: ChatMessage, isStreaming: Boolean, showNative: Boolean, isPlaying: Boolean, isAudioLoading: Boolean, isSaving: Boolean, isSaved: Boolean, onPlay: () -> Unit, onSaveReply: () -> Unit, onSaveCorrection: () -> Unit) {
    val isUser = message.role == ChatRole.USER
    var content = message.content
    // Cut a partly received markup tag off the end of the text
    for (count in minOf(6, content.length) downTo 1) {
        // Tails are tried from the longest, up to 6 chars, and at most one is removed. A tail that
        // equals a whole tag is kept. Example: if markupTags held "[/n]", content "good [/" checks
        // tails "ood [/" down to "[/". "[/" is a proper prefix of that tag, so 2 chars are
        // dropped.
        val tail = content.takeLast(count)
        if (markupTags.any { it != tail && it.startsWith(tail) }) {
            content = content.dropLast(count)
            break
        }
    }
    // This trimmed, converted text drives both the bubble and whether the assistant's action row
    // is shown.
    val text = displayText(normalizeMarkup(content))
    // A null native text becomes empty, so MessageBubble's blank check hides that line.
    val nativeText = message.nativeText ?: ""
    if (isUser) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // A weight with fill = false lets the column shrink to its content while never pushing
            // the avatar off the row. End alignment lines the correction card up under the
            // bubble's right edge.
            Column(modifier = Modifier.weight(1f, fill = false), horizontalAlignment = Alignment.End) {
                // isStreaming acts as the pending flag, so dots show only while a blank message is
                // streaming.
                MessageBubble(text, nativeText, showNative, true, isStreaming)
                // A blank correction counts as no correction, so no card is drawn.
                val correction = message.correction?.takeIf { !it.isBlank() }
                if (correction != null) {
                    Spacer(Modifier.size(5.dp))
                    SuggestionCard(correction, isSaving, isSaved, onSaveCorrection)
                }
            }
            Spacer(Modifier.width(8.dp))
            ChatAvatar(true)
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ChatAvatar(false)
            Spacer(Modifier.width(8.dp))
            // The column wraps its widest child, so End alignment puts the action row under the
            // bubble's right edge.
            Column(modifier = Modifier.weight(1f, fill = false), horizontalAlignment = Alignment.End) {
                MessageBubble(text, nativeText, showNative, false, isStreaming)
                // Actions stay hidden while there is no visible text, for example before the first
                // streamed chunk.
                if (!text.isBlank()) {
                    Spacer(Modifier.size(3.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        // Enabled only when neither saving nor saved, so a reply can be saved once
                        // from here. The icon, tint and label switch to the saved variants
                        // afterwards.
                        ActionButton(
                            if (isSaved) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                            if (isSaved) BrandPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                            isSaving,
                            !isSaving && !isSaved,
                            stringResource(if (isSaved) R.string.chat_saved_to_library else R.string.chat_add_to_library),
                            onSaveReply,
                        )
                        // The audio control has no enabled flag; every tap calls onPlay, and the
                        // label reads stop or play.
                        AudioControl(isPlaying, isAudioLoading, stringResource(if (isPlaying) R.string.chat_stop else R.string.chat_play), onPlay)
                    }
                }
            }
        }
    }
}


/**
 * Bottom bar with a text field filling the remaining width, a send button gated by sendEnabled,
 * and a mic icon that reports press and release through onMicPress.
 */
@Composable
fun ChatInputBar(input: String, onInput: (String) -> Unit, sendEnabled: Boolean, micActive: Boolean, pressEnabled: Boolean, onSend: () -> Unit, onMicPress: (Boolean) -> Unit) {
    Surface(color = MaterialTheme.colorScheme.background, tonalElevation = 3.dp) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextField(value = input, onValueChange = onInput, modifier = Modifier.weight(1f))
            IconButton(onSend, enabled = sendEnabled) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
            Icon(
                Icons.Default.Mic,
                contentDescription = null,
                tint = if (micActive) accentColor else LocalContentColor.current,
                modifier = Modifier.pointerInput(pressEnabled) {
                    // When pressEnabled is false, no detector is installed and presses do nothing.
                    // Keying on pressEnabled reinstalls the block when it changes.
                    if (pressEnabled) {
                        // onMicPress(false) follows every onMicPress(true): on release, on
                        // cancel, and when this pointer block restarts.
                        detectTapGestures(onPress = {
                            onMicPress(true)
                            try {
                                // Suspends until the pointer lifts or the gesture is cancelled.
                                // The returned Boolean is ignored because both outcomes end the
                                // same way.
                                tryAwaitRelease()
                            } finally {
                                onMicPress(false)
                            }
                        })
                    }
                },
            )
        }
    }
}


/**
 * Card for a suggested rewording: a header row with an optional save button, the displayText form
 * of the text, and a muted line built from its native segments.
 */
@Composable
fun SuggestionCard(text: String, isSaving: Boolean, isSaved: Boolean, onClick: () -> Unit) {
    val mainText = displayText(text)
    // Only NativeSegment entries from parseSegments are kept for the muted line.
    val parts = parseSegments(text).filterIsInstance<NativeSegment>()
    // Segment texts are joined with single spaces, leftover "[n]" and "[/n]" markers are removed,
    // and the result is trimmed. Segments "a" and "b" give "a b"; no segments give "", which hides
    // the line.
    val plain = parts.joinToString(" ") { it.text }.replace("[n]", "").replace("[/n]", "").trim()
    Column(
        modifier = Modifier.widthIn(max = 300.dp).clip(RoundedCornerShape(14.dp))
            .background(accentColor.copy(alpha = 0.1f)).padding(horizontal = 12.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title's weight(1f) pushes the save button to the row's end.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.EditNote, contentDescription = null, modifier = Modifier.size(15.dp), tint = accentColor)
            Text(
                stringResource(R.string.chat_more_natural),
                modifier = Modifier.weight(1f),
                color = accentColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            // The save button appears only when there is main text. It is drawn at size 22, so its
            // glyph is 8 dp.
            if (!mainText.isBlank()) {
                ActionButton(
                    if (isSaved) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                    if (isSaved) BrandPrimary else accentColor,
                    isSaving,
                    !isSaving && !isSaved,
                    stringResource(if (isSaved) R.string.chat_saved_to_library else R.string.chat_add_to_library),
                    onClick,
                    22,
                )
            }
        }
        if (!mainText.isBlank()) {
            SelectionContainer {
                Text(mainText)
            }
        }
        if (!plain.isBlank()) {
            Text(plain, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}


/**
 * 30 dp tap target. The accessibility label is set on the Box itself, so it stays present while
 * the spinner replaces the speaker icon.
 */
@Composable
fun AudioControl(isPlaying: Boolean, isLoading: Boolean, label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(30.dp)
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        // While loading, a 16 dp spinner shows. Otherwise an 18 dp speaker icon appears, tinted
        // BrandPrimary while playing.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            SpeakerIcon(isPlaying, if (isPlaying) BrandPrimary else MaterialTheme.colorScheme.onSurfaceVariant, Modifier.size(18.dp))
        }
    }
}


/**
 * Multi-select dialog over items. An empty list calls onConfirm with an empty list right away and
 * draws no dialog.
 */
@Composable
fun <T> SelectionDialog(items: ArrayList<T>, onConfirm: (List<T>) -> Unit, onDismiss: () -> Unit) {
    if (items.isEmpty()) {
        onConfirm(emptyList())
        return
    }
    // Every item starts out selected
    val selection = remember {
        // Selection is keyed by index, not by item, so equal items are tracked separately.
        mutableStateMapOf<Int, Boolean>().apply {
            for (index in items.indices) {
                put(index, true)
            }
        }
    }
    // OK returns the selected items in their original order. With three items and index 1 toggled
    // off, items 0 and 2 are returned.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        TextButton(onClick = {
            onConfirm(items.filterIndexed { i, _ -> selection[i] == true })
        }) { Text("OK") }
    }, dismissButton = {
        TextButton(onClick = onDismiss) { Text("Cancel") }
    }, title = {
        Text("Select")
    }, text = {
        Column {
            items.forEachIndexed { index, item ->
                Row(modifier = Modifier.clickable {
                    // A missing entry reads as false, so a tap on it selects it.
                    selection[index] = !(selection[index] ?: false)
                }) {
                    Text(item.toString())
                }
            }
        }
    })
}


/**
 * Three 7 dp dots in a row 12 dp tall (7 + 5), spaced 4.9 dp apart. Bottom alignment gives them a
 * baseline that the negative offset lifts them from.
 */
@Composable
fun LoadingDots(color: Color, modifier: Modifier) {
    val time = rememberAnimationTime()
    val dotSize = 7f
    val bounce = 5f
    Row(
        modifier = modifier.height((dotSize + bounce).dp),
        horizontalArrangement = Arrangement.spacedBy((0.7f * dotSize).dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        repeat(3) { index ->
            val scale = maxOf(0.0, sin(4.2 * time - index * 0.7))
            Box(
                modifier = Modifier
                    .offset(0.dp, -(scale.toFloat() * bounce).dp)
                    .size(dotSize.dp)
                    .clip(CircleShape)
                    .background(color.copy(alpha = (scale * 0.65 + 0.35).toFloat())),
            )
        }
    }
}
