package app.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** The text alignment chosen in the reader ("left", "center", else justified). */
fun readingTextAlign(align: String): TextAlign = when (align) {
    "left" -> TextAlign.Start
    "center" -> TextAlign.Center
    else -> TextAlign.Justify
}

/** A sentence's words laid out by the chosen alignment, at least 8 dp apart. */
fun readingWordArrangement(align: String): Arrangement.Horizontal = when (align) {
    "left" -> Arrangement.spacedBy(8.dp)
    "center" -> Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    else -> JustifiedWords
}

/**
 * Spreads a line's words to both edges. A line filled to less than three quarters, as a rule the
 * sentence's last, keeps them at the start, as justified text does.
 */
private object JustifiedWords : Arrangement.Horizontal {
    override val spacing = 8.dp

    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        val gap = spacing.roundToPx()
        val used = sizes.sum() + gap * (sizes.size - 1)
        val extra = if (sizes.size > 1 && used * 4 >= totalSize * 3) (totalSize - used).coerceAtLeast(0) / (sizes.size - 1) else 0
        var x = 0
        sizes.forEachIndexed { i, size ->
            outPositions[i] = if (layoutDirection == LayoutDirection.Rtl) totalSize - x - size else x
            x += size + gap + extra
        }
    }
}
