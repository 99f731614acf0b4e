/*
 * Draws one animated frame of a round character onto a DrawScope, working in a 0–100 design grid
 * that js scales to pixels. Every point passes through catOffset with js and sit, and layers are
 * painted back to front: shadow, stalk, gradient body, highlights, side ovals, eyes, mouth,
 * sparkles, then text. Time t drives two pulsing sparkles and three floating symbols; warm drives
 * an expanding ring of eight sparkles drawn only when small is set.
 */
package app.chat.ui

import android.graphics.Paint
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/** 画布绘制：径向渐变圆、眼睛、弧线、闪光点和循环飘起并淡出的文字符号。 */
class TypingIndicator(
    val mainColor: Color, val sH: Color, val sB: Color, val sT: Color, val SP: Color, val sE: Color, val dark: Color,
    val eyeOpenness: Float, val inkColor: Color,
    val t: Double, val small: Boolean, val warm: Double, val sit: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A 300×200 canvas gives js = 2, so the 33-unit body radius becomes 66 px.
        val js = scope.size.minDimension / 100f
        // 底部淡影
        val shadowRadius = 42f * js
        scope.drawCircle(mainColor.copy(alpha = 0.18f), shadowRadius, catOffset(js, sit, 50f, 54f))
        // 顶部细杆与小球
        scope.drawRoundRect(sH, catOffset(js, sit, 48.8f, 10.5f), Size(2.4f * js, 11f * js), CornerRadius(1.2f * js, 1.2f * js))
        val dotRadius = js * 4f
        scope.drawCircle(sB, dotRadius, catOffset(js, sit, 50f, 9f))
        // 主体：渐变中心向左上偏移
        val center = catOffset(js, sit, 50f, 54f)
        // The gradient spans the 42-unit shadow radius, wider than the 33-unit body, and its
        // centre sits up and left of the body centre.
        val gradient = Brush.radialGradient(
            listOf(sT, mainColor, SP, sE),
            Offset(center.x - 9.2f * js, center.y - 10.5f * js),
            shadowRadius,
        )
        scope.drawCircle(gradient, js * 33f, center)

        // 倾斜的高光椭圆
        scope.rotate(-25f, catOffset(js, sit, 36f, 40f)) {
            // The pivot equals the oval's centre, so the -25° rotation tilts the oval in place.
            val highlight = catOffset(js, sit, 36f, 40f)
            scope.drawOval(Color.White.copy(alpha = 0.4f), Offset(highlight.x - 10f * js, highlight.y - 6.5f * js), Size(20f * js, 13f * js))
        }
        val glow = 2.5f * js
        scope.drawCircle(Color.White.copy(alpha = 0.85f), glow, catOffset(js, sit, 33f, 36f))

        // 两侧半透明椭圆
        val left = catOffset(js, sit, 31f, 62f)
        // Shifting left by dotRadius (4 units) and up by glow (2.5 units) halves the 8×5 size,
        // centring each oval on its point.
        scope.drawOval(dark.copy(alpha = 0.5f), Offset(left.x - dotRadius, left.y - glow), Size(8f * js, 5f * js))
        val right = catOffset(js, sit, 69f, 62f)
        scope.drawOval(dark.copy(alpha = 0.5f), Offset(right.x - dotRadius, right.y - glow), Size(8f * js, 5f * js))

        // 眼睛：外圈、瞳孔、高光点
        for (ex in floatArrayOf(37f, 63f)) {
            val eye = catOffset(js, sit, ex, 52f)
            scope.drawEye(Color.White, eye, 12f * js, 16f * js, eyeOpenness)
            // The pupil uses the smaller 7×9 size and sits one unit below the white.
            scope.drawEye(inkColor, Offset(eye.x, 1f * js + eye.y), 7f * js, 9f * js, eyeOpenness)
            scope.drawCircle(Color.White, js * 1.5f, Offset(eye.x - 1.3f * js, eye.y - 3.2f * js))
        }

        // 嘴：向下的圆弧
        val mouth = catOffset(js, sit, 50f, 58f)
        // Compose measures angles clockwise from 3 o'clock, so 20° through 160° traces the lower
        // part of the circle.
        scope.drawArc(
            inkColor, 20f, 140f, false,
            Offset(mouth.x - 8f * js, mouth.y - 8f * js), Size(16f * js, 16f * js),
            style = Stroke(width = js * 2f, cap = StrokeCap.Round),
        )

        // 两颗闪烁的闪光点
        val pulse = t * 2.6
        // Each sine maps into 0..1. The second sparkle is 1.6 rad behind, so the two peak at
        // different moments.
        scope.drawSparkle(catOffset(js, sit, 82f, 30f), js * 7f, sB, (sin(pulse) * 0.5 + 0.5).toFloat())
        scope.drawSparkle(catOffset(js, sit, 20f, 72f), 5f * js, Color.White.copy(alpha = 0.9f), (sin(pulse + 1.6) * 0.5 + 0.5).toFloat())

        // 环形排布的 8 个闪光点，随 warm 向外扩散并淡出
        if (small && warm > 0.02) {
            for (i in 0 until 8) {
                // Angles start at -π/2 (top) and step 45°. i = 2 gives 0, the right side.
                val angle = i / 8.0 * 2 * PI - PI / 2
                // Ring radius grows with warm: at warm 0.5 points sit 26 units from (50, 54).
                val dist = (52f * warm).toFloat().toDouble()
                val y = (sin(angle) * dist + 54.0).toFloat()
                // At warm 0.5, even points get radius 7.65 and odd points 5.1.
                val radius = (warm.toFloat() * 0.7f + 0.5f) * (if (i % 2 == 0) 9f else 6f)
                val pos = catOffset(js, sit, (cos(angle) * dist + 50.0).toFloat(), y)
                // Alpha 1 - warm fades the ring as it spreads.
                scope.drawSparkle(pos, radius * js, if (i % 2 == 0) sB else Color.White, (1 - warm).toFloat())
            }
        }

        // 三个错开的文字符号：每 2.4 秒一轮，前 1.5 秒内上飘，先淡入后淡出
        for (i in 0 until 3) {
            // Each symbol runs 0.8 s behind the one before it.
            val phase = t - i * 0.8
            val cycle = floor(phase / 2.4)
            // floor keeps local within [0, 2.4) even for negative phase: t 0.5, i 1 gives phase
            // -0.3, cycle -1, local 2.1, so nothing is drawn.
            val local = phase - 2.4 * cycle
            if (0.0 <= local && local <= 1.5) {
                val progress = local / 1.5
                // Fade rises over the first 20% and falls over the rest: progress 0.1 and 0.6 both
                // give 0.5.
                val fade = (if (progress < 0.2) progress / 0.2 else 1 - (progress - 0.2) / 0.8).coerceIn(0.0, 1.0)
                val symbols = floatingSymbols
                // The index advances by 3 per cycle. The second modulo fixes negatives: size 5,
                // cycle -1, i 0 gives -3, then 2.
                val wrapped = (cycle.toInt() * 3 + i) % symbols.size
                val index = (symbols.size + wrapped) % symbols.size
                // Symbols sit at x 35, 50 and 65, plus a ±3 sway.
                val x = ((i - 1) * 15 + 50 + sin(local * 3.0 + i) * 3.0).toFloat()
                // The symbol rises from y 12 to -8 over its visible span.
                val y = (12 - progress * 20).toFloat()
                val alpha = fade.toFloat()
                val color = (if (i % 2 == 0) sH else sB).copy(alpha = alpha)
                val paint = Paint()
                paint.isAntiAlias = true
                paint.textAlign = Paint.Align.CENTER
                paint.isFakeBoldText = true
                // Text size follows alpha, from 13 units at full opacity down to 6.5.
                paint.textSize = (alpha * 0.5f + 0.5f) * 13f * js
                paint.color = color.toArgb()
                val pos = catOffset(js, sit, x, y)
                val canvas = scope.drawContext.canvas.nativeCanvas
                // The baseline is placed 35% of the text size below pos.
                canvas.drawText(symbols[index], pos.x, paint.textSize * 0.35f + pos.y, paint)
            }
        }
    }
}
