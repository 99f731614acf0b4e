/*
 * Deserializable speech reply holding base64 audio; a missing field decodes as an empty string.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatTtsReply(val audio_base64: String = "")
