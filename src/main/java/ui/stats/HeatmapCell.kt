package ui.stats

/** One day of the activity heatmap: its date key and the day's counters. */
data class HeatmapCell(
    val date: String,
    val materials: Int,
    val playMs: Long,
    val shadowMs: Long,
    val practiceMs: Long,
)
