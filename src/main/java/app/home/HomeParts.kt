package app.home

import android.media.MediaRecorder
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stats.RecordingFiles
import app.theme.GradientStart
import app.voice.AudioRecorder
import app.voice.VoiceController
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.UserLanguageProfile

/** Icon tile with a title and a subtitle, heading a home card. */
@Composable
internal fun FormTitle(icon: ImageVector, title: String, subtitle: String, tint: Color = GradientStart) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)).background(tint),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
        }
        Spacer(Modifier.size(12.dp))
        Column {
            Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The import card's header: the same tile and lines in the card's colour. */
@Composable
internal fun ImportSectionHeader(icon: ImageVector, title: String, subtitle: String, tint: Color) =
    FormTitle(icon, title, subtitle, tint)

/** The dictation language: the learning language when [useTarget] is on, else the native one. */
internal fun findLanguage(useTarget: MutableState<Boolean>, profile: State<UserLanguageProfile>): Language {
    val code = if (useTarget.value) profile.value.target_lang else profile.value.source_lang
    return Language.fallback.firstOrNull { it.code == code } ?: Language(code, code, code)
}

/** The profile of the language settings, read as compose state. */
internal object ProfileState : State<UserLanguageProfile> {
    override val value: UserLanguageProfile get() = RecordingFiles.settings.profileStateFlow.value
}

/** Press-to-talk gesture of the generate card: each press runs [VoiceInputToggle]. */
internal fun PressToTalkHandler(
    permissionLauncher: ActivityResultLauncher<String>,
    recorder: AudioRecorder,
    voiceController: VoiceController,
    viewModel: HomeViewModel,
    charLimit: Int,
    hasAudioPermission: MutableState<Boolean>,
    pressStartedAt: MutableState<Long>,
    uiState: State<HomeUiState>,
    isTalkActive: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") voiceInput: State<String>,
): suspend PointerInputScope.() -> Unit {
    val toggle = VoiceInputToggle(
        permissionLauncher, recorder, voiceController, viewModel, charLimit,
        hasAudioPermission, recorder.state, uiState, isTalkActive, ProfileState,
    )
    return {
        detectTapGestures(onPress = { offset ->
            pressStartedAt.value = System.currentTimeMillis()
            toggle(this, offset)
        })
    }
}

/**
 * Stops and releases the recorder (each step on its own, so release runs when stop throws), then
 * marks the recording done.
 */
internal fun stopRecording(recorder: MutableState<MediaRecorder?>, isRecording: MutableState<Boolean>, isDone: MutableState<Boolean>) {
    runCatching { recorder.value?.stop() }
    runCatching { recorder.value?.release() }
    recorder.value = null
    isRecording.value = false
    isDone.value = true
}

/**
 * One import source of the import card (body: PracticeScreenContent kind 0): while [busy] a
 * spinner with the busy label and the optional hint, else the icon with title and subtitle.
 */
@Composable
internal fun ImportActionRow(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    busy: Boolean,
    busyLabel: String,
    slowHint: String? = null,
    onClick: () -> Unit,
) {
    androidx.compose.material3.Card(
        onClick = onClick,
        enabled = !busy,
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            if (busy) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Icon(icon, contentDescription = null, tint = GradientStart)
            }
            Spacer(Modifier.size(12.dp))
            Column(Modifier.weight(1f)) {
                Text(if (busy) busyLabel else title, style = MaterialTheme.typography.titleSmall)
                val second = if (busy) slowHint else subtitle
                if (second != null) {
                    Text(second, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
