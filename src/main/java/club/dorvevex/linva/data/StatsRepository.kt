package club.dorvevex.linva.data

import app.stats.RecordingFiles
import app.stats.StatsFetchSuspend
import club.dorvevex.linva.data.model.StatsOverviewReply

/** Reads the stats overview for the stats screen. */
object StatsRepository {
    /** The overview of the last 53 weeks (StatsFetchSuspend kind 13); null when the call fails. */
    suspend fun loadOverview(): StatsOverviewReply? =
        runCatching { RecordingFiles.repository.call(StatsFetchSuspend(13)) as StatsOverviewReply }.getOrNull()
}
