/*
 * Emits one DropdownMenuItem per option, in list order, with each label built from the option, the
 * current selection and the highlight colour.
 */
package app.practice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/** One menu entry per option; choosing one closes the menu and reports the option. */
@Composable
internal fun ColumnScope.DropdownMenuItems(
    options: List<Float>,
    onSelect: (Float) -> Unit,
    selected: Float,
    highlight: Color,
    expanded: MutableState<Boolean>,
) {
    for (option in options) {
        // The click lambda is remembered with onSelect and option as keys, so it is rebuilt only
        // when one of them changes.
        DropdownMenuItem(
            text = { MenuOptionLabel(option, selected, highlight) },
            onClick = remember(onSelect, option) {
                {
                    // The menu closes before the callback runs.
                    expanded.value = false
                    onSelect(option)
                }
            },
        )
    }
}
