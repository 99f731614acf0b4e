/*
 * Lets a text field's content be measured at its full natural height, then reports a size whose
 * height is clipped to the parent's maximum, so taller content can extend past the visible box.
 * Placement is handed to placementLambda, which gets this modifier (with its scroller position,
 * cursor offset, transformed text and layout provider), the measured child and the clipped height.
 * Equality and hashing cover all four constructor properties.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import app.compose.lambda.placementLambda

class VerticalScrollLayoutModifier(
    val scrollerPosition: TextFieldScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResultProxy?,
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Measure without an upper bound on the height
        val verticalScrollModifier = measurable.measure(constraints.copy(maxHeight = Int.MAX_VALUE))

        // Lay out at most at the height of the incoming constraints.
        val height = verticalScrollModifier.height.coerceAtMost(constraints.maxHeight)
        // Width is never limited or changed here; only the vertical axis is unbounded during
        // measuring and clipped afterwards.
        val width = verticalScrollModifier.width
        val placement = placementLambda(this@VerticalScrollLayoutModifier, verticalScrollModifier, height, 0)
        return layout(width, height, emptyMap(), placement)
    }

    /**
     * Two modifiers are equal only when all four properties match; the provider function is
     * compared with its own equals, so a new lambda instance can make otherwise identical
     * modifiers unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VerticalScrollLayoutModifier) {
            return false
        }
        if (scrollerPosition != other.scrollerPosition) {
            return false
        }
        if (cursorOffset != other.cursorOffset) {
            return false
        }
        if (transformedText != other.transformedText) {
            return false
        }
        if (textLayoutResultProvider != other.textLayoutResultProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the four hashes in declaration order with multiplier 31: with hashes s, c, t and p
        // the result is ((s*31 + c)*31 + t)*31 + p, covering the same fields equals compares.
        var result = scrollerPosition.hashCode() * 31
        result = (Integer.hashCode(cursorOffset) + result) * 31
        result = (transformedText.hashCode() + result) * 31
        return textLayoutResultProvider.hashCode() + result
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
