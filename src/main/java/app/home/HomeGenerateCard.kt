package app.home

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.appTextFieldColors
import app.quota.QuotaChecker
import app.theme.GradientEnd
import app.theme.GradientStart
import app.voice.AudioRecorder
import app.voice.VoiceController
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.EntitlementReply
import kotlin.math.max

/**
 * Card with the text prompt, the generate button, the free quota row for non-premium users, and
 * the press-to-talk microphone. All state comes in as State holders, so the card recomposes when
 * any of them changes.
 */
@Composable
internal fun HomeGenerateCard(
    uiState: State<HomeUiState>,
    charLimit: Int,
    viewModel: HomeViewModel,
    quotaChecker: QuotaChecker,
    onUpgrade: () -> Unit,
    entitlementState: State<EntitlementReply?>,
    hasAudioPermission: MutableState<Boolean>,
    recorder: AudioRecorder,
    isTalkActive: MutableState<Boolean>,
    voiceController: VoiceController,
    isListening: State<Boolean>,
    voiceInput: State<String>,
    pressStartedAt: MutableState<Long>,
    permissionLauncher: ActivityResultLauncher<String>,
) {

    Column(
        modifier = Modifier
            .padding(16.dp),
    ) {
        FormTitle(
            icon = Icons.Outlined.AutoAwesome,
            title = stringResource(R.string.home_ai_generate),
            subtitle = stringResource(R.string.home_ai_generate_subtitle),
        )

        Spacer(modifier = Modifier.height(12.dp))

        OutlinedTextField(
            value = uiState.value.input,
            onValueChange = { value ->
                viewModel.onInputChange(value.take(charLimit))
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            placeholder = {
                Text(stringResource(R.string.home_ai_generate_hint))
            },
            shape = RoundedCornerShape(12.dp),
            colors = appTextFieldColors(),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Shows typed length against the limit, for example "120 / 500".
            Text(
                text = "${uiState.value.input.length} / $charLimit",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Input of only whitespace counts as empty. The button is also disabled while a generation
        // runs, so a second tap cannot start a duplicate request.
        val generateEnabled = uiState.value.input.isNotBlank() && !uiState.value.isGenerating
        val generateGradient = if (generateEnabled) {
            listOf(
                GradientStart,
                GradientEnd,
            )
        } else {
            // The button's container is transparent, so the gradient Box is the only visible fill.
            // Dimming it to 35% alpha is what makes the disabled state look different.
            listOf(
                GradientStart.copy(alpha = 0.35f),
                GradientEnd.copy(alpha = 0.35f),
            )
        }
        val generateBrush = Brush.horizontalGradient(generateGradient)

        // A transparent container with zero content padding lets the gradient Box below fill the
        // whole button up to the rounded edge.
        Button(
            onClick = {
                viewModel.generate(quotaChecker, onUpgrade)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .then(
                    if (generateEnabled) {
                        // The glow is only drawn while the button is enabled.
                        Modifier.shadow(
                            elevation = 10.dp,
                            shape = RoundedCornerShape(14.dp),
                            ambientColor = GradientStart,
                            spotColor = GradientStart,
                        )
                    } else {
                        Modifier
                    }
                ),
            enabled = generateEnabled,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // This uses the same 14dp shape as the button, so the gradient corners match the
            // button's clip and shadow.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        Modifier.background(
                            brush = generateBrush,
                            shape = RoundedCornerShape(14.dp),
                        )
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Text(
                        text = stringResource(R.string.home_course_generate),
                        color = Color.White,
                    )
                }
            }
        }

        // The free quota row is hidden for premium users
        val summary = entitlementState.value
        // The row is also hidden while the entitlement is still null.
        if (summary == null || summary.is_premium) {
        } else {
            // A negative remaining count is shown as 0. For example, remaining -2 with free_limit
            // 5 shows 0 and 5.
            val remaining = max(
                0,
                summary.remaining,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(
                        R.string.home_free_quota_remaining,
                        remaining,
                        summary.free_limit,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The weighted spacer takes all the free width, which pushes the upgrade button to
                // the end of the row.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
                OutlinedButton(
                    onClick = onUpgrade,
                ) {
                    Text(
                        text = stringResource(R.string.home_upgrade_button),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The handler is rebuilt only when one of these keys changes. hasAudioPermission,
                // pressStartedAt and isTalkActive are passed in as state holders rather than keys,
                // so changing their values keeps the same handler instance.
                val pressToTalk = remember(
                    permissionLauncher,
                    uiState,
                    recorder,
                    voiceInput,
                    voiceController,
                    viewModel,
                    charLimit,
                ) {
                    PressToTalkHandler(
                        permissionLauncher,
                        recorder,
                        voiceController,
                        viewModel,
                        charLimit,
                        hasAudioPermission,
                        pressStartedAt,
                        uiState,
                        isTalkActive,
                        voiceInput,
                    )
                }

                // The circle is solid while listening and faint when idle. The icon tint flips to
                // match, so the icon stays readable on either background.
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (isListening.value) {
                                GradientStart
                            } else {
                                GradientStart.copy(alpha = 0.12f)
                            },
                        )
                        .pointerInput(hasAudioPermission.value, pressToTalk),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Mic,
                        contentDescription = stringResource(R.string.home_press_to_talk),
                        modifier = Modifier.size(28.dp),
                        tint = if (isListening.value) Color.White else GradientStart,
                    )
                }

                // Talk mode cannot be toggled while listening, so it stays fixed for the whole
                // recording.
                OutlinedButton(
                    onClick = {
                        isTalkActive.value = !isTalkActive.value
                    },
                    enabled = !isListening.value,
                ) {
                    // The recognised voice text is the button label. It is shown in the primary
                    // colour while talk mode is active.
                    Text(
                        text = voiceInput.value,
                        color = if (isTalkActive.value) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                    )
                }
            }
        }
    }
}
