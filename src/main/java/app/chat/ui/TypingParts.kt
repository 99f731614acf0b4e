package app.chat.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

// The drawing helpers TypingIndicator calls; their compiled form stands in WaveDrawing
// (sampleLabels, scaledOffset, drawBar, drawArrow), a lowered body Java cannot compile.

/** The symbols that float up over the figure, in turn. */
val floatingSymbols: List<String> = listOf("A", "B", "あ", "你", "Z", "ñ", "好", "か", "M", "é", "ก", "R", "学", "Hi")

/** A point of the 100-unit grid: (x, y + offsetY) scaled by [scale]. */
fun catOffset(scale: Float, y: Float, x: Float, offsetY: Float): Offset = Offset(x * scale, (offsetY + y) * scale)

/** An oval [width] wide and [height] × [scale] high, centred on [center]. */
fun DrawScope.drawEye(color: Color, center: Offset, width: Float, height: Float, scale: Float) {
    val scaledHeight = height * scale
    drawOval(color, Offset(center.x - width / 2f, center.y - scaledHeight / 2f), Size(width, scaledHeight))
}

/**
 * Two closed four-point outlines around [center]: a tall one with side points at 0.28 × half and a
 * wide one with top and bottom points at 0.28 × half; the colour's alpha runs 0.4..1 with [strength].
 */
fun DrawScope.drawSparkle(center: Offset, width: Float, color: Color, strength: Float) {
    val half = width / 2
    val tint = color.copy(alpha = (0.4f + 0.6f * strength).coerceIn(0f, 1f))
    val x = center.x
    val y = center.y
    val path = Path()
    path.moveTo(x, y - half)
    path.lineTo(x + half * 0.28f, y)
    path.lineTo(x, y + half)
    path.lineTo(x - half * 0.28f, y)
    path.close()
    path.moveTo(x - half, y)
    path.lineTo(x, y + half * 0.28f)
    path.lineTo(x + half, y)
    path.lineTo(x, y - half * 0.28f)
    path.close()
    drawPath(path, tint)
}
