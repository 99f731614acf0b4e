/*
 * Builds the Settings tab and the rows, pickers and sheets it is made of. SettingsScreen reads the
 * language resources' uiState, the membership entitlement and the stored appearance and UI
 * language, and rows write back through resources' select calls, setAppearance, applyUiLanguage or
 * signOut. Two picker styles exist: settingsPickerRow opens a bottom sheet and skips a choice
 * equal to the current one, while ExpandableOptionRow unfolds its options inline and always passes
 * the choice on. Boolean states held by SettingsScreen decide which sheet or dialog is composed
 * after the scrolling column, and busy locks the account rows while a sign-out or deletion runs.
 */
@file:JvmName("SettingsScreenKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.settings2

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import app.practice.VoicePickerSheet as VoicePickerSlot
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.AuthScreenLambda
import app.auth.PasswordRuleDialog
import app.membership.MembershipViewModel
import app.navigation.openPrivacyPolicy
import app.navigation.openSupport
import app.navigation.openTerms
import app.placement.PlacementTest
import app.settings.setAppearance
import app.settings.setLanguage
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.VoiceItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languagesettings.ResourceManager
import java.util.Locale

/** Appearance choices: the stored value and its label. */
val appearanceOptions = listOf("system" to "System", "light" to "Light", "dark" to "Dark")

/** UI language choices: "system" follows the device. */
val uiLanguageOptions = listOf("system" to "System", "zh" to "中文", "en" to "English")

/**
 * The Settings tab: membership, stats, native and target language, level, level test, voice,
 * appearance, UI language, password, links and the account.
 */
@Composable
internal fun SettingsScreen(
    resources: ResourceManager,
    membership: MembershipViewModel,
    onPaywall: () -> Unit,
    onStats: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState by resources.uiState.collectAsState()
    val entitlement by membership.entitlement.collectAsState()
    val appearance = RecordingFiles.settings.appearanceStateFlow.collectAsState()
    val uiLanguage = RecordingFiles.settings.languageStateFlow.collectAsState()
    // Each of these four flags composes one overlay below the column while it is true.
    val retakeState = remember { mutableStateOf(false) }
    val voiceState = remember { mutableStateOf(false) }
    val passwordState = remember { mutableStateOf(false) }
    val deleteState = remember { mutableStateOf(false) }
    // True from the tap on sign-out or delete until a failure; it disables both account rows and
    // the dialog's confirm button.
    val busy = remember { mutableStateOf(false) }

    // Runs when the screen enters composition: resources load only if not yet loaded, while the
    // entitlement is asked for again each time.
    LaunchedEffect(Unit) {
        if (!resources.loaded) resources.load()
        membership.loadEntitlement()
    }

    val uiLocale = Locale.getDefault()
    // One list for both language pickers, code to name in the device's default locale; a stored
    // code missing from it is shown as the raw code by optionLabel.
    val languages = uiState.languages.map { it.code to it.localizedName(uiLocale) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            stringResource(R.string.nav_settings),
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        // A null entitlement shows as Free.
        settingsRow(
            stringResource(R.string.home_upgrade_membership),
            if (entitlement?.is_premium == true) "Premium" else "Free",
            Icons.Filled.Star,
            onClick = onPaywall,
        )
        HorizontalDivider()
        settingsRow(
            stringResource(R.string.stats_title),
            stringResource(R.string.stats_subtitle),
            Icons.Filled.Insights,
            onClick = onStats,
        )
        HorizontalDivider()
        // The picker calls selectNative only when a different code is tapped.
        settingsPickerRow(
            stringResource(R.string.settings_native_lang),
            optionLabel(uiState.sourceLang, languages),
            Icons.Filled.Translate,
            languages,
            uiState.sourceLang,
            onSelect = resources::selectNative,
        )
        HorizontalDivider()
        settingsPickerRow(
            stringResource(R.string.settings_target_lang),
            optionLabel(uiState.targetLang, languages),
            Icons.Filled.School,
            languages,
            uiState.targetLang,
            onSelect = resources::selectTarget,
        )
        HorizontalDivider()
        // Sheet labels join a level's label and description with four spaces, for example "B1"
        // then four spaces then B1's text, while the row shows the label alone, or the raw level
        // id when none matches.
        val levelOptions = uiState.levels.map { it.id to "${it.label}    ${levelDescription(it)}" }
        settingsPickerRow(
            stringResource(R.string.settings_level),
            uiState.levels.find { it.id == uiState.level }?.label ?: uiState.level,
            Icons.Filled.Info,
            levelOptions,
            uiState.level,
            onSelect = resources::selectLevel,
        )
        HorizontalDivider()
        settingsRow(
            stringResource(R.string.settings_retake_level),
            stringResource(R.string.settings_retake_level_desc),
            Icons.Filled.Quiz,
            onClick = StateSetterFunction(retakeState, 0)::invoke,
        )
        HorizontalDivider()
        // Null when no voice is chosen or the stored id is not among the loaded voices, both shown
        // as the default voice; any gender other than exactly "Male" reads as female.
        val currentVoice = uiState.voices.find { it.id == uiState.voiceId }
        settingsRow(
            stringResource(R.string.settings_voice),
            if (currentVoice == null) stringResource(R.string.settings_voice_default)
            else stringResource(if (currentVoice.gender == "Male") R.string.voice_male else R.string.voice_female),
            Icons.Filled.RecordVoiceOver,
            onClick = StateSetterFunction(voiceState, 1)::invoke,
        )
        HorizontalDivider()
        // setAppearance writes the state flow before the DataStore, so the collected appearance
        // and this row's label change before the write finishes.
        ExpandableOptionRow(
            stringResource(R.string.settings_appearance),
            findOptionLabel(appearance.value, appearanceOptions),
            Icons.Filled.DarkMode,
            appearanceOptions,
            appearance.value,
        ) { value -> scope.launch { RecordingFiles.settings.setAppearance(value) } }
        HorizontalDivider()
        // Unlike the pickers above, choosing the current language again still runs
        // applyUiLanguage.
        ExpandableOptionRow(
            stringResource(R.string.settings_ui_language),
            findOptionLabel(uiLanguage.value, uiLanguageOptions),
            Icons.Filled.Public,
            uiLanguageOptions,
            uiLanguage.value,
        ) { code -> scope.launch { applyUiLanguage(code, context) } }
        HorizontalDivider()
        settingsRow(
            stringResource(R.string.settings_change_password),
            null,
            Icons.Filled.Lock,
            onClick = StateSetterFunction(passwordState, 2)::invoke,
        )
        HorizontalDivider()
        settingsRow(stringResource(R.string.settings_privacy_policy), null, Icons.Filled.Info, onClick = { openPrivacyPolicy(context) })
        settingsRow(stringResource(R.string.settings_support), null, Icons.Filled.Info, onClick = { openSupport(context) })
        settingsRow(stringResource(R.string.pay_terms), null, Icons.Filled.Info, onClick = { openTerms(context) })
        HorizontalDivider()
        // Sign-out and deletion are disabled while busy, so a second tap cannot start another
        // request.
        settingsRow(
            "Sign out",
            null,
            Icons.AutoMirrored.Filled.ExitToApp,
            enabled = !busy.value,
            onClick = { signOut(scope, context, busy) },
        )
        // Only opens the confirmation dialog; deletion starts from its confirm button.
        settingsRow(
            "Delete account",
            null,
            Icons.Filled.Delete,
            contentColor = MaterialTheme.colorScheme.error,
            enabled = !busy.value,
            onClick = { deleteState.value = true },
        )
        Spacer(Modifier.padding(bottom = 24.dp))
    }

    // Finishing the placement test closes the sheet and stores the level even when it equals the
    // current one, since selectLevel is called directly here rather than through a picker.
    if (retakeState.value) {
        ModalBottomSheet(onDismissRequest = StateSetterFunction(retakeState, 3)::invoke) {
            PlacementTest(
                targetLang = uiState.targetLang,
                levels = uiState.levels,
                defaultLevel = uiState.level,
                onDone = { level ->
                    retakeState.value = false
                    resources.selectLevel(level)
                },
            )
        }
    }
    if (voiceState.value) {
        // The voice sheet gets the loaded voices and the current id; an empty id marks the default
        // voice.
        VoicePickerSheet(resources, uiState.voices, uiState.voiceId, context, StateSetterFunction(voiceState, 4)::invoke)
    }
    if (passwordState.value) {
        PasswordRuleDialog(onDismiss = StateSetterFunction(passwordState, 5)::invoke)
    }
    if (deleteState.value) {
        // Tapping outside or Cancel closes the dialog without touching busy; confirm deletes on
        // the server and then signs out.
        AlertDialog(
            onDismissRequest = { deleteState.value = false },
            text = { Text(stringResource(R.string.settings_delete_account_message)) },
            confirmButton = {
                TextButton(onClick = { signOut(scope, context, busy, deleteAccount = true) }, enabled = !busy.value) {
                    // The label (AuthScreenLambda kind 11) shows a spinner while the account is being deleted.
                    AuthScreenLambda(busy as MutableState<Any?>, 11)(this, currentComposer, 0)
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteState.value = false }) { Text(stringResource(R.string.common_cancel)) }
            },
        )
    }
}

/**
 * Signs out through the auth manager, after deleting the account on the server when asked; a
 * failure is shown as a long toast and keeps the session.
 */
private fun signOut(scope: CoroutineScope, context: Context, busy: MutableState<Boolean>, deleteAccount: Boolean = false) {
    // Set before launch, so the rows are disabled even before the coroutine runs.
    busy.value = true
    // On the main thread also after the server's reply, which the toast needs.
    scope.launch(Dispatchers.Main) {
        try {
            // A failed deletion throws before the sign-out call, so the session stays and the
            // toast shows the deletion's error.
            if (deleteAccount) RecordingFiles.repository.call { it.deleteAccount() }
            RecordingFiles.auth.l()
        } catch (e: CancellationException) {
            // Cancellation, as when the screen's scope ends, is rethrown so it is neither shown as
            // a toast nor swallowed.
            throw e
        } catch (e: Exception) {
            // The message prefers the repository's errorMessage, then the exception's own message,
            // then an empty string.
            Toast.makeText(context, (e as? api.network.RepositoryException)?.errorMessage ?: e.message ?: "", Toast.LENGTH_LONG).show()
            // Reset only on failure; after a successful sign-out busy stays true.
            busy.value = false
        }
    }
}

/** Stores the UI language and, from API 33, applies it as the application locale. */
suspend fun applyUiLanguage(code: String, context: Context) {
    RecordingFiles.settings.setLanguage(code)
    // Below API 33 the code is only stored; the LocaleManager call exists from API 33 and is
    // skipped if the service is null.
    if (android.os.Build.VERSION.SDK_INT >= 33) {
        // An empty list returns the app to the device's locales; any other code is parsed as a
        // language tag, such as "zh".
        context.getSystemService(android.app.LocaleManager::class.java)?.setApplicationLocales(
            if (code == "system") android.os.LocaleList.getEmptyLocaleList() else android.os.LocaleList.forLanguageTags(code)
        )
    }
}

/** The localized description of the known exam levels, else the level's own. */
@Composable
fun levelDescription(level: LanguageLevel): String {
    // Uppercased with Locale.ROOT so "topik1" becomes "TOPIK1" on any device; a Turkish locale
    // would otherwise turn the i into a dotted capital and miss the match.
    val res = when (level.id.uppercase(Locale.ROOT)) {
        "N1" -> R.string.level_desc_n1
        "N2" -> R.string.level_desc_n2
        "N3" -> R.string.level_desc_n3
        "N4" -> R.string.level_desc_n4
        "N5" -> R.string.level_desc_n5
        "A1" -> R.string.level_desc_a1
        "A2" -> R.string.level_desc_a2
        "B1" -> R.string.level_desc_b1
        "B2" -> R.string.level_desc_b2
        "C1" -> R.string.level_desc_c1
        "C2" -> R.string.level_desc_c2
        "HSK1" -> R.string.level_desc_hsk1
        "HSK2" -> R.string.level_desc_hsk2
        "HSK3" -> R.string.level_desc_hsk3
        "HSK4" -> R.string.level_desc_hsk4
        "HSK5" -> R.string.level_desc_hsk5
        "HSK6" -> R.string.level_desc_hsk6
        "TOPIK1" -> R.string.level_desc_topik1
        "TOPIK3" -> R.string.level_desc_topik3
        "TOPIK5" -> R.string.level_desc_topik5
        else -> null
    }
    // Ids without a mapping, including TOPIK2, TOPIK4 and TOPIK6, fall back to the level's own
    // desc.
    return if (res != null) stringResource(res) else level.desc
}

/** The label of the option whose id is [value], else the value itself. */
fun optionLabel(value: String, options: List<Pair<String, String>>): String =
    options.find { it.first == value }?.second ?: value

/**
 * Same as optionLabel: ("dark", appearanceOptions) gives "Dark", while an unknown "sepia" comes
 * back unchanged.
 */
fun findOptionLabel(value: String, options: List<Pair<String, String>>): String = optionLabel(value, options)

/**
 * Fills the defaults for SettingsItem: an Unspecified color, which Text and IconLabelRow treat as
 * their default, and an enabled row.
 */
@Composable
fun settingsRow(
    title: String,
    description: String?,
    icon: ImageVector,
    contentColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    SettingsItem(title, description, icon, contentColor, enabled, onClick)
}

@Composable
fun SettingsItem(
    title: String,
    description: String?,
    icon: ImageVector,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // clickable precedes padding, so the whole padded row takes taps; when enabled is false taps
    // are ignored but the row is drawn unchanged.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconLabelRow(icon, contentColor)
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = contentColor, style = MaterialTheme.typography.bodyLarge)
            // A null or empty description leaves the title alone in the column.
            if (!description.isNullOrEmpty()) {
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
@JvmName("IconLabelRow")
fun IconLabelRow(icon: ImageVector, containerColor: Color) {
    // Unspecified tints the icon with the primary color; a given color, such as the delete row's
    // error color, tints icon and title alike.
    Icon(
        icon,
        contentDescription = null,
        tint = if (containerColor == Color.Unspecified) MaterialTheme.colorScheme.primary else containerColor,
        modifier = Modifier.size(24.dp),
    )
}

/** A row showing the current choice; a tap opens the options in a sheet. */
@Composable
fun settingsPickerRow(
    title: String,
    value: String,
    icon: ImageVector,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // Each picker row keeps its own open flag, so one row's sheet does not open another's.
    val open = remember { mutableStateOf(false) }
    settingsRow(title, value, icon, onClick = { open.value = true })
    if (open.value) {
        OptionPickerSheet(title, options, selected, onDismiss = { open.value = false }) { id ->
            open.value = false
            // Any pick closes the sheet; onSelect runs only for a different id.
            if (id != selected) onSelect(id)
        }
    }
}

@Composable
fun OptionPickerSheet(
    title: String,
    options: List<Pair<String, String>>,
    selected: String,
    onDismiss: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The column scrolls so a long option list, such as many languages, stays reachable inside
        // the sheet.
        Column(Modifier.padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
            Text(title, modifier = Modifier.padding(20.dp, 8.dp), fontWeight = FontWeight.Bold)
            options.forEach { (id, label) -> OptionLine(label, id == selected) { onItemClick(id) } }
        }
    }
}

/** A row whose options unfold below it; the choice applies at once. */
@Composable
fun ExpandableOptionRow(
    title: String,
    value: String,
    icon: ImageVector,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // The row toggles the list; the options are indented further (36dp against the row's 20dp) to
    // read as its children.
    val expanded = remember { mutableStateOf(false) }
    settingsRow(title, value, icon, onClick = { expanded.value = !expanded.value })
    if (expanded.value) {
        options.forEach { (id, label) ->
            OptionLine(label, id == selected) {
                // Collapses and passes the id on even when it equals selected.
                expanded.value = false
                onSelect(id)
            }
        }
    }
}

@Composable
private fun OptionLine(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 36.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selected options show in the primary color with a trailing check; the label takes the
        // remaining width so the check sits at the end.
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

/**
 * The voice row's sheet: the practice screens' voice picker (ScreenSlots), its rows the default
 * voice and the voices it shows, each with a preview button; a tap on a name picks it.
 */
@Composable
fun VoicePickerSheet(
    resources: ResourceManager,
    voices: List<VoiceItem>,
    selected: String,
    context: Context,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds which voice preview is playing; only PlayVoiceClickFunction is handed it.
    val playingId = remember { mutableStateOf<Any?>(null) }
    // One MediaPlayer per open sheet, shared by every preview button and released when the sheet
    // leaves composition.
    val player = remember { MediaPlayer() }
    DisposableEffect(player) { onDispose { player.release() } }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The slot receives the voices and calls back with the list to draw; item and items add
        // lazy list entries, the default row first.
        VoicePickerSlot(voices) { shown ->
            item {
                // The default voice is selected when the stored id is empty; picking it stores an
                // empty id only if another voice was set.
                OptionLine(stringResource(R.string.settings_voice_default), selected.isEmpty()) {
                    onDismiss()
                    if (selected.isNotEmpty()) resources.selectVoice("")
                }
            }
            // Each voice is labeled with its name, a dot and the localized gender, with any gender
            // but "Male" read as female.
            items(shown) { voice ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Row(Modifier.weight(1f)) {
                        OptionLine(
                            "${voice.name} · " + stringResource(if (voice.gender == "Male") R.string.voice_male else R.string.voice_female),
                            voice.id == selected,
                        ) {
                            // The sheet closes first; selectVoice runs only for a different voice.
                            onDismiss()
                            if (voice.id != selected) resources.selectVoice(voice.id)
                        }
                    }
                    // The preview button is a sibling of the name's row, so its tap does not reach
                    // the name's click; it is handed the sheet's scope, playing state and player.
                    IconButton(onClick = PlayVoiceClickFunction(voice, scope, playingId, resources, context, player)::invoke) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = "preview ${voice.id}")
                    }
                }
            }
        }
    }
}
