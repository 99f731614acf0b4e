/*
 * Measures a text field by reusing the previous TextLayoutResult when nothing that affects its
 * layout has changed, and otherwise building a new MultiParagraph from the helper's intrinsics.
 * The result is stored in state.layout along with the previous coordinates. The onChanged callback
 * and updateSizes run only when the result changes. For single-line fields the policy also writes
 * a line height, in dp, to state.lineHeight. The layout helper must be measured for the current
 * direction before its intrinsics are read, or the measure call throws.
 */
package app.compose.lambda

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import f3.f0_2
import f3.v_2

/** Measures the field from the cached or a new text layout and reports layout changes. */
class SizedMeasurePolicy(
    val state: SessionState,
    val onChanged: (TextLayoutResult) -> Unit,
    val inputState: f0_2,
    val inputMapping: v_2,
    val density: Density,
    val maxLines: Int
) : MeasurePolicy {
    override fun IntrinsicMeasureScope.a(
        m: List<IntrinsicMeasurable>,
        h: Int
    ): Int {
        val helper = state.layoutHelper
        // This call fills in layoutIntrinsics, which the next line needs; without it the next line
        // throws.
        helper.measure(layoutDirection)
        val intrinsics = helper.layoutIntrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return intrinsics.e().ceilToInt()
    }

    override fun MeasureScope.measure(m: List<Measurable>, c: Constraints): MeasureResult {
        // The read is not observed, so later writes to the cache do not trigger another measure
        // pass.
        val prev = Snapshot.withoutReadObservation { state.cached }
        val prevResult = prev?.value
        val layout = state.layoutHelper
        val direction = layoutDirection
        val overflow = layout.overflow
        val softWrap = layout.softWrap

        // Reuse the previous paragraph when nothing affecting its layout changed
        val reused: TextLayoutResult? = if (prevResult != null) {
            val paragraph = prevResult.multiParagraph
            val input = prevResult.layoutInput
            // minWidth must always match. Max width and height only matter when text wraps or
            // ellipsizes. For example, with softWrap off and overflow Clip, a max width of 200
            // still reuses a result laid out at 300.
            if (!paragraph.intrinsics.hasStaleResolvedFonts &&
                input.text == layout.text &&
                input.style.c(layout.style) &&
                input.placeholders == layout.placeholders &&
                input.maxLines == layout.maxLines &&
                input.softWrap == softWrap &&
                input.overflow == overflow &&
                input.density == layout.density &&
                input.layoutDirection == direction &&
                input.fontFamilyResolver == layout.fontResolver &&
                c.minWidth == input.constraints.minWidth &&
                (!(softWrap || overflow == TextOverflow.Ellipsis) ||
                    (c.maxWidth == input.constraints.maxWidth &&
                        c.maxHeight == input.constraints.maxHeight))
            ) {
                // The reused result keeps the old paragraph but takes the current style and
                // constraints, and its size is clamped into the new constraints.
                TextLayoutResult(
                    TextLayoutInput(
                        input.text,
                        layout.style,
                        input.placeholders,
                        input.maxLines,
                        input.softWrap,
                        input.overflow,
                        input.density,
                        input.layoutDirection,
                        input.fontFamilyResolver,
                        c
                    ),
                    paragraph,
                    c.constrain(IntSize(paragraph.width.ceilToInt(), paragraph.height.ceilToInt()))
                )
            } else {
                null
            }
        } else {
            null
        }

        val result = reused ?: run {
            layout.measure(direction)
            val minWidth = c.minWidth
            // The width is left unbounded when text neither wraps nor ellipsizes, or when the
            // constraints give no width bound.
            var maxWidth =
                if ((softWrap || overflow == TextOverflow.Ellipsis) && c.hasBoundedWidth) c.maxWidth
                else Int.MAX_VALUE
            // A non-wrapping ellipsized field is limited to one line, whatever maxLines is set to.
            val lines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else layout.maxLines
            // This narrows maxWidth to the rounded-up intrinsic value, clamped to the constraints.
            // For example, with min 0, max 300 and an intrinsic value of 120.4, the width becomes
            // 121. A fixed width, where min equals max, is kept as is.
            if (minWidth != maxWidth) {
                val intrinsics = layout.layoutIntrinsics
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                maxWidth = intrinsics.e().ceilToInt().coerceIn(minWidth, maxWidth)
            }
            val intrinsics = layout.layoutIntrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            val paragraph = MultiParagraph(
                intrinsics,
                Constraints.b(0, maxWidth, 0, c.maxHeight),
                lines,
                layout.overflow
            )
            val size = c.constrain(IntSize(paragraph.width.ceilToInt(), paragraph.height.ceilToInt()))
            TextLayoutResult(
                TextLayoutInput(
                    layout.text,
                    layout.style,
                    layout.placeholders,
                    layout.maxLines,
                    layout.softWrap,
                    layout.overflow,
                    layout.density,
                    direction,
                    layout.fontResolver,
                    c
                ),
                paragraph,
                size
            )
        }

        val width = result.size.width
        val height = result.size.height
        // The previous result is compared with equality, so an equal result skips the cache write,
        // the dirty reset, the callback and updateSizes.
        if (prevResult != result) {
            state.layout.value = CachedLayout(result, prev?.coordinates)
            state.dirty = false
            onChanged(result)
            updateSizes(state, inputState, inputMapping)
        }
        // Single-line fields store the rounded-up value of result.multiParagraph.b(0); multi-line
        // fields store 0.
        val lineHeightPx = if (maxLines == 1) result.multiParagraph.b(0).ceilToInt() else 0
        state.lineHeight.value = density.run { lineHeightPx.toDp() }
        // Baselines are rounded to the nearest pixel. The placement block is empty because this
        // policy places no children.
        return layout(
            width, height,
            mapOf(
                FirstBaseline to Math.round(result.firstBaseline),
                LastBaseline to Math.round(result.lastBaseline)
            )
        ) {}
    }
}
