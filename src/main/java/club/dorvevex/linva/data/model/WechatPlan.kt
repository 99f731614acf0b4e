/*
 * Serializable plan that pairs a product with its amount_fen as a Long.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WechatPlan(
    val product: String,
    val amount_fen: Long,
)
