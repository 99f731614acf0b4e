/*
 * Carries streak counts, millisecond time totals, heatmap days and top materials.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults fill any field missing from decoded input.
 */
@Serializable
data class StatsOverviewReply(
    val streak_days: Int = 0,
    val max_streak_days: Int = 0,
    val total_play_ms: Long = 0,
    val total_shadow_ms: Long = 0,
    val total_practice_ms: Long = 0,
    val days: List<HeatmapDay> = emptyList(),
    val top_materials: List<TopMaterial> = emptyList(),
)
