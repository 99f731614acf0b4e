/*
 * Serializable record of one material; when decoding, a missing sentence_count becomes 0 and a
 * missing source_kind becomes null.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialItem(
    val id: Long,
    val title: String,
    val source_lang: String,
    val target_lang: String,
    val level: String,
    val audio_url: String,
    val created_at: String,
    val sentence_count: Int = 0,
    val source_kind: String? = null,
)
