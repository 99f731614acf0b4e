package app.practice

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.stats.PracticeStatsSuspend
import app.stats.statsScope
import kotlinx.coroutines.launch

/**
 * Reports the finished dictation's practice time once, as CountdownTimerJob does: whole seconds,
 * only for a positive material id and at least one second.
 */
@Composable
fun PracticeTimeReport(materialId: Long, startTime: Long) {
    LaunchedEffect(Unit) {
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt().coerceAtLeast(0)
        if (materialId > 0L && elapsedSeconds >= 1) {
            val playedMs: Long = elapsedSeconds * 1000L
            statsScope.launch { PracticeStatsSuspend(materialId, playedMs, 1).invoke(this) }
        }
    }
}
