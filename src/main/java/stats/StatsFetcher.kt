package stats

import app.stats.StatsSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide stats scope: stats requests outlive the activity that starts them. */
object StatsFetcher {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Sends the pending listening-time entries. */
    fun refresh() {
        StatsSync.scheduleSync()
    }
}
