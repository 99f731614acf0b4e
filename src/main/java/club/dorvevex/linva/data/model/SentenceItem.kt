package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, hence start_ms; fields with defaults may be absent from
 * input.
 */
@Serializable
data class SentenceItem(
    val original: String,
    val translated: String,
    /**
     * IPA-транскрипция предложения (опц., может быть null).
     * Для отображения используется [displayPhonetics].
     */
    val phonetics: String? = null,
    /** Веса просодии. Опц. */
    val prosody: List<Double>? = null,
    val start_ms: Int,
    val end_ms: Int,
    val phrases: List<Phrase>? = null,
) {
    /**
     * Dividing by 1000.0 keeps fractions: 1500 ms gives 1.5, not the integer 1.
     */
    val startSeconds: Double get() = start_ms / 1000.0
    val endSeconds: Double get() = end_ms / 1000.0

    /**
     * IPA, в которой узкие/американские символы заменены на более
     * привычные для чтения. Пустая строка, если транскрипции нет.
     */
    val displayPhonetics: String
        get() = (phonetics ?: "")
            .replace("\u0279", "r")           // ɹ → r
            .replace("\u0261", "g")           // ɡ → g
            .replace("\u027e", "t")           // flap t
            .replace("\u1d7b", "\u026a")      // ᵻ → ɪ
            .replace("\u1d7f", "\u028a")      // ᵿ → ʊ
            .replace("\u025a", "\u0259r")     // R-coloured schwa → ə + r
            .replace("\u025d", "\u025c\u02d0r") // ɝ → ɜː + r
}
