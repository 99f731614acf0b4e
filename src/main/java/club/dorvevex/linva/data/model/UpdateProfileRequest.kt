/*
 * Serializable payload of four required strings, encoded under their snake_case property names.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val source_lang: String,
    val target_lang: String,
    val level: String,
    val voice_id: String,
)
