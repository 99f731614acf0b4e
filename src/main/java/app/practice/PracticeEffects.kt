package app.practice

import androidx.compose.ui.graphics.Color

/** A confetti piece; positions and sizes in dp, delay and speed as fractions of the animation. */
data class ConfettiPiece(
    val x: Float,
    val y: Float,
    val drift: Float,
    val color: Color,
    val width: Float,
    val height: Float,
    val rotation: Float,
    val delay: Float,
    val speed: Float,
)

/** A sparkle streak around a blank; distance, size and length in dp. */
data class Sparkle(
    val angle: Double,
    val distance: Float,
    val color: Color,
    val size: Float,
    val length: Float,
)
