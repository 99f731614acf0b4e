/*
 * Draws three concentric 92° arcs centred on 0°, all around the point (22, 50) in design units.
 * Each arc's radius is its barHeights entry as a percent of the shorter side.
 */
package app.chat.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.sin

/** 三道同心圆弧；breathXY 为真时各弧透明度随时间错位呼吸。 */
class WaveBarsDrawer(
    val barHeights: FloatArray, val breathXY: Boolean, val animX: Double, val arcColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val r = scope.size.minDimension; val sc = r / 100f
        val a0 = 22f * sc; val a1 = 50f * sc  // 圆弧的共同圆心
        // Stroke is 7.5% of the shorter side, never under 1.5 px.
        val w = (0.075f * r).coerceAtLeast(1.5f)
        for (k in 0..2) {
            val hk = barHeights[k]
            val rk = hk / 100f * r
            // Breathing alpha stays within 0.3..1.0, each arc lagging 1.1 rad.
            val a = (if (!breathXY) 1.0 else (sin(animX * 5.0 - k * 1.1) * 0.5 + 0.5) * 0.7 + 0.3).toFloat()
            scope.drawArc(
                arcColor.copy(alpha = a), -46f, 92f, false,
                Offset(a0 - rk, a1 - rk), Size(rk * 2, rk * 2),
                style = Stroke(width = w, cap = StrokeCap.Round),
            )
        }
    }
}
