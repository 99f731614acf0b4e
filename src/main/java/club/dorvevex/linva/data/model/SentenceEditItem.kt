/*
 * Serializable record pairing an original sentence with its translation at a position.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SentenceEditItem(
    val position: Int,
    val original: String,
    val translated: String,
)
