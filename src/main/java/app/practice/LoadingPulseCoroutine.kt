/*
 * Runs one step of a loading pulse on a float Animatable, picked by mode. Mode 0 eases from the
 * current value to 1 over 1400 ms. Modes 1 to 3 jump to 0, then rise to 1 in 500, 1000 or 500 ms.
 * Other modes animate back to 0 with the default spec.
 */
package app.practice

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class LoadingPulseCoroutine(
    private val mode: Int,
    private val controller: Animatable<Float, AnimationVector1D>,
) {
    suspend fun run() {
        when (mode) {
            0 -> controller.animateTo(1.0f, tween(1400))
            1 -> {
                // Snapping first restarts the rise even when the value is already 1, where
                // animateTo alone would not move.
                controller.snapTo(0.0f)
                controller.animateTo(1.0f, tween(500))
            }
            2 -> {
                controller.snapTo(0.0f)
                controller.animateTo(1.0f, tween(1000))
            }
            3 -> {
                controller.snapTo(0.0f)
                controller.animateTo(1.0f, tween(500))
            }
            else -> controller.animateTo(0.0f)
        }
    }
}
