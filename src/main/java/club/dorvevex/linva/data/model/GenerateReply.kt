/*
 * Carries one generated material decoded from JSON: original and translated text, audio link,
 * languages, level and optional source details.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * JSON keys match property names exactly; only the fields with defaults may be absent, or decoding
 * throws.
 */
@Serializable
data class GenerateReply(
    val material_id: Long,
    val title: String,
    val original_text: String,
    val translated_text: String,
    val audio_url: String,
    val level: String,
    val voice_id: String,
    val source_lang: String,
    val target_lang: String,
    val source_kind: String? = null,
    val source_duration_ms: Int? = null,
    val source_filename: String? = null,
    val sentences: List<SentenceItem>? = null,
)
