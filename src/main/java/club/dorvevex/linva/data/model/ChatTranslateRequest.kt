/*
 * Serializable translation request body with text and target and native languages; level is
 * optional and defaults to null.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatTranslateRequest(
    val text: String,
    val target_lang: String,
    val native_lang: String,
    val level: String? = null,
)
