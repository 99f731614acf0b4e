package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Тело запроса синтеза речи.
 */
@Serializable
data class ChatTtsRequest(
    val text: String,
    val lang: String,
    val voice_id: String,
)
