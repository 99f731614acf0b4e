package app.membership

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import club.dorvevex.linva.R
import wechat.WxStatusHolder

/**
 * The paywall: entitlement and WeChat plans, the terms and privacy links, then either the premium
 * notice or the WeChat pay button. A payment status WeChat hands back is taken once and handled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaywallScreen(vm: MembershipViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val plans by vm.plans.collectAsState()
    val entitlement by vm.entitlement.collectAsState()
    val orderState by vm.orderState.collectAsState()
    val isPaying by vm.paymentPending.collectAsState()
    val status by WxStatusHolder.state.collectAsState()
    val selectedPlanId = remember { mutableStateOf<String?>(null) }
    val payResult = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        vm.loadEntitlement()
        vm.loadPlans()
    }
    LaunchedEffect(status) {
        val s = status ?: return@LaunchedEffect
        // The status is taken and cleared, so it is handled once.
        WxStatusHolder.status = null
        payResult.value = null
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
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.pay_headline),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 26.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.pay_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(14.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.pay_terms),
                    modifier = Modifier.clickable { openLink(context, "https://app-site.example/terms") },
                    color = AccentColor,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text("\u00b7", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    stringResource(R.string.pay_privacy),
                    modifier = Modifier.clickable { openLink(context, "https://app-site.example/privacy") },
                    color = AccentColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(18.dp))
            for ((product, price) in plans) {
                val plan = Plan(product, product, price, "", "", null)
                PlanRow(plan, selectedPlanId.value == plan.key) { selectedPlanId.value = plan.key }
                Spacer(Modifier.height(12.dp))
            }
            (payResult.value ?: orderState)?.let { text ->
                Text(
                    text,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(6.dp))
            // A null entitlement, for example one not yet loaded, counts as not premium.
            if (entitlement?.is_premium == true) {
                Card(colors = CardDefaults.cardColors(containerColor = AccentColor.copy(alpha = 0.12f))) {
                    Text(
                        stringResource(R.string.msg_membership_activated) + " \u00b7 " + entitlement?.expires_at.orEmpty(),
                        modifier = Modifier.padding(16.dp),
                        color = AccentColor,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                Button(
                    onClick = { vm.payWithWechat(context, selectedPlanId.value, payResult) },
                    enabled = !isPaying,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(26.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF07C160)),
                ) {
                    if (isPaying) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text(stringResource(R.string.pay_wechat_pay), color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/** The membership screen of the decompiled navigation is the paywall. */
@Composable
internal fun MembershipScreen(vm: MembershipViewModel, onBack: () -> Unit) = PaywallScreen(vm, onBack)

/** One plan card: title and price; the selected one is outlined in the accent colour. */
@Composable
internal fun PlanRow(plan: Plan, selected: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        border = if (selected) BorderStroke(2.dp, AccentColor) else null,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(Modifier.fillMaxWidth().padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(plan.title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                if (plan.desc.isNotEmpty()) {
                    Text(plan.desc, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            plan.price?.let { Text(it + plan.per, fontWeight = FontWeight.ExtraBold, color = AccentColor, fontSize = 20.sp) }
        }
    }
}

private fun openLink(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
