/*
 * Serializable login request that carries one code string, serialized under the key code.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WechatLoginRequest(val code: String)
