/*
 * A drawing callback that reads the shared animation's current value on every call and paints each
 * item at the position, alpha and rotation that value implies. Each call therefore shows whatever
 * point the animation has reached. The mode picks which element type the untyped item list is cast
 * to. The caller must supply a list whose elements match that mode.
 */
package app.practice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws one of three celebration effects driven by [progress]:
 * 0 = falling confetti pieces, 1 = shards bursting outward, else = fading expanding circles.
 */
internal class CanvasDrawer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val items: List<*>,
    private val mode: Int,
) : (DrawScope) -> Unit {

    /**
     * Puts the items first and fixes the mode at 0, so objects built this way always draw
     * confetti.
     */
    constructor(items: List<*>, progress: Animatable<Float, AnimationVector1D>) : this(progress, items, 0)

    /**
     * The list casts are unchecked. An element of the wrong type fails with a ClassCastException
     * only when the loop reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DrawScope) {
        with(scope) {
            when (mode) {
                0 -> {
                    val centerX = size.width / 2.0f
                    val centerY = size.height / 2.0f
                    // (-120).toDp() treats -120 as pixels and divides it by the screen density. At
                    // density 3, baseY is therefore centerY - 40.
                    val baseY = (-120).toDp().value + centerY
                    for (particle in items as List<CelebrationParticle>) {
                        val value = progress.value
                        // Each particle has its own local progress. With value 0.5, delay 0.2 and
                        // duration 0.6, t = 0.5. Before its delay a particle holds still at t = 0,
                        // and after delay + duration it stays at t = 1.
                        val t = ((value - particle.delay) / particle.duration).coerceIn(0.0f, 1.0f)
                        val x = particle.velocityX * t + (particle.offsetX + centerX)
                        // Every particle starts 40 above baseY and then moves by velocityY scaled
                        // by t.
                        val y = particle.velocityY * t + (baseY - 40.0f)
                        val alpha = (1.0f - t).coerceIn(0.0f, 1.0f)
                        // Over its lifetime each piece turns 540 degrees, one and a half turns, on
                        // top of its starting angle.
                        val rotation = t * 540.0f + particle.rotation
                        // Pivoting on the piece's own centre makes it spin in place rather than
                        // swing around the canvas origin.
                        rotate(degrees = rotation, pivot = Offset(x, y)) {
                            drawRoundRect(
                                color = particle.color.copy(alpha = alpha),
                                topLeft = Offset(x - particle.width / 2.0f, y - particle.height / 2.0f),
                                size = Size(particle.width, particle.height),
                                cornerRadius = CornerRadius(2.0f, 2.0f),
                            )
                        }
                    }
                }

                1 -> {
                    val value = progress.value
                    for (shard in items as List<BurstShard>) {
                        // Shards travel out from the DrawScope origin (0,0), reaching their full
                        // distance at value 1.
                        val distance = (shard.distance * value).toDouble()
                        // Polar to Cartesian conversion. The angle is in radians, as the later
                        // call to Math.toDegrees also shows.
                        val x = (cos(shard.angle) * distance).toFloat()
                        val y = (sin(shard.angle) * distance).toFloat()
                        val alpha = (1.0f - value).coerceIn(0.0f, 1.0f)
                        // Adding 90 degrees lines the rectangle's height axis up with the shard's
                        // direction of travel.
                        val rotation = Math.toDegrees(shard.angle).toFloat() + 90.0f
                        rotate(degrees = rotation, pivot = Offset(x, y)) {
                            drawRoundRect(
                                color = shard.color.copy(alpha = alpha),
                                topLeft = Offset(x - shard.width / 2.0f, y - shard.height / 2.0f),
                                size = Size(shard.width, shard.height),
                                cornerRadius = CornerRadius(2.0f, 2.0f),
                            )
                        }
                    }
                }

                else -> {
                    val value = progress.value
                    for ((offset, color, radius) in items as List<Triple<Offset, Color, Float>>) {
                        val faded = color.copy(alpha = (1.0f - value).coerceIn(0.0f, 1.0f))
                        // Circles shrink to 40% of their radius by the end: at value 0.5 a radius
                        // of 20 becomes 14. Each centre slides from the origin to its full offset.
                        drawCircle(
                            color = faded,
                            radius = (1.0f - 0.6f * value) * radius,
                            center = Offset(offset.x * value, offset.y * value),
                        )
                    }
                }
            }
        }
    }
}
