/*
 * Serializable lookup request with target and native language, a sentence, and an optional word
 * and character index.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WordLookupRequest(
    val target_lang: String,
    val native_lang: String,
    val sentence: String = "",
    val word: String? = null,
    val char_index: Int? = null,
)
