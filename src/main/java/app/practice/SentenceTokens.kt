package app.practice

import club.dorvevex.linva.data.model.SentenceItem

/** Offset of the token's first character in the sentence text. */
val WordToken.start: Int get() = charStart

/** The token's own phonetic text, empty when the sentence's phonetics do not align with it. */
val WordToken.alignZh: String get() = phonetic

fun containsLetterOrDigit(text: String): Boolean = text.any { it.isLetterOrDigit() }

private fun isCjk(c: Char): Boolean =
    c >= '\u4e00' && c < '\ua000' || c >= '\u3040' && c < '\u3100' ||
        c >= '\uac00' && c < '\ud7b0' || c >= '\u3400' && c < '\u4dc0'

/**
 * Splits the sentence text into tokens: runs of non-space characters, each CJK character on its
 * own. The "|"-separated phonetics are given to the word tokens one by one when their counts match.
 */
fun splitSentenceTokens(sentence: SentenceItem): List<WordToken> {
    val text = sentence.translated
    val spans = ArrayList<IntArray>()
    var i = 0
    while (i < text.length) {
        val c = text[i]
        when {
            c.isWhitespace() -> i++
            isCjk(c) -> {
                // Trailing punctuation stays with the character before it.
                var end = i + 1
                while (end < text.length && !text[end].isWhitespace() && !isCjk(text[end]) && !text[end].isLetterOrDigit()) end++
                spans.add(intArrayOf(i, end))
                i = end
            }
            else -> {
                var end = i
                while (end < text.length && !text[end].isWhitespace() && !isCjk(text[end])) end++
                spans.add(intArrayOf(i, end))
                i = end
            }
        }
    }
    val words = spans.count { containsLetterOrDigit(text.substring(it[0], it[1])) }
    val phonetics = (sentence.phonetics ?: "").split("|").map { it.trim() }.filter { it.isNotEmpty() }
    val aligned = phonetics.size == words
    val length = text.length.coerceAtLeast(1).toDouble()
    var w = 0
    return spans.map { (s, e) ->
        val word = text.substring(s, e)
        val align = if (aligned && containsLetterOrDigit(word)) phonetics[w++] else ""
        WordToken(word, align, s / length, e / length, s)
    }
}
