/*
 * Builds two Compose sections of the home flow: the import card, with one row per source (video,
 * audio, text and recording), and the scrollable paywall body, with plan selection and payment.
 * Every import row asks PaywallViewModel.isPremium() at tap time. Premium users get a picker or
 * permission launcher; others get onShowPaywall. The paywall writes the tapped plan id into the
 * caller-owned selectedPlanId and later passes it to payWithWechat together with payResult. All
 * state holders are hoisted, so these functions only read or write values their callers own.
 */
package app.home

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.membership.payWithWechat
import app.navigation.openPrivacyPolicy
import app.navigation.openTerms
import app.paywall.PayButton
import app.paywall.PaywallFeatureList
import app.paywall.PaywallPlan
import app.paywall.PaywallViewModel
import app.paywall.PlanCard
import app.paywall.PremiumActiveNotice
import app.theme.BrandAccent
import app.theme.BrandPrimary
import app.theme.DisplayFontFamily
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.EntitlementReply

/** Content of the home import card: material header followed by one row per import source. */
@Composable
internal fun ColumnScope.ImportCardContent(
    paywallViewModel: PaywallViewModel,
    onShowPaywall: () -> Unit,
    videoPicker: ActivityResultLauncher<String>,
    audioPicker: ActivityResultLauncher<String>,
    textPicker: ActivityResultLauncher<String>,
    recordPermission: ActivityResultLauncher<String>,
    uiState: State<HomeUiState>,
    recordingSheetVisible: MutableState<Boolean>,
    recordingError: MutableState<String?>,
) {
    Column(Modifier.padding(16.dp)) {
        ImportSectionHeader(
            Icons.Filled.LibraryAdd,
            stringResource(R.string.home_import_material),
            stringResource(R.string.home_import_material_subtitle),
            BrandAccent,
        )
        Spacer(Modifier.height(8.dp))
        // videoProgressLabel is a string resource id kept in uiState and resolved here, so the
        // state holds an id rather than ready-made text. The row is busy exactly while
        // isProcessingVideo is true.
        ImportActionRow(
            Icons.Filled.VideoLibrary,
            stringResource(R.string.home_import_video),
            stringResource(R.string.home_import_video_sub),
            uiState.value.isProcessingVideo,
            stringResource(uiState.value.videoProgressLabel),
            stringResource(R.string.home_import_slow_hint),
            onClick = {
                if (paywallViewModel.isPremium()) videoPicker.launch("video/*") else onShowPaywall()
            },
        )
        ImportActionRow(
            Icons.Filled.AudioFile,
            stringResource(R.string.home_import_audio),
            "mp3 / m4a / wav",
            // Audio transcription is busy only when it is neither a recording nor a video job
            uiState.value.isTranscribing && !uiState.value.isTranscribingRecording && !uiState.value.isProcessingVideo,
            stringResource(R.string.home_transcribing),
            stringResource(R.string.home_import_slow_hint),
            onClick = {
                if (paywallViewModel.isPremium()) audioPicker.launch("audio/*") else onShowPaywall()
            },
        )
        // This row passes no slow-hint argument, unlike the video and audio rows. It shows busy
        // only while isTranslatingText is true, and the picker is limited to "text/plain".
        ImportActionRow(
            Icons.Filled.Description,
            stringResource(R.string.home_import_text),
            "txt",
            uiState.value.isTranslatingText,
            stringResource(R.string.home_dubbing_translating),
            onClick = {
                if (paywallViewModel.isPremium()) textPicker.launch("text/plain") else onShowPaywall()
            },
        )
        // The busy flag is the other side of the audio row's test. With isTranscribing and
        // isTranscribingRecording both true, this row shows busy and the audio row shows idle.
        // With isTranscribingRecording false, only the audio row can show busy.
        ImportActionRow(
            Icons.Filled.Mic,
            stringResource(R.string.home_record),
            stringResource(R.string.home_record_subtitle),
            uiState.value.isTranscribing && uiState.value.isTranscribingRecording,
            stringResource(R.string.home_transcribing),
            onClick = {
                if (paywallViewModel.isPremium()) {
                    // Any error from an earlier recording attempt is cleared first, so it does not
                    // reappear when the sheet opens again.
                    recordingError.value = null
                    // The sheet is marked visible before the permission request is launched. It is
                    // therefore already shown whatever the user answers, and the answer is not
                    // looked at here.
                    recordingSheetVisible.value = true
                    recordPermission.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    // Without premium, nothing is changed: the sheet stays hidden, no error is
                    // cleared and no permission prompt appears.
                    onShowPaywall()
                }
            },
        )
    }
}

/** Scrollable paywall body shown inside the scaffold padding. */
@Composable
internal fun PaywallContent(
    inner: PaddingValues,
    plans: List<PaywallPlan>,
    paywallViewModel: PaywallViewModel,
    context: Context,
    features: List<String>,
    selectedPlanId: MutableState<String?>,
    message: State<String?>,
    entitlement: State<EntitlementReply?>,
    isPaying: State<Boolean>,
    payResult: MutableState<String?>,
) {
    // padding(inner) comes before verticalScroll, so the scaffold insets stay fixed outside the
    // scrolling area. The horizontal, top and bottom paddings come after it, so they belong to the
    // content and scroll with it.
    Column(
        modifier = Modifier
            .padding(inner)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
            .padding(top = 8.dp, bottom = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before background, so the two-color gradient is painted only inside the 76dp
        // circle. The icon has a null content description, so accessibility services treat it as
        // decorative.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(BrandPrimary, BrandAccent))),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.WorkspacePremium, contentDescription = null, modifier = Modifier.size(34.dp), tint = Color.White)
        }
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.pay_headline),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = DisplayFontFamily,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.pay_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(22.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            PaywallFeatureList(features)
        }
        Spacer(Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The terms and privacy texts are tappable links that use the passed-in context. The
            // middle-dot Text between them is only a visual separator.
            Text(
                stringResource(R.string.pay_terms),
                modifier = Modifier.clickable { openTerms(context) },
                color = BrandPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
            Text("\u00b7", color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(
                stringResource(R.string.pay_privacy),
                modifier = Modifier.clickable { openPrivacyPolicy(context) },
                color = BrandPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(18.dp))
        // A card is drawn as selected when its id equals selectedPlanId.value, and tapping it
        // writes that id. With distinct plan ids at most one card looks selected. While the value
        // is null, for example before any tap, none does.
        for (plan in plans) {
            PlanCard(plan, selectedPlanId.value == plan.id, onClick = { selectedPlanId.value = plan.id })
            Spacer(Modifier.height(12.dp))
        }
        // When the message state is null, no text and no padding are added, and the layout moves
        // straight on to the spacer.
        message.value?.let { text ->
            Text(
                text,
                modifier = Modifier.padding(vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Only an explicit true shows the active notice. A null entitlement, such as one not yet
        // loaded, or is_premium false both fall through to the pay button.
        if (entitlement.value?.is_premium == true) {
            Card(colors = CardDefaults.cardColors(containerColor = BrandPrimary.copy(alpha = 0.12f))) {
                PremiumActiveNotice()
            }
        } else {
            // Both gradient stops are the same color, so the brush paints a flat fill.
            // isPaying.value drives the button's busy state. The click reads selectedPlanId.value
            // at tap time, so it may still be null if no card was tapped. That value is passed on
            // together with the payResult holder.
            PayButton(
                stringResource(R.string.pay_wechat_pay),
                isPaying.value,
                Brush.horizontalGradient(listOf(Color(0xFF07C160), Color(0xFF07C160))),
                onClick = { paywallViewModel.payWithWechat(context, selectedPlanId.value, payResult) },
            )
        }
    }
}
