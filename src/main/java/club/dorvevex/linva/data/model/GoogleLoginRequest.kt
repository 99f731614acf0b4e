/*
 * Serializable payload wrapping one id token, serialized under the key id_token.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GoogleLoginRequest(val id_token: String)
