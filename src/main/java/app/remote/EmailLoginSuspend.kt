/*
 * Wraps the stored email, password and device ID into an EmailLoginRequest for the repository,
 * sending mode "register" when isRegister is true and "login" otherwise.
 */
package app.remote

import api.network.Repository
import club.dorvevex.linva.data.model.EmailLoginRequest

class EmailLoginSuspend(
    val email: String,
    val password: String,
    val isRegister: Boolean,
    val deviceId: String,
) : suspend (Repository) -> Any? {
    override suspend fun invoke(repository: Repository): Any? {
        val mode = if (isRegister) "register" else "login"
        return repository.emailLogin(EmailLoginRequest(email, password, mode, deviceId))
    }
}
