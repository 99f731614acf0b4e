package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Запрос на исправление текста.
 */
@Serializable
data class CorrectRequest(
    val text: String,
    val target_lang: String,
    val native_lang: String,
    val level: String? = null,
    val context: String? = null
)
