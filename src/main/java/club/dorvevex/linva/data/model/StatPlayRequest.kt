/*
 * Serializable play record: material, duration, local date; count_play defaults to true.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatPlayRequest(
    val material_id: Long,
    val duration_ms: Long,
    val local_date: String,
    val count_play: Boolean = true,
)
