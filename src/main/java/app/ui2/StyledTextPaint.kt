/*
 * Stores the last brush, colour, shader, draw style, shadow, decoration and blend mode in public
 * fields. A value reaches the paint, directly or through a lazily built h_2 delegate, only when it
 * differs from the stored one. Colour and brush exclude each other, since setting one clears the
 * other's cached state.
 */
package app.ui2

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.navigation.OpenTrackAction
import com.google.android.gms.internal.play_billing.p0_2
import app.ui2.j_2
import l3.a0_2
import w1.h_2
import w1.l1_2
import w1.m0_2
import w1.n1_2
import w1.q1_2
import w1.t_2
import y0.q_2
import y0.x_2

/**
 * A TextPaint that remembers the styling it was last given and skips updates that change nothing.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Stays null until paintDelegate is first read, which builds an h_2 over this paint and keeps
     * it here.
     */
    @JvmField
    var cachedPaintDelegate: h_2? = null
    @JvmField
    var textDecoration: a0_2? = null
    @JvmField
    var blendMode: Int = 0
    @JvmField
    var shadow: n1_2? = null
    @JvmField
    var color: w1.a0_2? = null
    @JvmField
    var brush: t_2? = null
    @JvmField
    var shaderState: x_2<*>? = null
    @JvmField
    var shaderSize: v1.k_2? = null
    @JvmField
    var drawStyle: y1.g_2? = null

    val paintDelegate: h_2
        get() = cachedPaintDelegate ?: h_2(this).also { cachedPaintDelegate = it }

    /**
     * blendMode starts at 0, so a first call with 0 is skipped and never reaches the delegate.
     */
    fun setBlendMode(c: Int) {
        if (c != blendMode) {
            paintDelegate.e(c)
            blendMode = c
        }
    }

    /**
     * A null brush clears the shader, a q1_2 brush becomes its colour combined with alpha, an l1_2
     * brush builds shader state, and any other type throws p0_2.
     */
    fun setBrush(brush: t_2?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            setShader(null)
        } else if (brush is q1_2) {
            setColorValue(f5.i_2.x(alpha, brush.a))
        } else if (brush is l1_2) {
            val currentSize = shaderSize
            // The state is rebuilt only when the brush or size changed, or no size is stored. The
            // size constant never triggers a rebuild, so the earlier state is reapplied.
            if (this.brush != brush || currentSize == null || !v1.k_2.a(currentSize.a, size)) {
                if (size != 9205357640488583168L) {
                    this.brush = brush
                    this.shaderSize = v1.k_2(size)
                    val shaderState = q_2.o(OpenTrackAction(3, size, brush))
                    this.shaderState = shaderState
                }
            }
            val shaderState1 = shaderState
            paintDelegate.i(if (shaderState1 != null) shaderState1.value as Shader? else null)
            // Clearing color lets a later setColorValue with the earlier colour take effect
            // instead of being skipped.
            color = null
            j_2.c(this, alpha)
        } else {
            throw p0_2()
        }
    }

    fun setColorValue(color: Long) {
        val current = this.color
        // A colour equal to the stored one, or the value 16L, changes nothing.
        if ((current == null || !w1.a0_2.c(current.a, color)) && color != 16L) {
            this.color = w1.a0_2(color)
            setColor(m0_2.D(color))
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(style: y1.g_2?) {
        if (style == null) {
            return
        }
        if (drawStyle != style) {
            this.drawStyle = style
            // Only y1.i_2.a and y1.k_2 are handled; a stroke style pushes its fields to the
            // delegate.
            if (style == y1.i_2.a) {
                setStyle(Paint.Style.FILL)
            } else if (style is y1.k_2) {
                paintDelegate.m(1)
                paintDelegate.l(style.a)
                paintDelegate.a.setStrokeMiter(style.b)
                paintDelegate.k(style.d)
                paintDelegate.j(style.c)
                paintDelegate.a.setPathEffect(null as android.graphics.PathEffect?)
            } else {
                throw p0_2()
            }
        }
    }

    fun setShadow(newShadow: n1_2?) {
        val shadow = newShadow ?: return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == n1_2.d) {
                clearShadowLayer()
            } else {
                // A zero radius becomes Float.MIN_VALUE because Android's setShadowLayer removes
                // the shadow at radius 0. The x and y offsets are floats packed into shadow.b.
                setShadowLayer(
                    if (shadow.c == 0.0f) Float.MIN_VALUE else shadow.c,
                    Float.fromBits((shadow.b shr 32).toInt()),
                    Float.fromBits((shadow.b and 0xffffffffL).toInt()),
                    m0_2.D(shadow.a)
                )
            }
        }
    }

    fun setTextDecoration(decoration: a0_2?) {
        if (decoration == null) {
            return
        }
        if (textDecoration != decoration) {
            textDecoration = decoration
            val underlineMask = decoration.a
            // Bit 1 of the mask means underline and bit 2 means strikethrough. For example, a mask
            // of 3 sets both, and 2 sets only strikethrough.
            setUnderlineText((underlineMask or 1) == underlineMask)
            val strikeMask = decoration.a
            setStrikeThruText((strikeMask or 2) == strikeMask)
        }
    }
}
