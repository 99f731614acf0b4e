/*
 * Holds a text style as three parts (spanStyle, paragraphStyle and an optional platformStyle) and
 * builds them in several ways. It can take the parts directly, or take loose values plus a bitmask
 * that picks defaults. It can also be derived from an existing style through copy,
 * copyWithDefaults or merge. equals and hashCode cover all three parts, while c skips
 * platformStyle. Default is built with every masked argument replaced by its default.
 */
package app.auth.ui

import w1.n1_2

/**
 * platformStyle is stored separately from the two other parts, though its .a and .b values are
 * also fed into them by the derived constructors and by copy.
 */
class TextStyle(
    @JvmField val spanStyle: m0_2,
    @JvmField val paragraphStyle: y_2,
    @JvmField val platformStyle: e0_2?
) {
    /**
     * The platform part is derived rather than passed: it is null when both spanStyle.o and
     * paragraphStyle.e are null, and otherwise it wraps those two values.
     */
    constructor(spanStyle: m0_2, paragraphStyle: y_2) : this(
        spanStyle,
        paragraphStyle,
        if (spanStyle.o == null && paragraphStyle.e == null) null else e0_2(spanStyle.o, paragraphStyle.e)
    )

    // Each set bit in mask replaces the matching argument with its default.
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: e3.b0_2?,
        letterSpacing: Long,
        shadow: n1_2?,
        textAlign: Int,
        lineHeight: Long,
        platformStyle: e0_2?,
        lineHeightStyle: l3.v_2?,
        mask: Int
    ) : this(
        m0_2(
            if ((mask and 1) != 0) w1.a0_2.g else color,
            if ((mask and 2) != 0) m3.w_2.c else fontSize,
            if ((mask and 4) != 0) null else fontWeight,
            null,
            null,
            null,
            null,
            if ((mask and 0x80) != 0) m3.w_2.c else letterSpacing,
            null,
            null,
            null,
            w1.a0_2.g,
            null,
            if ((mask and 0x2000) != 0) null else shadow,
            (if ((mask and 0x80000) != 0) null else platformStyle)?.a
        ),
        y_2(
            if ((mask and 0x8000) != 0) 0 else textAlign,
            0,
            if ((mask and 0x20000) != 0) m3.w_2.c else lineHeight,
            null,
            (if ((mask and 0x80000) != 0) null else platformStyle)?.b,
            if ((mask and 0x100000) != 0) null else lineHeightStyle,
            0,
            0,
            null
        ),
        if ((mask and 0x80000) != 0) null else platformStyle
    )

    /**
     * copy reads the current colour through this same call when it decides whether to reuse
     * span.a.
     */
    fun getColor(): Long {
        return spanStyle.a.b()
    }

    fun c(other: TextStyle): Boolean {
        // Unlike equals, this does not consult the platformStyle field, and it compares spans
        // through spanStyle.a(...) instead of ==.
        return this === other || paragraphStyle == other.paragraphStyle && spanStyle.a(other.spanStyle)
    }

    fun merge(other: TextStyle?): TextStyle {
        // A null argument, or one structurally equal to Default (this uses equals, not identity),
        // returns this unchanged with no allocation.
        if (other != null && other != Default) {
            // Goes through the two-argument constructor, so platformStyle is re-derived from the
            // merged parts and not taken from either input.
            return TextStyle(spanStyle.c(other.spanStyle), paragraphStyle.a(other.paragraphStyle))
        }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextStyle) {
            return false
        }
        if (spanStyle != other.spanStyle) {
            return false
        }
        if (paragraphStyle != other.paragraphStyle) {
            return false
        }
        if (platformStyle != other.platformStyle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier over the same three fields that equals compares. For
        // example, span hash 1, paragraph hash 2 and a null platform give (1*31+2)*31+0 = 1023.
        var result = ((this.spanStyle.hashCode() * 31) + this.paragraphStyle.hashCode()) * 31
        var platformStyleResult = if (this.platformStyle != null) {
            this.platformStyle.hashCode()
        } else {
            0
        }
        return result + platformStyleResult
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("TextStyle(color=")
        builder.append(w1.a0_2.i(getColor()))
        builder.append(", brush=")
        builder.append(spanStyle.a.c())
        builder.append(", alpha=")
        builder.append(spanStyle.a.a())
        builder.append(", fontSize=")
        builder.append(m3.w_2.d(spanStyle.b))
        builder.append(", fontWeight=")
        builder.append(spanStyle.c)
        builder.append(", fontStyle=")
        builder.append(spanStyle.d)
        builder.append(", fontSynthesis=")
        builder.append(spanStyle.e)
        builder.append(", fontFamily=")
        builder.append(spanStyle.f)
        builder.append(", fontFeatureSettings=")
        builder.append(spanStyle.g)
        builder.append(", letterSpacing=")
        builder.append(m3.w_2.d(spanStyle.h))
        builder.append(", baselineShift=")
        builder.append(spanStyle.i)
        builder.append(", textGeometricTransform=")
        builder.append(spanStyle.j)
        builder.append(", localeList=")
        builder.append(spanStyle.k)
        builder.append(", background=")
        // The helper receives the builder and the next label, so ", textDecoration=" is not
        // appended separately before spanStyle.m.
        o0.j_2.p(spanStyle.l, ", textDecoration=", builder)
        builder.append(spanStyle.m)
        builder.append(", shadow=")
        builder.append(spanStyle.n)
        builder.append(", drawStyle=")
        builder.append(spanStyle.p)
        builder.append(", textAlign=")
        builder.append(l3.y_2.a(paragraphStyle.a))
        builder.append(", textDirection=")
        builder.append(l3.c0_2.a(paragraphStyle.b))
        builder.append(", lineHeight=")
        builder.append(m3.w_2.d(paragraphStyle.c))
        builder.append(", textIndent=")
        builder.append(paragraphStyle.d)
        builder.append(", platformStyle=")
        builder.append(platformStyle)
        builder.append(", lineHeightStyle=")
        builder.append(paragraphStyle.f)
        builder.append(", lineBreak=")
        builder.append(l3.n_2.a(paragraphStyle.g))
        builder.append(", hyphens=")
        builder.append(l3.f_2.a(paragraphStyle.h))
        builder.append(", textMotion=")
        builder.append(paragraphStyle.i)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        /**
         * 16777215 is 0xFFFFFF, which sets every bit the mask constructor tests (1 up to
         * 0x100000), so every argument here is replaced by its default.
         */
        @JvmField
        val Default: TextStyle = TextStyle(0L, 0L, null, 0L, null, 0, 0L, null, null, 16777215)

        // Each set bit in mask keeps the style's current value instead of the argument.
        @JvmStatic
        fun copy(
            style: TextStyle,
            color: Long,
            fontSize: Long,
            fontWeight: e3.b0_2?,
            fontFamily: e3.l_2?,
            letterSpacing: Long,
            lineHeight: Long,
            platformStyle: e0_2?,
            lineHeightStyle: l3.v_2?,
            mask: Int
        ): TextStyle {
            val span = style.spanStyle
            val paragraph = style.paragraphStyle
            // Here a set bit means "keep the existing value", which is the opposite of the mask
            // constructor and copyWithDefaults.
            val newColor = if ((mask and 1) != 0) span.a.b() else color
            val newFontSize = if ((mask and 2) != 0) span.b else fontSize
            val newFontWeight = if ((mask and 4) != 0) span.c else fontWeight
            val newFontFamily = if ((mask and 0x20) != 0) span.f else fontFamily
            val newLetterSpacing = if ((mask and 0x80) != 0) span.h else letterSpacing
            val newLineHeight = if ((mask and 0x20000) != 0) paragraph.c else lineHeight
            val newPlatformStyle = if ((mask and 0x80000) != 0) style.platformStyle else platformStyle
            val newLineHeightStyle = if ((mask and 0x100000) != 0) paragraph.f else lineHeightStyle
            // If the colour is unchanged according to w1.a0_2.c, the existing span.a object is
            // reused. Otherwise a new one is built from the colour.
            val foreground: l3.f0_2 = if (w1.a0_2.c(newColor, span.a.b())) {
                span.a
            } else {
                l3.d0_2.b(newColor)
            }
            // Fields that no mask bit covers (d, e, g, i to n, p) are carried over unchanged. The
            // platform slot takes newPlatformStyle?.a, so a null platform style leaves that slot
            // null.
            val newSpanStyle = m0_2(
                foreground, newFontSize, newFontWeight, span.d, span.e, newFontFamily, span.g, newLetterSpacing,
                span.i, span.j, span.k, span.l, span.m, span.n, newPlatformStyle?.a, span.p
            )
            // The same applies here: only lineHeight and lineHeightStyle are chosen by the mask,
            // and the platform slot comes from newPlatformStyle?.b.
            val newParagraphStyle = y_2(
                paragraph.a, paragraph.b, newLineHeight, paragraph.d, newPlatformStyle?.b, newLineHeightStyle,
                paragraph.g, paragraph.h, paragraph.i
            )
            // Uses the primary constructor, so newPlatformStyle is stored exactly as chosen and
            // not re-derived.
            return TextStyle(newSpanStyle, newParagraphStyle, newPlatformStyle)
        }

        // Each set bit in mask replaces the matching argument with its default.
        @JvmStatic
        fun copyWithDefaults(
            style: TextStyle,
            color: Long,
            fontSize: Long,
            fontWeight: e3.b0_2?,
            fontFamily: e3.l_2?,
            letterSpacing: Long,
            textAlign: Int,
            lineHeight: Long,
            mask: Int
        ): TextStyle {
            // A set bit swaps in the default, as in the mask constructor. color has no mask bit
            // and is always passed through.
            val newFontSize = if ((mask and 2) != 0) m3.w_2.c else fontSize
            val newFontWeight = if ((mask and 4) != 0) null else fontWeight
            val newFontFamily = if ((mask and 0x20) != 0) null else fontFamily
            val newLetterSpacing = if ((mask and 0x80) != 0) m3.w_2.c else letterSpacing
            // The background argument is always w1.a0_2.g, whatever the mask is.
            val background = w1.a0_2.g
            val newTextAlign = if ((mask and 0x8000) != 0) 0 else textAlign
            val newLineHeight = if ((mask and 0x20000) != 0) m3.w_2.c else lineHeight
            // The other arguments are null or Float.NaN and are passed unchanged to n0_2.a
            // together with the existing span.
            val newSpanStyle = n0_2.a(
                style.spanStyle, color, null, Float.NaN, newFontSize, newFontWeight, null, null, newFontFamily,
                null, newLetterSpacing, null, null, null, background, null, null, null, null
            )
            val newParagraphStyle = z_2.a(style.paragraphStyle, newTextAlign, 0, newLineHeight, null, null, null, 0, 0, null)
            // A reference check: when both helpers return their input objects, the original style
            // is returned and no new TextStyle is built.
            if (style.spanStyle === newSpanStyle && style.paragraphStyle === newParagraphStyle) {
                return style
            }
            // The two-argument constructor re-derives platformStyle from the new parts.
            return TextStyle(newSpanStyle, newParagraphStyle)
        }
    }
}
