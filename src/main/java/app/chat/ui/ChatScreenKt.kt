/*
 * Composables for the chat screen and the cards that lead into it. ChatScreen reads the view
 * model's UI state and the ServiceLocator settings. It creates a LabelCache for playback and a
 * SpeechRecognizerController, and releases both when it leaves composition. Its effects send
 * recognized speech, auto-play and translate a reply once streaming ends, keep the list scrolled
 * to the bottom, and forward notices and paywall requests. The body is a Scaffold with ChatTopBar
 * and ChatScreenContent, which receive the raw State objects rather than their values. While a
 * message is selected, its text is split into sentences for SentencePickerSheet.
 */
package app.chat.ui

import app.theme.GradientEnd
import app.theme.GradientStart
import app.theme.cardSurface
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import audio.LabelCache
import audio.SpeechRecognizerController
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatMessage
import club.dorvevex.linva.data.model.ChatRole
import club.dorvevex.linva.data.model.Language
import app.stats.RecordingFiles as ServiceLocator
import api.network.MarkupParser

/**
 * The view model drives the screen; onOpenPaywall fires once for each item emitted on
 * vm.paywallRequests, and onBack goes only to the top bar.
 */
@Composable
fun ChatScreen(vm: ChatViewModel, onBack: () -> Unit, onOpenPaywall: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    val focusManager = LocalFocusManager.current
    val uiState = vm.uiState.collectAsState()
    val ui by uiState
    val profile by ServiceLocator.settings.profile.collectAsState()
    val autoPlayState = ServiceLocator.settings.autoPlay.collectAsState()
    val autoPlay by autoPlayState
    val showNativeState = ServiceLocator.settings.showNative.collectAsState()
    val showNative by showNativeState

    // An empty target language falls back to "en". If no Language.fallback entry has that code,
    // the locale becomes "en-US".
    val targetCode = profile.target_lang.ifEmpty { "en" }
    val voiceId = profile.voice_id
    val ttsLocale = Language.fallback.find { it.code == targetCode }?.locale ?: "en-US"
    val audioRecorder = remember { LabelCache(context, ServiceLocator.repository) }
    val isPlaying by audioRecorder.playing.collectAsState()
    val playingTextState = audioRecorder.playingText.collectAsState()
    val recognizer = remember { SpeechRecognizerController(context) }
    val recognizedTextState = recognizer.text.collectAsState()
    val recognizedText by recognizedTextState
    // Kept as a MutableState object so ChatScreenContent can share the same flag that isRecording
    // delegates to here.
    val listening = remember { mutableStateOf(false) }
    var isRecording by listening
    // Checked once, at first composition; after that only the launcher callback below changes it.
    var hasPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission = granted
        if (!granted) android.widget.Toast.makeText(context, R.string.err_mic_permission, android.widget.Toast.LENGTH_SHORT).show()
    }
    // Message whose sentences are shown in the picker sheet.
    val selection = remember { mutableStateOf<ChatMessage?>(null) }
    var sentenceSource by selection

    // Keyed on Unit, so this runs once and both controllers are released only when the screen
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            audioRecorder.release()
            recognizer.release()
        }
    }

    // Keyed on the recognized text, so the same result twice in a row does not send again. Blank
    // results are ignored; any other text clears the recording flag and is sent.
    LaunchedEffect(recognizedText) {
        val text = recognizedText
        if (text.isNotBlank()) {
            isRecording = false
            vm.send(text)
        }
    }

    // Auto-play the assistant reply once streaming has finished.
    var wasStreaming by remember { mutableStateOf(false) }
    LaunchedEffect(ui.isStreaming) {
        // A null isStreaming counts as not streaming.
        val streaming = ui.isStreaming == true
        // Auto-play only speaks when the very last message is an assistant reply.
        if (wasStreaming && !streaming && autoPlay) {
            val last = ui.messages.lastOrNull()
            if (last != null && last.role == ChatRole.ASSISTANT) {
                audioRecorder.speak(last.content, targetCode, voiceId, showNative)
            }
        }
        // With the native line on, the finished reply gets its translation.
        if (wasStreaming && !streaming && showNative) {
            // Unlike auto-play, this looks for the last assistant message anywhere in the list,
            // even if a user message follows it.
            ui.messages.lastOrNull { it.role == ChatRole.ASSISTANT }?.let { vm.loadNativeText(it.id) }
        }
        // Updated last, so both checks above compare against the value from before this change.
        wasStreaming = streaming
    }

    val localContext = LocalContext.current
    // Refreshes once per entry into composition, using the screen's context.
    LaunchedEffect(Unit) {
        vm.refresh(localContext)
    }
    // Each emitted notice becomes a short toast for as long as the screen is composed.
    LaunchedEffect(Unit) {
        vm.notices.collect { android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_SHORT).show() }
    }
    LaunchedEffect(Unit) {
        vm.paywallRequests.collect { onOpenPaywall() }
    }

    val listState = rememberLazyListState()
    // Keyed on the last message's content as well as the count, so a reply growing during
    // streaming keeps the list pinned to the bottom.
    LaunchedEffect(ui.messages.size, ui.messages.lastOrNull()?.content) {
        if (ui.messages.isNotEmpty()) listState.animateScrollToItem(ui.messages.lastIndex)
    }

    // Zero content insets leave inset handling to the content; the transparent container lets the
    // background behind show through.
    Scaffold(
        topBar = {
            ChatTopBar(
                ui = ui,
                audioRecorder = audioRecorder,
                onBack = onBack,
                autoPlay = autoPlay,
                scope = scope,
                showNative = showNative,
                vm = vm
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        ChatScreenContent(
            padding,
            focusManager,
            listState,
            uiState,
            playingTextState,
            autoPlayState,
            showNativeState,
            audioRecorder,
            profile.source_lang,
            targetCode,
            vm,
            permissionLauncher,
            recognizer,
            haptics,
            ttsLocale,
            selection,
            listening,
            recognizedTextState,
        )
    }

    // Copied into a local val so the delegated property can be smart-cast to non-null.
    val source = sentenceSource
    if (source != null) {
        // Split the plain text into sentences, ending on Latin or CJK sentence punctuation.
        val clean = MarkupParser.plainText(MarkupParser.stripFixTags(source.content))
        // Each terminator stays on its sentence, and every piece is trimmed. For example, "Hi. How
        // are you? ok" yields "Hi.", "How are you?" and the unterminated tail "ok".
        val sentences = ArrayList<String>()
        val sb = StringBuilder()
        for (c in clean) {
            sb.append(c)
            if (c in ".!?\u3002\uff01\uff1f") {
                val s = sb.toString().trim()
                if (s.isNotEmpty()) sentences.add(s)
                sb.setLength(0)
            }
        }
        val tail = sb.toString().trim()
        if (tail.isNotEmpty()) sentences.add(tail)

        // Picking a sentence saves it against its source message and closes the sheet; dismissing
        // only closes it.
        SentencePickerSheet(
            sentences,
            { sentence ->
                vm.saveSentence(source, sentence)
                sentenceSource = null
            },
            { sentenceSource = null }
        )
    }
}

/**
 * Hosts StartPromptContent in a transparent Scaffold with zero insets, matching the chat screen's
 * Scaffold.
 */
@Composable
fun StartPrompt(vm: ChatViewModel, onStart: () -> Unit) {
    Scaffold(
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        StartPromptContent(padding, vm, onStart)
    }
}

/**
 * Full-width gradient card. Taps anywhere on it reach onClick through detectTapGestures rather
 * than a clickable modifier.
 */
@Composable
fun FreeChatCard(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Brush.horizontalGradient(listOf(GradientStart, GradientEnd)))
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("\u2728", fontSize = 22.sp)
        // Weight 1f makes the two text lines take all the width left between the leading text and
        // the arrow icon.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                stringResource(R.string.chat_free_chat),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            Text(
                stringResource(R.string.chat_free_chat_subtitle),
                color = Color.White.copy(alpha = 0.92f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = Color.White.copy(alpha = 0.9f)
        )
    }
}

/**
 * The single accent colour is applied at 14% alpha to the border and at 16% to the emoji tile's
 * background.
 */
@Composable
fun StarterCard(emoji: String, title: String, accent: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(cardSurface(), RectangleShape)
            .border(1.dp, accent.copy(alpha = 0.14f), RoundedCornerShape(16.dp))
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(accent.copy(alpha = 0.16f), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(emoji, fontSize = 22.sp)
        }
        // The title fills the remaining row width and wraps to at most two lines.
        Text(
            title,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
