/*
 * A suspend function object whose kind selects a stats API request or a frame loop, and the
 * no-argument constructor selects kind 6, a getStats call. Kind 1 passes a kind-0 instance to the
 * repository's call. On success it copies the reply into shared state: the egg count into
 * EggRewards only when positive, and total play time into both StatsStore's flow and its
 * preferences. Kind 7 waits one frame after another until its scope is cancelled. Kinds above 12
 * or below 0 fall through to the overview request.
 */
package app.stats

import androidx.compose.runtime.withFrameNanos
import api.StatsApi
import api.getStats
import api.getStatsHistory
import api.getStatsRecords
import api.getStatsSummary
import api.getUserStats
import app.stats.RecordingFiles as StatsModule
import club.dorvevex.linva.data.model.StatActiveReply
import club.dorvevex.linva.data.model.StatActiveRequest
import club.dorvevex.linva.data.model.StatsOverviewRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import util.DateUtils
import java.util.Calendar

class StatsFetchSuspend(
    private val kind: Int,
) : suspend (Any?) -> Any? {

    constructor() : this(6)

    // kind picks the request this block performs; most kinds run against the stats API
    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        0 -> (scope as StatsApi).statActive(StatActiveRequest(StatsStore.userId()))

        1 -> {
            runCatching {
                StatsModule.repository.call(StatsFetchSuspend(0)) as StatActiveReply
            }.onSuccess { reply ->
                if (reply.egg > 0) {
                    // A zero or negative egg count leaves the previous value in place.
                    EggRewards.eggFlow.value = reply.egg
                }
                StatsStore.totalPlayMs.value = reply.total_play_ms
                // apply writes asynchronously; the stored key matches the flow it mirrors.
                StatsStore.prefs.edit().putLong("total_play_ms", reply.total_play_ms).apply()
            }
            Unit
        }

        2 -> (scope as StatsApi).getUserStats()

        // These kinds all issue the same request.
        3, 4, 5, 6, 12 -> (scope as StatsApi).getStats()

        7 -> {
            val coroutineScope = scope as CoroutineScope
            // keeps requesting frames for as long as the scope stays active
            while (coroutineScope.isActive) {
                // Each pass suspends until the next frame, so the loop is paced by frames.
                withFrameNanos { }
            }
            Unit
        }

        8 -> (scope as StatsApi).getStatsHistory()

        9 -> (scope as StatsApi).getStatsSummary()

        10, 11 -> (scope as StatsApi).getStatsRecords()

        else -> (scope as StatsApi).getStatsOverview(StatsOverviewRequest(formatOverviewDate()))
    }

    private fun formatOverviewDate(): String {
        val overviewDate = Calendar.getInstance()
        // Calendar rolls back across year boundaries, so the date is always 371 days before the
        // current day.
        overviewDate.add(Calendar.DAY_OF_YEAR, -371)
        return DateUtils.dayFormat.format(overviewDate.time)
    }
}
