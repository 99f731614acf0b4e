package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Запрос на вход по email+паролю.
 */
@Serializable
data class EmailLoginRequest(
    val email: String,
    val password: String,
    val action: String = "login",
    val code: String = "",
)
