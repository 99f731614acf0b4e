package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/** Кадр SSE-потока: delta — кусок текста, error — ошибка */
@Serializable
data class ChatSSEFrame(
    val delta: String? = null,
    val error: String? = null,
)
