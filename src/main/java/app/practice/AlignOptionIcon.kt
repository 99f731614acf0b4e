/*
 * Draws the leading icon for one text-alignment option. The icon is tinted with the theme's
 * primary color when textA equals textB, and with lengthValue otherwise.
 */
package app.practice

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class AlignOptionIcon(
    private val lengthValue: Color,
    private val textA: String,
    private val textB: String
) {
    @Composable
    operator fun invoke() {
        // The selected option is tinted with the primary color
        val tint = if (textA == textB) {
            MaterialTheme.colorScheme.primary
        } else {
            lengthValue
        }
        // contentDescription is null, so the icon adds no accessibility label of its own.
        Icon(imageVector = alignIcon(textA), contentDescription = null, tint = tint)
    }
}
