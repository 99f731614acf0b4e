/*
 * Holds one material's full record as a serializable value: both texts, audio link, language pair,
 * level, voice, and optional source and sentence details.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Property names are used as the serial keys as written; only the four nullable fields default to
 * null, so decoding input may leave out just those keys.
 */
@Serializable
data class MaterialDetail(
    val id: Long,
    val title: String,
    val original_text: String,
    val translated_text: String,
    val audio_url: String,
    val source_lang: String,
    val target_lang: String,
    val level: String,
    val voice_id: String,
    val created_at: String,
    val source_kind: String? = null,
    val source_duration_ms: Int? = null,
    val source_filename: String? = null,
    val sentences: List<SentenceItem>? = null,
)
