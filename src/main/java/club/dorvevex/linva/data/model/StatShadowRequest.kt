/*
 * Serializable shadow record: material, duration and local date, all required.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatShadowRequest(
    val material_id: Long,
    val duration_ms: Long,
    val local_date: String,
)
