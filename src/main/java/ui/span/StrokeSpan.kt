/*
 * A text span that draws the characters it covers as filled or outlined glyphs. It copies a
 * Compose DrawStyle onto the Android TextPaint each time the draw state is updated. Fill only
 * switches the paint to fill style. Stroke also sets the width, miter, join, cap and path effect,
 * mapping each Compose value to its Paint counterpart.
 */
package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Implementing UpdateAppearance marks the span as changing only how text looks, not its measured
 * layout.
 */
class StrokeSpan(val strokeStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // With no paint there is nothing to update.
        if (paint == null) return
        when (strokeStyle) {
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                val stroke = strokeStyle
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = stroke.width
                paint.strokeMiter = stroke.miter
                // Any join other than the three known ones falls back to MITER.
                paint.strokeJoin = when (stroke.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Any cap other than the three known ones falls back to BUTT.
                paint.strokeCap = when (stroke.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Applies the stroke's path effect, or clears any left on the shared paint when it has none.
                paint.pathEffect = stroke.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
