package app.chat.ui

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.stats.RecordingFiles
import audio.LabelCache
import audio.SpeechRecognizerController
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.ChatMessage
import club.dorvevex.linva.data.model.ChatRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The Conversation tab: free chat and the topic list; a choice starts a conversation and opens it. */
@Composable
fun ChatStartScreen(vm: ChatViewModel, onStart: () -> Unit) {
    StartPrompt(vm, onStart)
}

/** Header, the free-chat card, then each topic group with its topics in rows of two. */
@Composable
fun StartPromptContent(padding: PaddingValues, vm: ChatViewModel, onStart: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val groups = ChatTopicGroups.all as List<ChatTopicGroup>
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Text(
                stringResource(R.string.nav_chat),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
        item {
            FreeChatCard {
                vm.startConversation(null, null)
                onStart()
            }
        }
        for (group in groups) {
            item {
                Text(
                    stringResource(group.nameRes),
                    modifier = Modifier.padding(top = 8.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            @Suppress("UNCHECKED_CAST")
            val rows = (group.topics as List<ChatTopic>).chunked(2)
            items(rows) { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    for (topic in row) {
                        androidx.compose.foundation.layout.Box(Modifier.weight(1f)) {
                            InfoCard(topic.emoji, stringResource(topic.titleRes), Color(group.tint.toULong()), {
                                vm.startConversation(topic.key, topic.titleRes)
                                onStart()
                            })
                        }
                    }
                    // A single topic keeps half the row.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun InfoCard(emoji: String, title: String, tint: Color, onClick: () -> Unit) {
    StarterCard(emoji, title, tint, onClick)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatTopBar(
    ui: ChatUiState,
    audioRecorder: LabelCache,
    onBack: () -> Unit,
    autoPlay: Boolean,
    scope: CoroutineScope,
    showNative: Boolean,
    vm: ChatViewModel,
) {
    val settings = RecordingFiles.settings
    TopAppBar(
        title = { Text(stringResource(ui.topicIndex ?: R.string.chat_free_chat), maxLines = 1) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = {
                // Turning autoplay off stops what is playing.
                if (autoPlay) audioRecorder.stop()
                scope.launch { settings.setAutoPlay(!autoPlay) }
            }) {
                Icon(
                    if (autoPlay) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
                    contentDescription = stringResource(if (autoPlay) R.string.chat_autoplay_off else R.string.chat_autoplay_on),
                    tint = if (autoPlay) accentColor else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            IconButton(onClick = {
                // Turning the native line on translates the replies that have none yet.
                if (!showNative) {
                    ui.messages.filter { it.role == ChatRole.ASSISTANT && it.nativeText.isNullOrEmpty() }
                        .forEach { vm.loadNativeText(it.id) }
                }
                scope.launch { settings.setShowNative(!showNative) }
            }) {
                Icon(
                    Icons.Filled.Translate,
                    contentDescription = stringResource(if (showNative) R.string.chat_native_hide else R.string.chat_native_show),
                    tint = if (showNative) accentColor else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

@Composable
fun ChatContent(
    padding: PaddingValues,
    focusManager: FocusManager,
    listState: LazyListState,
    ui: ChatUiState,
    showNative: Boolean,
    isPlaying: Boolean,
    playingText: String?,
    audioRecorder: LabelCache,
    targetLang: String,
    voiceId: String,
    vm: ChatViewModel,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    recognizer: SpeechRecognizerController,
    haptics: HapticFeedback,
    locale: String,
    onShowSentences: (ChatMessage) -> Unit,
    isRecording: Boolean,
    onRecordingChange: (Boolean) -> Unit,
    hasPermission: Boolean,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        vm.notices.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    // With the native line on, each finished reply gets its translation.
    LaunchedEffect(ui.isLoading) {
        if (!ui.isLoading && showNative) {
            ui.messages.lastOrNull { it.role == ChatRole.ASSISTANT }?.let { vm.loadNativeText(it.id) }
        }
    }
    Column(Modifier.fillMaxSize().padding(padding)) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } },
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            itemsIndexed(ui.messages, key = { _, m -> m.id }) { index, message ->
                val speaking = playingText == message.content
                ChatMessageItem(
                    message = message,
                    isStreaming = ui.isLoading && index == ui.messages.lastIndex,
                    showNative = showNative,
                    isPlaying = speaking && isPlaying,
                    isAudioLoading = speaking && !isPlaying,
                    isSaving = ui.importingId == message.id,
                    isSaved = message.id in ui.importedIds,
                    onPlay = {
                        if (speaking) audioRecorder.stop()
                        else audioRecorder.speak(message.content, targetLang, voiceId, showNative)
                    },
                    onSaveReply = { onShowSentences(message) },
                    onSaveCorrection = {
                        val correction = message.correction
                        if (correction != null) vm.saveSentence(message, app.chat.markup.displayText(correction))
                    },
                )
            }
        }
        androidx.compose.foundation.layout.Box(Modifier.testTag("chat_input_bar")) {
            ChatInputBar(
                ui.input,
                vm::onInput,
                ui.input.isNotBlank() && !ui.isLoading,
                isRecording,
                !ui.isLoading,
                {
                    focusManager.clearFocus()
                    vm.send()
                },
                { pressed ->
                    focusManager.clearFocus()
                    if (pressed) {
                        if (!hasPermission) {
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        } else {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            audioRecorder.stop()
                            onRecordingChange(true)
                            recognizer.start(locale)
                        }
                    } else if (isRecording) {
                        recognizer.stop()
                        onRecordingChange(false)
                    }
                },
            )
        }
    }
}

/** The sentences of a reply; the one picked is saved to the library. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SentencePickerSheet(sentences: List<String>, onPick: (String) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 24.dp)) {
            Text(
                stringResource(R.string.chat_add_to_library),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                fontWeight = FontWeight.SemiBold,
            )
            sentences.forEachIndexed { index, sentence ->
                if (index > 0) HorizontalDivider()
                Text(
                    sentence,
                    modifier = Modifier.fillMaxWidth().clickable { onPick(sentence) }.padding(horizontal = 20.dp, vertical = 12.dp),
                )
            }
        }
    }
}

@Composable
fun SpeakerIcon(isPlaying: Boolean, tint: Color, modifier: Modifier) {
    Icon(
        if (isPlaying) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}

/** Seconds since first composition, advancing every frame. */
@Composable
fun rememberAnimationTime(): Double {
    val time = remember { mutableDoubleStateOf(0.0) }
    LaunchedEffect(Unit) {
        val start = withInfiniteAnimationFrameNanos { it }
        while (true) {
            withInfiniteAnimationFrameNanos { time.doubleValue = (it - start) / 1e9 }
        }
    }
    return time.doubleValue
}
