/*
 * Serializable record keyed by material_id, whose title and play fields default to empty or zero
 * when absent.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TopMaterial(
    val material_id: Long,
    val title: String = "",
    val play_count: Long = 0,
    val play_ms: Long = 0,
)
