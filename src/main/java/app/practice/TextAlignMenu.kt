/*
 * Fills a dropdown menu with three alignment choices, left, center and justified, each with a
 * localized label and an AlignOptionIcon. The entry whose key equals currentAlign is drawn in
 * bold, and its icon gets the primary color. Choosing any entry sends its key to onAlignSelected
 * first and then sets alignState to false.
 */
package app.practice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import club.dorvevex.linva.R

class TextAlignMenu(
    private val onAlignSelected: (String) -> Unit,
    private val currentAlign: String,
    private val alignState: MutableState<Boolean>,
    private val itemId: Color
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        AlignOptions()
    }

    @Composable
    private fun AlignOptions() {
        // In each pair, the first value is the key that is compared with currentAlign and sent to
        // the callback. The second value is only the text shown.
        val options: List<Pair<String, String>> = listOf(
            "left" to stringResource(R.string.detail_align_left),
            "center" to stringResource(R.string.detail_align_center),
            "justified" to stringResource(R.string.detail_align_justify)
        )
        options.forEach { (key, label) ->
            AlignItem(label, key)
        }
    }

    @Composable
    private fun AlignItem(label: String, value: String) {
        DropdownMenuItem(
            text = {
                Text(
                    text = label,
                    fontWeight = if (value == currentAlign) FontWeight.Bold else FontWeight.Normal
                )
            },
            onClick = {
                onAlignSelected(value)
                alignState.value = false
            },
            leadingIcon = { AlignOptionIcon(itemId, value, currentAlign).invoke() }
        )
    }
}
