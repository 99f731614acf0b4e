/*
 * Builds the paywall screen and a selectable plan card in Compose. PaywallScreen collects the
 * membership view model's plans, entitlement, order state and pending-payment flag, plus the
 * WeChat status holder's state, and passes them down to PaywallContent together with its own
 * remembered plan selection and pay result. On entering composition it asks the view model to load
 * the entitlement and the plans. A WeChat status that arrives is cleared from the holder and
 * routed to onPaymentStatus. PlanRow is a separate card that draws one Plan and reports taps.
 */
package app.membership

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.PaywallContent
import app.paywall.PaywallPlan
import app.theme.AccentColor
import club.dorvevex.linva.R
import wechat.WxStatusHolder

/**
 * The paywall: a top bar over [PaywallContent] (entitlement and WeChat plans, the terms and privacy
 * links, then either the premium notice or the WeChat pay button). A payment status WeChat hands
 * back is taken once and handled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaywallScreen(vm: MembershipViewModel, onBack: () -> Unit) {
    // Taken from the composition only to be handed on to PaywallContent.
    val context = LocalContext.current
    val plans by vm.plans.collectAsState()
    // These three stay as State objects rather than delegated values, so PaywallContent gets live
    // holders and reads them itself; the message below also reads orderState.value.
    val entitlement = vm.entitlement.collectAsState()
    val orderState = vm.orderState.collectAsState()
    val isPaying = vm.paymentPending.collectAsState()
    val status by WxStatusHolder.state.collectAsState()
    // Null means no plan picked; payWithWechat then falls back to the first key of the plans map.
    val selectedPlanId = remember { mutableStateOf<String?>(null) }
    // Filled by payWithWechat with an error text when the order fails or WeChat is missing.
    val payResult = remember { mutableStateOf<String?>(null) }
    // The local pay result wins over the view model's order state. With payResult "x" and
    // orderState "y" the message is "x"; once payResult is null it becomes "y". derivedStateOf
    // inside remember recomputes only when one of the two changes.
    val message = remember { derivedStateOf { payResult.value ?: orderState.value } }
    // The premium gates: imports and recording.
    val features = listOf(
        stringResource(R.string.home_import_video),
        stringResource(R.string.home_import_audio),
        stringResource(R.string.home_import_text),
        stringResource(R.string.home_record),
    )
    // Keyed on Unit, so both loads run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.loadEntitlement()
        vm.loadPlans()
    }
    // Runs each time the collected status changes; a null status, including the one written back
    // below, returns at once.
    LaunchedEffect(status) {
        val s = status ?: return@LaunchedEffect
        // The status is taken and cleared, so it is handled once.
        WxStatusHolder.status = null
        // Drops an old pay error so the message falls back to the order state that onPaymentStatus
        // sets.
        payResult.value = null
        // "cancel" and "fail" put a message into the order state; any other value starts payment
        // polling.
        vm.onPaymentStatus(s)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.pay_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { inner ->
        PaywallContent(
            inner,
            plans.map { (product, price) -> PaywallPlan(product, product, price) },
            vm,
            context,
            features,
            selectedPlanId,
            message,
            entitlement,
            isPaying,
            payResult,
        )
    }
}

/** The membership screen of the decompiled navigation is the paywall. */
@Composable
internal fun MembershipScreen(vm: MembershipViewModel, onBack: () -> Unit) = PaywallScreen(vm, onBack)

/** One plan card: title and price; the selected one is outlined in the accent colour. */
@Composable
internal fun PlanRow(plan: Plan, selected: Boolean, onClick: () -> Unit) {
    // The whole card is the tap target; only the selected card gets the 2dp accent border.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        border = if (selected) BorderStroke(2.dp, AccentColor) else null,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(Modifier.fillMaxWidth().padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // The title is bold when selected and medium weight otherwise.
                Text(plan.title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                // An empty description adds no second line.
                if (plan.desc.isNotEmpty()) {
                    Text(plan.desc, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // No price means no price text; otherwise per is appended directly, so a price of "30"
            // and a per of "/month" shows "30/month".
            plan.price?.let { Text(it + plan.per, fontWeight = FontWeight.ExtraBold, color = AccentColor, fontSize = 20.sp) }
        }
    }
}
