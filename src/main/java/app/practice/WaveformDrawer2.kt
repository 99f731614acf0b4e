/*
 * Draws one of two line shapes onto a DrawScope, chosen by kind. For kind 0, spacing is a 0..1
 * fraction of the width: a dim full-width track, a filled part and a round knob on the vertical
 * middle. Any other kind treats spacing as a dp value, both for stroke width and for the line's y
 * position.
 */
package app.practice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// ========== WaveformDrawer2 ==========

private class WaveformDrawer2(
    private val spacing   : Float,
    private val kind: Int,
    private val color     : Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        when (
            kind
        ) {
            0 -> {
                val midY = drawScope.size.height / 2f
                val sepH = with(drawScope) { 3.dp.toPx() }
                // With spacing 0.25 and a width of 400 px, the fill and the knob end at 100 px.
                val halfH = drawScope.size.width * spacing
                val dim = color.copy(alpha = 0.2f)
                drawScope.drawLine(dim, Offset(0f, midY), Offset(drawScope.size.width, midY), sepH, StrokeCap.Round)
                drawScope.drawLine(color, Offset(0f, midY), Offset(halfH, midY), sepH, StrokeCap.Round)
                val cr = with(drawScope) { 6.dp.toPx() }
                // Only the knob is clamped. With spacing 1.5, the knob stays at the right edge
                // while the filled line extends past it.
                val capH = halfH.coerceIn(0f, drawScope.size.width)
                drawScope.drawCircle(color, cr, Offset(capH, midY))
            }

            else -> {
                // With spacing 4, the stroke is 4 dp wide and runs level at y = 2 dp, so its top
                // edge touches the top of the canvas.
                val cr = with(drawScope) { spacing.dp.toPx() }
                val midY = with(drawScope) { spacing.dp.toPx() } / 2
                val endY = with(drawScope) { spacing.dp.toPx() } / 2
                drawScope.drawLine(color, Offset(0f, midY), Offset(drawScope.size.width, endY), cr)
            }
        }
    }
}
