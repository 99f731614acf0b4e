package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** Change-password body: the current password and the new one. */
@Serializable
data class ChangePasswordRequest(
    val old_password: String,
    val new_password: String,
)
