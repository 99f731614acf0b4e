/*
 * Adds up play time per id and date in SharedPreferences and can also record which keys were
 * counted.
 */
package app.stats

import android.content.SharedPreferences
import app.di.DependencyProvider

object PlayTimeStore {
    private val prefs = lazy(DependencyProvider(11))
    val prefsPublic: SharedPreferences get() = prefs.value as SharedPreferences

    /**
     * Passes tag as the date and ms as the amount.
     */
    fun recordSession(id: Long, ms: Long, tag: String, isFirst: Boolean) = addPlayTime(id, ms, tag, isFirst)

    @Synchronized
    fun addPlayTime(mid: Long, sec: Long, date: String, count: Boolean) {
        // Zero or negative amounts are dropped without touching storage.
        if (sec <= 0L) return
        // For example, mid 5 and date "d" give the key "5|d".
        val k = "$mid|$date"; val p = prefsPublic
        val editor = p.edit().putLong(k, p.getLong(k, 0L) + sec)
        if (count) {
            // The stored set is copied before adding, since a set returned by getStringSet must
            // not be modified.
            val s = LinkedHashSet(p.getStringSet("__count_keys__", emptySet())!!).also { it.add(k) }
            editor.putStringSet("__count_keys__", s)
        }
        editor.apply()
    }
}
