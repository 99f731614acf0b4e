package api

import api.network.ApiService
import club.dorvevex.linva.data.model.HeatmapDay
import club.dorvevex.linva.data.model.StatsOverviewReply
import club.dorvevex.linva.data.model.StatsOverviewRequest
import util.DateUtils
import java.util.Calendar

/** The stats calls run on the one backend service. */
typealias StatsApi = ApiService

// The stats readers of StatsFetchSuspend kinds 2-12 have one endpoint behind them: the overview
// from 371 days back.
private fun overviewRequest(): StatsOverviewRequest {
    val from = Calendar.getInstance()
    from.add(Calendar.DAY_OF_YEAR, -371)
    return StatsOverviewRequest(DateUtils.dayFormat.format(from.time))
}

suspend fun ApiService.getUserStats(): StatsOverviewReply = getStatsOverview(overviewRequest())
suspend fun ApiService.getStats(): StatsOverviewReply = getStatsOverview(overviewRequest())
suspend fun ApiService.getStatsHistory(): StatsOverviewReply = getStatsOverview(overviewRequest())
suspend fun ApiService.getStatsSummary(): StatsOverviewReply = getStatsOverview(overviewRequest())
suspend fun ApiService.getStatsRecords(): List<HeatmapDay> = getStatsOverview(overviewRequest()).days
