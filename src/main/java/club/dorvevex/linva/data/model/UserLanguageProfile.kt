/*
 * Serializable record of a user's language pair, level and voice id; the property names are used
 * unchanged as the serialized keys.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserLanguageProfile(
    val source_lang: String,
    val target_lang: String,
    val level: String,
    val voice_id: String
)
