/*
 * Holds one word of a sentence with its phonetic text, start and end fractions, and character
 * offset.
 */
package app.practice

data class WordToken(
    val word: String,
    val phonetic: String,
    val startFrac: Double,
    val endFrac: Double,
    val charStart: Int
    )
