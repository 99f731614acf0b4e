/*
 * Deserializable translation reply; a missing translation field decodes as an empty string.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatTranslateReply(val translation: String = "")
