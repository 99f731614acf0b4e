package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** 重置密码请求 body。 */
@Serializable
data class ForgotPasswordRequest(
    val email: String,
    val code: String,
    val password: String,
)
