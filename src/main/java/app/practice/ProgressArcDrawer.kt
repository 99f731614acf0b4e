/*
 * Draws a ring-shaped progress indicator as a DrawScope lambda: a faint full circle as the track,
 * then an arc in the given color proportional to a percentage, both with the same stroke width.
 */
package app.practice

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ProgressArcDrawer : Function1<DrawScope, Unit> {

    private val sweepPercent: Double
    private val color: Color

    constructor(sweepPercent: Double, color: Color) {

        this.sweepPercent = sweepPercent
        this.color = color
    }

    override fun invoke(scope: DrawScope) {
        // The stroke width is fixed in dp and converted with the scope's density, so it looks the
        // same on every screen.
        val strokePx: Float = with(scope) { 12.dp.toPx() }
        // Both arcs are inset by half the stroke, so the thick line stays inside the canvas
        // instead of being clipped at the edges.
        val halfStroke = strokePx / 2f

        // Background track
        scope.drawArc(
            color = color.copy(alpha = 0.15f),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(scope.size.width - strokePx, scope.size.height - strokePx),
            style = Stroke(width = strokePx)
        )

        // Progress arc
        val sweep = (sweepPercent / 100.0 * 360).toFloat()
        // The arc starts at -90 degrees, which is the top, and runs clockwise; for example, 25
        // percent gives a 90-degree sweep.
        scope.drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(scope.size.width - strokePx, scope.size.height - strokePx),
            style = Stroke(width = strokePx, cap = StrokeCap.Round)
        )
    }
}
