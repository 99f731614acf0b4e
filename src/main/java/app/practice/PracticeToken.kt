package app.practice

/**
 * One piece of a dictation sentence: fixed text before and after, and the blank's index when the
 * word is to be written.
 */
data class PracticeToken(
    val prefix: String = "",
    val word: String = "",
    val suffix: String = "",
    val blankIndex: Int? = null,
)
