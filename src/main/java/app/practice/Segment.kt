/*
 * Immutable value of three text parts and an optional index, all defaulted.
 */
package app.practice

data class Segment(
    val leading: String = "",
    val word: String = "",
    val trailing: String = "",
    val blankIndex: Int? = null
)
