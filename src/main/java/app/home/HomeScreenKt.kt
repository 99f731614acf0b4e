/*
 * Renders the home screen, where the user picks a language, dictates, replays audio or imports an
 * image, text document, PDF or recording, and each input is handed to HomeViewModel. HomeContent
 * collects the view model, membership, profile and speech flows as Compose state and recomposes
 * when any of them changes. Premium status, read through membership.isPremium(), raises the input
 * and recording limits and unlocks the Listen and PDF actions; otherwise those actions open the
 * paywall. StatusLabel and SectionCard are the row building blocks, and findLanguage picks which
 * profile language the first card shows.
 */
package app.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.Language
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.membership.MembershipViewModel
import profile.ProfileViewModel
import profile.UserSettings
import speech.SpeechInput
import speech.VoicePlayer
import theme.AccentPrimary
import theme.AccentSecondary
import theme.DisplayFontFamily

/**
 * Draws a header row: a 40dp rounded tile filled with headline, holding the activeColor vector
 * tinted white, beside a bold line from texts and a smaller line from secondaryColor. headline
 * defaults to AccentPrimary, so callers that pass only three arguments get the accent tile.
 */
@Composable
fun StatusLabel(
    activeColor: ImageVector,
    texts: String,
    secondaryColor: String,
    headline: Color = AccentPrimary
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(headline),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                activeColor,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Text(
                text = texts,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = secondaryColor,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Draws a tappable card row with an icon, a title and subtitle column, an optional red enabledText
 * marker and a trailing isSelected label. isChecked acts as the enabled flag: it gates the click
 * and picks the icon tint, but the card itself keeps its normal look.
 */
@Composable
fun SectionCard(
    headline: ImageVector,
    title: String,
    subtitle: String,
    isChecked: Boolean,
    isSelected: String,
    enabledText: String? = null,
    onClick: () -> Unit
) {
    // The Card's own onClick is always set, so taps are still received while isChecked is false;
    // they are just ignored, which keeps disabled rows from starting work.
    Card(
        onClick = { if (isChecked) onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                headline,
                contentDescription = null,
                tint = if (isChecked) AccentPrimary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.size(12.dp))
            // weight(1f) lets the text column take the leftover width, pushing enabledText and the
            // isSelected label to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, fontWeight = FontWeight.SemiBold)
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // enabledText is optional; callers pass "!" to flag a missing permission and null to
            // hide the marker, so no space is reserved when it is null.
            if (enabledText != null) {
                Text(text = enabledText, color = Color.Red, style = MaterialTheme.typography.labelSmall)
            }
            Text(text = isSelected, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Wires the view models, speech input and voice playback into the home layout and routes every
 * user action to the view model, the paywall or a system picker. Navigation is not done here;
 * materialEvents and paywallEvents are turned into the onOpenMaterial and onOpenPaywall callbacks.
 */
@Composable
fun HomeContent(
    vm: HomeViewModel,
    membership: MembershipViewModel,
    profile: ProfileViewModel,
    onOpenMaterial: (String) -> Unit,
    onOpenPaywall: () -> Unit
) {
    val context = LocalContext.current
    val uiState = vm.uiState.collectAsState()
    val membershipState = membership.state.collectAsState()
    val settings = profile.settings.collectAsState()
    val scope = rememberCoroutineScope()
    // Recomputed on each recomposition, so a membership change takes effect at once: 2048 for
    // premium, 1024 otherwise. It caps dictated text and imported documents and is shown as the
    // Speak card's subtitle.
    val maxInputLength = if (membership.isPremium()) 2048 else 1024
    val showRecorder = remember { mutableStateOf(false) }
    // SpeechInput and VoicePlayer are remembered, so one instance of each lives as long as this
    // composable stays in composition; recreating them on every recomposition would drop the flows
    // collected below.
    val speechInput = remember { SpeechInput(context) }
    val voicePlayer = remember { VoicePlayer(context) }
    val isListening = speechInput.isListening.collectAsState()
    val recognizedText = speechInput.recognizedText.collectAsState()
    val speechMessage = speechInput.message.collectAsState()
    val useTargetLanguage = remember { mutableStateOf(false) }
    val isSpeaking = remember { mutableStateOf(false) }
    // Seeded once from the current permission check; afterwards only the permission launcher's
    // result updates it, so the Speak and Record cards read this flag rather than asking the
    // system again.
    val micGranted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0
        )
    }
    val micPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> micGranted.value = granted }

    // Releases the speech recognizer when HomeContent leaves composition, so it does not outlive
    // the screen.
    DisposableEffect(Unit) {
        onDispose { speechInput.destroy() }
    }
    // Restarts whenever recognized text changes. Text is forwarded only when recognition is no
    // longer listening and the text is not blank, so partial results during dictation are skipped.
    // It is cut to maxInputLength first: 1500 dictated characters become 1024 for a free user and
    // stay 1500 for premium.
    LaunchedEffect(recognizedText.value) {
        val text = recognizedText.value
        if (!isListening.value && text.isNotBlank()) {
            vm.onSpeechText(text.take(maxInputLength))
        }
    }
    // Each of these three effects is keyed on Unit, so it starts once and its collect suspends for
    // the whole composition; recompositions do not restart the collectors or duplicate navigation.
    LaunchedEffect(Unit) {
        vm.materialEvents.collect { onOpenMaterial(it) }
    }
    LaunchedEffect(Unit) {
        vm.paywallEvents.collect { onOpenPaywall() }
    }
    // Membership state is both shown through membershipState and pushed into the view model, so
    // the view model sees each membership change without asking for it.
    LaunchedEffect(Unit) {
        membership.state.collect { vm.onMembershipChanged(it) }
    }

    // GetContent returns a null uri when the user backs out of the picker, so each callback
    // ignores null. Image and PDF imports receive the premium flag, while document imports receive
    // the context and maxInputLength instead.
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> if (uri != null) vm.importImage(uri, membership.isPremium()) }
    val documentPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> if (uri != null) vm.importDocument(context, uri, maxInputLength) }
    val pdfPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> if (uri != null) vm.importPdf(uri, membership.isPremium()) }

    // The outer Box stacks the scrolling content and the status overlay, so the overlay floats
    // over the cards without taking layout space.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(AccentPrimary.copy(alpha = 0.1f), Color.Transparent, Color.Transparent)
                    )
                )
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.home_start_learning),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = DisplayFontFamily
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.home_hero_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    GreetingCarousel()
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // Re-evaluated on each recomposition, so flipping useTargetLanguage or changing
                // the profile settings swaps the language shown in this card and used by Speak and
                // Listen.
                val language = findLanguage(useTargetLanguage, settings)
                Column(modifier = Modifier.padding(16.dp)) {
                    StatusLabel(Icons.Default.Call, language.name, language.code)
                    Spacer(modifier = Modifier.height(12.dp))
                    // Tapping toggles between the two profile languages; the row is disabled while
                    // listening, so the language cannot change mid-dictation.
                    SectionCard(
                        headline = Icons.Default.Refresh,
                        title = language.name,
                        subtitle = language.code,
                        isChecked = !isListening.value,
                        isSelected = "",
                        onClick = { useTargetLanguage.value = !useTargetLanguage.value }
                    )
                    // The when checks permission first, so a tap without the microphone permission
                    // only requests it; with permission, a tap toggles between stopping the
                    // current session and starting one in the selected language's code.
                    SectionCard(
                        headline = Icons.Default.Call,
                        title = "Speak",
                        subtitle = "$maxInputLength",
                        isChecked = !uiState.value.isBusy,
                        isSelected = "",
                        enabledText = if (micGranted.value) null else "!",
                        onClick = {
                            when {
                                !micGranted.value ->
                                    micPermissionLauncher.launch("android.permission.RECORD_AUDIO")
                                isListening.value -> speechInput.stopListening()
                                else -> speechInput.startListening(language.code)
                            }
                        }
                    )
                    // Disabled while isSpeaking is true; free users see a PRO label and are sent
                    // to the paywall instead of replay.
                    SectionCard(
                        headline = Icons.Default.PlayArrow,
                        title = "Listen",
                        subtitle = language.name,
                        isChecked = !isSpeaking.value,
                        isSelected = if (membership.isPremium()) "" else "PRO",
                        onClick = {
                            if (membership.isPremium()) {
                                vm.replay(voicePlayer, language.code)
                            } else {
                                onOpenPaywall()
                            }
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    StatusLabel(Icons.Default.Add, "Choose an action", "Import or record")
                    Spacer(modifier = Modifier.height(12.dp))
                    SectionCard(
                        headline = Icons.Default.Search,
                        title = "Image",
                        subtitle = "image/*",
                        isChecked = !uiState.value.isBusy,
                        isSelected = "",
                        onClick = { imagePicker.launch("image/*") }
                    )
                    SectionCard(
                        headline = Icons.Default.Edit,
                        title = "Document",
                        subtitle = "text/*",
                        isChecked = !uiState.value.isBusy,
                        isSelected = "",
                        onClick = { documentPicker.launch("text/*") }
                    )
                    // Unlike the other import rows, PDF is premium-only, so for free users the
                    // picker is never launched and the paywall opens instead.
                    SectionCard(
                        headline = Icons.Default.Info,
                        title = "PDF",
                        subtitle = "application/pdf",
                        isChecked = !uiState.value.isBusy,
                        isSelected = if (membership.isPremium()) "" else "PRO",
                        onClick = {
                            if (membership.isPremium()) {
                                pdfPicker.launch("application/pdf")
                            } else {
                                onOpenPaywall()
                            }
                        }
                    )
                    // Opens the recording dialog only when the microphone permission is already
                    // granted; otherwise it requests the permission, and the user must tap again
                    // after granting it.
                    SectionCard(
                        headline = Icons.Default.Call,
                        title = "Record",
                        subtitle = "",
                        isChecked = !uiState.value.isBusy,
                        isSelected = "",
                        onClick = {
                            if (micGranted.value) {
                                showRecorder.value = true
                            } else {
                                micPermissionLauncher.launch("android.permission.RECORD_AUDIO")
                            }
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
        // Status overlay while speaking, listening or the view model is busy
        val showOverlay = isSpeaking.value || isListening.value || uiState.value.isBusy
        // Slides in from above by its own full height (offset -it) and fades, then leaves the same
        // way when all three conditions are false.
        AnimatedVisibility(
            visible = showOverlay,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 8.dp),
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
        ) {
            Surface(
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.inverseSurface
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The spinner appears only for view model work; while speaking or listening
                    // the overlay shows the speech message alone.
                    if (uiState.value.isBusy) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                    Text(
                        text = speechMessage.value,
                        color = MaterialTheme.colorScheme.inverseOnSurface
                    )
                }
            }
        }
    }

    // The dialog is composed only while showRecorder is true. Its limit is 600 for premium and 300
    // otherwise. Both callbacks clear the flag; only the second one also passes the recording,
    // along with the premium flag, to the view model.
    if (showRecorder.value) {
        val recordingLimit = if (membership.isPremium()) 600 else 300
        RecordingDialog(
            recordingLimit,
            { showRecorder.value = false },
            { recording ->
                showRecorder.value = false
                vm.onAudioRecorded(recording, membership.isPremium())
            }
        )
    }

    // Keyed on the message, so each new message cancels any pending delay and starts a fresh
    // two-second wait; blank messages start no wait at all.
    LaunchedEffect(speechMessage.value) {
        if (speechMessage.value.isNotBlank()) {
            delay(2_000L)
        }
    }
    // Runs once when HomeContent enters composition and is not repeated on recomposition.
    LaunchedEffect(Unit) {
        vm.refresh()
    }
}

/**
 * Returns the profile language to show, chosen by the boolean flag: learningLanguage when
 * isDropdownExpanded is true, nativeLanguage otherwise. The code is looked up in
 * Language.fallback, and the first entry with a matching code wins. A code that is absent from
 * that list, or empty, falls through to a fixed Language built inline, so the result is never
 * null.
 */
fun findLanguage(
    isDropdownExpanded: MutableState<Boolean>,
    currentSettings: State<UserSettings>
): Language {
    if (isDropdownExpanded.value) {
        return Language.fallback.firstOrNull { it.code == currentSettings.value.learningLanguage }
            ?: Language("en", "English", "en-US")
    }
    return Language.fallback.firstOrNull { it.code == currentSettings.value.nativeLanguage }
        ?: Language("zh", "\u4e2d\u6587", "zh-CN")
}
