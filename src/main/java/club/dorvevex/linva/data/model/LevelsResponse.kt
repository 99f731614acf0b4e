/*
 * Deserialized reply listing levels for one language code; levels becomes empty when the payload
 * omits it.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LevelsResponse(
    val lang_code: String,
    val levels: List<LanguageLevel> = emptyList(),
)
