/*
 * Serializable request pairing a voice_id with text; the snake_case property names are the
 * serialized keys.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VoicePreviewRequest(val voice_id: String, val text: String)
