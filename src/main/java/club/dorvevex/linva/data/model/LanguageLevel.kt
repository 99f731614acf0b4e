package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * A target level (e.g. "HSK6", "N1", "B2"). Per-language reference sets:
 * zh→HSK(6 tiers), ja→JLPT, ko→TOPIK, other→CEFR.
 */
@Serializable
data class LanguageLevel(
    /** The level key, e.g. "HSK6" / "N1" / "B2". */
    val id: String,
    /** Exam label shown in the picker, e.g. "HSK 6" / "N1" / "B2". */
    val label: String,
    /** Optional human description (e.g. "Beginner", "入門"). */
    val desc: String = "",
) {
    /**
     * fallback matches codes exactly, so "zh-CN" or "ZH" get CEFR rather than HSK; pass the bare
     * lowercase code.
     */
    companion object {
        /** zh → HSK 1–6 ("入门" … "高级"). */
        val hsk = listOf(
            LanguageLevel("HSK1", "HSK 1", "入门，150词"),
            LanguageLevel("HSK2", "HSK 2", "基础，300词"),
            LanguageLevel("HSK3", "HSK 3", "初中级，600词"),
            LanguageLevel("HSK4", "HSK 4", "中级，1200词"),
            LanguageLevel("HSK5", "HSK 5", "中高级，2500词"),
            LanguageLevel("HSK6", "HSK 6", "高级，5000+词"),
        )

        /** ja → JLPT N5–N1 ("入門" … "最上級"). */
        val jlpt = listOf(
            LanguageLevel("N5", "N5", "入門"),
            LanguageLevel("N4", "N4", "初級"),
            LanguageLevel("N3", "N3", "中級"),
            LanguageLevel("N2", "N2", "上級"),
            LanguageLevel("N1", "N1", "最上級"),
        )

        /** ko → TOPIK 초급/중급/고급 ("入门" / "中级" / "高级"). */
        val topik = listOf(
            LanguageLevel("TOPIK1", "초급", "入门"),
            LanguageLevel("TOPIK3", "중급", "中级"),
            LanguageLevel("TOPIK5", "고급", "高级"),
        )

        /** other → CEFR A1–C2 (Beginner … Mastery); the default fallback. */
        val cefr = listOf(
            LanguageLevel("A1", "A1", "Beginner"),
            LanguageLevel("A2", "A2", "Elementary"),
            LanguageLevel("B1", "B1", "Intermediate"),
            LanguageLevel("B2", "B2", "Upper-Intermediate"),
            LanguageLevel("C1", "C1", "Advanced"),
            LanguageLevel("C2", "C2", "Mastery"),
        )

        /**
         * Keyed fallback for a target language: zh→HSK, ja→JLPT, ko→TOPIK,
         * other→CEFR.
         */
        fun fallback(langCode: String): List<LanguageLevel> = when (langCode) {
            "zh" -> hsk
            "ja" -> jlpt
            "ko" -> topik
            else -> cefr
        }

        /**
         * The default target level for [langCode] — the middle of [fallback]:
         * HSK4 · N3 · TOPIK3 · B2.
         */
        fun defaultLevel(langCode: String): LanguageLevel {
            val list = fallback(langCode)
            // Integer division picks the upper middle for even sizes: 6 entries give index 3
            // (HSK4, B2), 5 give 2 (N3), 3 give 1 (TOPIK3). Each list must stay ordered from
            // lowest to highest level, or the default shifts.
            return list[list.size / 2]
        }
    }
}
