/*
 * Holds one confetti emoji's fixed start position, phase, size and sway.
 */
package app.egg

data class ConfettiPiece(
    val x: Float,
    val phase: Float,
    val size: Float,
    val sway: Float,
    val emoji: String
)
