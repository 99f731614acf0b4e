/*
 * Serializable holder for an access token plus an optional expiry that defaults to null.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenInfo(
    val accessToken: String,
    val expireIn: Long? = null,
)
