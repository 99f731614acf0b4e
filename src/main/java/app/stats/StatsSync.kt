package app.stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Scope of the stats reports, which outlive the screens that send them. */
val statsScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Sends the play time kept in the "stats_pending" prefs (see PlayTimeStore) to the server. */
object StatsSync {
    fun currentTag(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Takes every pending "mid|date" key out of the prefs and reports it; a failed report stores it again. */
    fun scheduleSync() {
        val entries = synchronized(PlayTimeStore) {
            val p = PlayTimeStore.prefsPublic
            val counted = p.getStringSet("__count_keys__", emptySet())!!
            val list = p.all.mapNotNull { (k, v) ->
                val parts = k.split("|")
                val mid = parts.getOrNull(0)?.toLongOrNull()
                if (parts.size != 2 || mid == null || v !is Long) null
                else DailyCountEntry(k, mid, parts[1], v, k in counted)
            }
            val editor = p.edit()
            list.forEach { editor.remove(it.key) }
            editor.remove("__count_keys__").apply()
            list
        }
        for (entry in entries) statsScope.launch { PlayStatCoroutine(entry, 1).invoke(null) }
    }
}
