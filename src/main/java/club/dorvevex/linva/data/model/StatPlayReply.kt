/*
 * Serializable reply with total play milliseconds and an egg count; missing fields decode as zero.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatPlayReply(
    val total_play_ms: Long = 0,
    val egg: Int = 0,
)
