/*
 * Holds one play-time entry by key, id and date, with its own text form.
 */
package app.stats

data class DailyCountEntry(val key: String, val mid: Long, val date: String, val ms: Long, val count: Boolean) {
    override fun toString(): String = "Entry(key=$key, mid=$mid, date=$date, ms=$ms, count=$count)"
}
