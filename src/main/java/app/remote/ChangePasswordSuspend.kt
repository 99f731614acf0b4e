package app.remote

import api.network.Repository
import club.dorvevex.linva.data.model.ChangePasswordRequest

/**
 * Kind 0 changes the password. The other kind named a call the backend does not serve and has no
 * caller.
 */
class ChangePasswordSuspend(
    val oldPassword: String,
    val newPassword: String,
    val kind: Int,
) : suspend (Repository) -> Any? {
    override suspend fun invoke(repository: Repository): Any? {
        return when (kind) {
            else -> repository.changePassword(ChangePasswordRequest(oldPassword, newPassword))
        }
    }
}
