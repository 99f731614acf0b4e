/*
 * Serializable record needing an id; nickname and email default to null when absent.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: Long,
    val nickname: String? = null,
    val email: String? = null,
)
