/*
 * Serializable holder for a voice preview reply, with audio_base64 and voice_id as its serialized
 * keys.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VoicePreviewReply(val audio_base64: String, val voice_id: String)
