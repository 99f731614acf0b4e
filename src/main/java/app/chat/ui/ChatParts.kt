/*
 * Builds the chat screens' parts: the start list of free chat and topic cards, the top bar with
 * the autoplay and native-line toggles, the message rows, hold-to-talk, the sentence picker and a
 * frame-driven clock. The parts share the ChatViewModel, the LabelCache speech player and the
 * settings held in RecordingFiles. A topic or free-chat choice calls vm.startConversation and then
 * onStart. The bar's toggles write their settings through a launched coroutine. The message rows
 * read the player's playing flow and the speaking state to tell each reply whether it is playing
 * or still loading.
 */
package app.chat.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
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
    // The whole tab is StartPrompt with the same view model and start callback.
    StartPrompt(vm, onStart)
}

/** Header, the free-chat card, then each topic group with its topics in rows of two. */
@Composable
fun StartPromptContent(padding: PaddingValues, vm: ChatViewModel, onStart: () -> Unit) {
    // The topic groups are cast from an untyped list; the cast is unchecked and is not verified
    // element by element.
    @Suppress("UNCHECKED_CAST")
    val groups = ChatTopicGroups.all as List<ChatTopicGroup>
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    stringResource(R.string.chat_pick_topic_title),
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    stringResource(R.string.chat_pick_topic_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        item {
            // The conversation is started before onStart runs, so the screen opened next finds it
            // already set up; null for both arguments means no topic.
            FreeChatCard {
                vm.startConversation(null, null)
                onStart()
            }
        }
        // For each group, one item holds the header, then one item holds each row of cards.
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
                            // The tint is a packed colour value turned into a Color; the card's
                            // click is CapturedAction's invoke for this topic.
                            StarterCard(topic.emoji, stringResource(topic.titleRes), Color(group.tint.toULong()), CapturedAction(vm, topic, onStart, 0)::invoke)
                        }
                    }
                    // A single topic keeps half the row.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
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
    // topicIndex is used as a string resource id; when it is null the title falls back to the
    // free-chat string.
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
                // The icon and tint show the current setting, while the description names what a
                // tap would do, for example "autoplay off" while autoplay is on.
                Icon(
                    if (autoPlay) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
                    contentDescription = stringResource(if (autoPlay) R.string.chat_autoplay_off else R.string.chat_autoplay_on),
                    tint = if (autoPlay) accentColor else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            IconButton(onClick = {
                // Turning the native line on translates the replies that have none yet.
                if (!showNative) {
                    // Only assistant replies with a null or empty native text are requested, each
                    // by its id, before the setting is flipped.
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

/**
 * The message rows of the chat list: each reply can be played (the one playing shows as such,
 * while its audio loads as loading), its sentences picked for the library ([selection] takes the
 * message), its correction saved.
 */
fun LazyListScope.chatMessageItems(
    ui: ChatUiState,
    speechPlayer: LabelCache,
    @Suppress("UNUSED_PARAMETER") sourceLanguage: String,
    targetLanguage: String,
    vm: ChatViewModel,
    speakingId: State<*>,
    @Suppress("UNUSED_PARAMETER") autoSpeak: State<*>,
    showNative: State<*>,
    selection: MutableState<*>,
) {
    // Keying rows by message id keeps each row's state with its message when messages are added or
    // the list changes.
    itemsIndexed(ui.messages, key = { _, m -> m.id }) { index, message ->
        val playing by speechPlayer.playing.collectAsState()
        val native = showNative.value == true
        // A row counts as speaking when speakingId equals its text content, not its id; then
        // isPlaying follows the player, and a speaking row whose audio has not started yet shows
        // as loading.
        val speaking = speakingId.value == message.content
        // Only the last row can stream, and only while ui.isLoading is true; saving and saved
        // states come from importingId and importedIds.
        ChatMessageItem(
            message = message,
            isStreaming = ui.isLoading && index == ui.messages.lastIndex,
            showNative = native,
            isPlaying = speaking && playing,
            isAudioLoading = speaking && !playing,
            isSaving = ui.importingId == message.id,
            isSaved = message.id in ui.importedIds,
            onPlay = {
                if (speaking) speechPlayer.stop()
                else speechPlayer.speak(message.content, targetLanguage, RecordingFiles.settings.profile.value.voice_id, native)
            },
            onSaveReply = {
                @Suppress("UNCHECKED_CAST")
                (selection as MutableState<ChatMessage?>).value = message
            },
            onSaveCorrection = {
                val correction = message.correction
                if (correction != null) vm.saveSentence(message, app.chat.markup.displayText(correction))
            },
        )
    }
}

/**
 * Hold to talk: a press asks for the microphone when it is not granted, else starts the recogniser
 * in [locale]; the release stops it. The recognised text reaches the chat through the screen.
 */
fun SpeechRecognizerController.holdToTalk(
    pressed: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    haptics: HapticFeedback,
    locale: String,
    @Suppress("UNUSED_PARAMETER") vm: ChatViewModel,
    @Suppress("UNUSED_PARAMETER") recognizedText: State<*>,
    listening: MutableState<Boolean>,
) {
    // The permission is checked on each press, since it can be revoked between presses.
    if (pressed) {
        val granted = ContextCompat.checkSelfPermission(RecordingFiles.appContext, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            // A press without the permission only opens the request; the recogniser does not start
            // on this press.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            // listening is set before start so that the release branch knows there is something to
            // stop.
            listening.value = true
            start(locale)
        }
    } else if (listening.value) {
        stop()
        listening.value = false
    }
}

/** The sentences of a reply; the one picked is saved to the library. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SentencePickerSheet(sentences: List<String>, onPick: (String) -> Unit, onDismiss: () -> Unit) {
    // Picking a sentence calls onPick only; closing the sheet is left to onDismiss or the caller.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 24.dp)) {
            Text(
                stringResource(R.string.chat_pick_sentences),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                fontWeight = FontWeight.SemiBold,
            )
            // Dividers go between sentences, so n sentences get n - 1 dividers.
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
    // The off icon shows while playing and the on icon while idle.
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
    // The first frame's time becomes the start, so the clock reads 0 on that frame; a frame
    // 16,666,667 ns later gives about 0.0167 s. The loop runs until the effect leaves composition.
    LaunchedEffect(Unit) {
        val start = withInfiniteAnimationFrameNanos { it }
        while (true) {
            withInfiniteAnimationFrameNanos { time.doubleValue = (it - start) / 1e9 }
        }
    }
    // Reading the value during composition makes the caller recompose on every frame that updates
    // it.
    return time.doubleValue
}
