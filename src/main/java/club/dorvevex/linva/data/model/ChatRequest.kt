/*
 * Request body for kotlinx serialization: wire messages, target and native languages, and optional
 * level and topic, keyed by the snake_case property names.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatRequest(
    val messages: List<ChatWireMessage>,
    val target_lang: String,
    val native_lang: String,
    val level: String? = null,
    val topic: String? = null,
)
