package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** Asks for an e-mail verification code; lang picks the language of the mail. */
@Serializable
data class SendCodeRequest(
    val email: String,
    val lang: String,
)
