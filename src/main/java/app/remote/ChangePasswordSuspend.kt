package app.remote

import api.network.Repository
import club.dorvevex.linva.data.model.ChangePasswordRequest

/**
 * Kind 0 changes the password. Any other kind submits the same two strings through
 * submitCredentials.
 */
class ChangePasswordSuspend(
    val oldPassword: String,
    val newPassword: String,
    val kind: Int,
) : suspend (Repository) -> Any? {
    override suspend fun invoke(repository: Repository): Any? {
        return when (kind) {
            0 -> repository.changePassword(ChangePasswordRequest(oldPassword, newPassword))
            else -> repository.submitCredentials(oldPassword, newPassword)
        }
    }
}
