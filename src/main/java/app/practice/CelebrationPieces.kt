package app.practice

import androidx.compose.ui.graphics.Color

/**
 * A celebration particle drawn by CanvasDrawer mode 0: it moves by its velocity over its own time
 * window (delay..delay + duration, fractions of the animation). Sizes in px.
 */
data class CelebrationParticle(
    val offsetX: Float,
    val velocityX: Float,
    val velocityY: Float,
    val rotation: Float,
    val color: Color,
    val width: Float,
    val height: Float,
    val delay: Float,
    val duration: Float,
)

/** A shard drawn by CanvasDrawer mode 1: it flies [distance] px along [angle] (radians). */
data class BurstShard(
    val angle: Double,
    val distance: Float,
    val color: Color,
    val width: Float,
    val height: Float,
)
