/*
 * Serializable payload pairing a product id with a purchase token, keyed by property names.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GoogleSubscribeRequest(
    val product_id: String,
    val purchase_token: String,
)
