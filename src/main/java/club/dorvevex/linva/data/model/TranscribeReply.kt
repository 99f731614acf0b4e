/*
 * Serializable reply with a single text field that becomes empty when the input omits it.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TranscribeReply(
    val text: String = "",
)
