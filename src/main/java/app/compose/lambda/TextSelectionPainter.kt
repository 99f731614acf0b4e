/*
 * Draws a selection highlight and reports a cursor rectangle, mapping every text offset through
 * offsetMapping.w before querying layoutResult.
 */
package app.compose.lambda

object TextSelectionPainter {

    @JvmStatic
    fun drawSelection(
        canvas: w1.v_2,
        selection: Long,
        offsetMapping: f3.v_2,
        layoutResult: a3.v0_2,
        paint: w1.h_2
    ) {
        // Both selection ends are unpacked from one Long and mapped. A collapsed selection, where
        // both map to the same offset, draws nothing.
        val start = offsetMapping.w(a3.y0_2.f(selection))
        val end = offsetMapping.w(a3.y0_2.e(selection))
        if (start != end) {
            canvas.l(layoutResult.i(start, end), paint)
        }
    }

    @JvmStatic
    fun drawCursor(
        value: f3.f0_2,
        state: e0.d2_2,
        layoutResult: a3.v0_2,
        coordinates: n2.z_2,
        session: f3.l0_2,
        showCursor: Boolean,
        offsetMapping: f3.v_2
    ) {
        if (!showCursor) {
            return
        }
        var offset = offsetMapping.w(a3.y0_2.e(value.b))
        val bounds: v1.g_2
        // At the end of the text there is no character at offset, so the previous character's box
        // is used as is. For "abc" with offset 3, the box of index 2 is taken.
        if (offset < layoutResult.a.a.b.length) {
            bounds = layoutResult.b(offset)
        } else if (offset != 0) {
            offset--
            bounds = layoutResult.b(offset)
        } else {
            // Empty text: use a one pixel wide box as tall as the default text
            val defaultSize = e0.l2.b(state.b, state.g, state.h)
            // The box height is the low 32 bits of defaultSize, read as an integer.
            bounds = v1.g_2(0.0f, 0.0f, 1.0f, (defaultSize and 0xFFFFFFFFL).toInt().toFloat())
        }
        val top = bounds.b
        val left = bounds.a
        // left and top are packed as float bits into the high and low halves, passed to
        // club.dorvevex.linva.R, and unpacked into windowX and windowY.
        val windowOffset = club.dorvevex.linva.R((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))
        val windowX = Float.fromBits((windowOffset shr 32).toInt())
        val windowY = Float.fromBits((windowOffset and 0xFFFFFFFFL).toInt())
        // Repacked with x high and y low, the same layout used for the size. A box from (2, 4) to
        // (3, 20) gives width 1 and height 16.
        val topLeft = (windowY.toRawBits().toLong() and 0xFFFFFFFFL) or (windowX.toRawBits().toLong() shl 32)
        val width = bounds.c - left
        val height = bounds.d - top
        val rect = r0.b_2.c(topLeft, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))
        // Only the session that is still active may report its focused rect
        if ((session.a.b.get() as f3.l0_2?) == session) {
            session.b.a(rect)
        }
    }
}
