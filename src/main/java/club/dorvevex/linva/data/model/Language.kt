package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * A language the client supports, identified by its [code] and a full [locale]
 * tag (e.g. "en-US").
 */
@Serializable
data class Language(
    val code: String,
    val name: String,
    val locale: String,
) {
    /** Derives the flag emoji from the trailing country code of [locale]. */
    fun getFlag(): String {
        // No '-' in locale yields "", so the length check falls back to the globe, e.g. "en"
        // alone.
        val cc = locale.substringAfterLast('-', "")
        if (cc.length != 2) return "🌐"
        return buildString {
            for (c in cc.uppercase()) {
                // This return exits getFlag itself, so one non-letter (a digit region like "419")
                // drops the partial flag and returns the globe.
                if (c !in 'A'..'Z') return "🌐"
                // Regional indicator symbols start at U+1F1E6 for 'A': "US" gives U+1F1FA U+1F1F8.
                appendCodePoint(0x1F1E6 + (c.code - 'A'.code))
            }
        }
    }

    /**
     * Language name localized for [uiLocale], falling back to [name] when the
     * platform has none, with the first character title-cased.
     */
    fun localizedName(uiLocale: Locale): String {
        val rawLang = Locale.forLanguageTag(code).getDisplayLanguage(uiLocale)
            .ifBlank { name }
        // The empty check guards rawLang[0]; only the first character is title-cased, e.g.
        // "français" becomes "Français".
        return if (rawLang.isEmpty()) rawLang
        else rawLang[0].let { if (it.isLowerCase()) it.titlecase(uiLocale) else it.toString() } +
            rawLang.substring(1)
    }

    companion object {
        /** Offline fallback for the language picker: zh, en, ja, ko, fr, de, es. */
        val fallback: List<Language> = listOf(
            Language(code = "zh", name = "中文", locale = "zh-CN"),
            Language(code = "en", name = "English", locale = "en-US"),
            Language(code = "ja", name = "日本語", locale = "ja-JP"),
            Language(code = "ko", name = "한국어", locale = "ko-KR"),
            Language(code = "fr", name = "Français", locale = "fr-FR"),
            Language(code = "de", name = "Deutsch", locale = "de-DE"),
            Language(code = "es", name = "Español", locale = "es-ES"),
        )
    }
}
