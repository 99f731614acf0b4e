/*
 * Serializable record for one date: a material count plus play, shadow and practice durations in
 * milliseconds, each defaulting to zero when absent from decoded input.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HeatmapDay(
    val date: String,
    val materials: Int = 0,
    val play_ms: Long = 0,
    val shadow_ms: Long = 0,
    val practice_ms: Long = 0,
)
