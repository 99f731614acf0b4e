package app.chat.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

// Scales with the level and wobbles along one sine period of the phase.
class PulseLayerBlock(val scale: Double, val phase: Double) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // A scale of 0 gives 1.0 and 1 gives 1.16; for example, 0.5 gives 1.08.
        val matchers = (1 + 0.16 * scale).toFloat()
        layer.scaleX = matchers
        layer.scaleY = matchers
        // Swings ±7 px; phase 0.25 gives +7, and 0.75 gives −7.
        layer.translationY = (kotlin.math.sin(phase * 2 * kotlin.math.PI) * 7).toFloat()
    }
}
