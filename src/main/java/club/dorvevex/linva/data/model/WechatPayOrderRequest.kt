/*
 * Serializable order request whose only field is the product.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WechatPayOrderRequest(
    val product: String,
)
