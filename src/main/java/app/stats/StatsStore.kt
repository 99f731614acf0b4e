package app.stats

import android.content.SharedPreferences
import app.di.DependencyProvider
import kotlinx.coroutines.flow.MutableStateFlow
import util.DateUtils
import java.util.Date

/** Daily-activity figures from the stat active endpoint, kept in the "stats" preferences. */
object StatsStore {
    private val prefsLazy = lazy(DependencyProvider(15))
    val prefs: SharedPreferences get() = prefsLazy.value as SharedPreferences

    /** Total play time the server last reported, starting from the stored figure. */
    val totalPlayMs = MutableStateFlow(prefs.getLong("total_play_ms", 0L))

    /** The local date the stats requests carry: today as yyyy-MM-dd. */
    fun userId(): String = DateUtils.dayFormat.format(Date())
}
