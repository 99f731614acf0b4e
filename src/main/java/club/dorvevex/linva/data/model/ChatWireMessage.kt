package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** Сообщение чата: только роль и текст. */
@Serializable
data class ChatWireMessage(
    val role: String,
    val content: String,
)
