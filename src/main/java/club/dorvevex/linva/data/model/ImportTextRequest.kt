/*
 * Serializable payload of a text with source, target and input languages, a level and a voice id;
 * every field must be present when decoding, since none has a default.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ImportTextRequest(
    val text: String,
    val source_lang: String,
    val target_lang: String,
    val input_lang: String,
    val level: String,
    val voice_id: String,
)
