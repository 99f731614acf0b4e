/*
 * Serializable practice record: material, duration and local date, with no defaults.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatPracticeRequest(
    val material_id: Long,
    val duration_ms: Long,
    val local_date: String,
)
