package app.egg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.stats.EggAckCoroutine
import app.stats.EggRewards
import kotlinx.coroutines.launch
import stats.StatsFetcher

/**
 * Shows the milestone ("egg") granted by a play report or a daily-activity reply over the app:
 * confetti and the egg dialog. Dismissing it clears the egg and sends the acknowledgement.
 */
@Composable
fun EggHost() {
    val egg by EggRewards.eggFlow.collectAsState()
    val count = egg ?: return
    showConfetti()
    showEggDialog(count) {
        EggRewards.eggFlow.value = null
        StatsFetcher.scope.launch { EggAckCoroutine(count, 1).invoke(null) }
    }
}
