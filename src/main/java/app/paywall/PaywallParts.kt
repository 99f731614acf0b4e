/*
 * Holds the small composables the paywall body is built from, a type alias it uses for the
 * membership view model, and a plan data holder. Plans and features arrive as plain strings, and
 * the selected and paying flags come from the caller, so none of these pieces keeps state of its
 * own.
 */
package app.paywall

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The paywall body (app.home.PaywallContent) names the membership view model by this name. */
internal typealias PaywallViewModel = app.membership.MembershipViewModel

/** One plan of the paywall body: its id, name and price text. */
data class PaywallPlan(val id: String, val title: String, val price: String)

@Composable
fun PaywallFeatureList(features: List<String>) {
    /**
     * Each feature becomes one line, prefixed with the same symbol PremiumActiveNotice shows, with
     * 4dp vertical padding.
     */
    Column(Modifier.padding(16.dp)) { features.forEach { Text("\u2713 $it", Modifier.padding(vertical = 4.dp)) } }
}

@Composable
fun PlanCard(plan: PaywallPlan, selected: Boolean, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
        Column(Modifier.padding(16.dp)) {
            // A selected plan gets that symbol appended after its title.
            Text(plan.title + if (selected) " \u2713" else "")
            Text(plan.price)
        }
    }
}

@Composable
fun PremiumActiveNotice() {
    Text("\u2713", Modifier.padding(16.dp))
}

@Composable
fun PayButton(label: String, paying: Boolean, brush: Brush, onClick: () -> Unit) {
    // Disabled while paying, so a second tap cannot send a second order. The container is
    // transparent so the brush-filled box supplies the colour, and a white spinner replaces the
    // label while paying.
    Button(
        onClick = onClick,
        enabled = !paying,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
    ) {
        Box(Modifier.fillMaxWidth().background(brush, RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) {
            if (paying) CircularProgressIndicator(color = Color.White) else Text(label, color = Color.White)
        }
    }
}
