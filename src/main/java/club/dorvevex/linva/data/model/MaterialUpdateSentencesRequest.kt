/*
 * Serializable request body that carries a single list of sentence edit items.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialUpdateSentencesRequest(
    val sentences: List<SentenceEditItem>
)
