/*
 * Sends one required from string; with no default, decoding fails without it.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatsOverviewRequest(
    val from: String,
)
