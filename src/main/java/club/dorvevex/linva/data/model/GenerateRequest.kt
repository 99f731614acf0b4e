/*
 * Serializable payload of text, three language fields, level and voice id; the snake_case property
 * names become the serialized keys.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateRequest(
    val text: String,
    val source_lang: String,
    val target_lang: String,
    val input_lang: String,
    val level: String,
    val voice_id: String,
)
