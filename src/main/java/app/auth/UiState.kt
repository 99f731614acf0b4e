/*
 * Immutable snapshot of the sign-in screen, replaced whole through copy on each change.
 */
package app.auth

data class UiState(
    val email: String,
    val password: String,
    val code: String,
    val isRegister: Boolean,
    val loading: Boolean,
    val loadingProvider: String?,
    val sendingCode: Boolean,
    val codeCooldown: Int,
    val error: String?
)
