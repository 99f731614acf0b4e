/*
 * Serializable voice entry where only id and name are required when decoding; missing gender,
 * locale and lang_code fall back to their defaults.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VoiceItem(
    val id: String,
    val name: String,
    val gender: String = "",
    val locale: String = "",
    val lang_code: String = ""
)
