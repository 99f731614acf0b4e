/*
 * Deserialized login reply carrying the token; userInfo and needOnboarding become null when the
 * payload omits them.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginReply(
    val token: TokenInfo,
    val userInfo: UserInfo? = null,
    val needOnboarding: Boolean? = null,
) {
    /** Возвращает accessToken из token. */
    val accessToken: String get() = token.accessToken
}
