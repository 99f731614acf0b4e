/*
 * Deserializable word-lookup reply where every field defaults to an empty string, so any absent
 * key still decodes without error.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WordLookupReply(
    val word: String = "",
    val surface: String = "",
    val reading: String = "",
    val pos: String = "",
    val definition: String = "",
    val context_meaning: String = "",
    val example: String = "",
    val example_translation: String = "",
    val audio_base64: String = "",
)
