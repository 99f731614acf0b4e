/*
 * Serializable reply with an egg count and total play time in milliseconds; missing fields decode
 * as zero.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StatActiveReply(
    val egg: Int = 0,
    val total_play_ms: Long = 0,
)
