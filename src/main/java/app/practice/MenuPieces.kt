package app.practice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** A speed option in the menu; the selected one is drawn bold in [highlight]. */
@Composable
internal fun MenuOptionLabel(option: Float, selected: Float, highlight: Color) {
    val isSelected = option == selected
    Text(
        text = formatSpeed(option),
        color = if (isSelected) highlight else Color.Unspecified,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
    )
}

/** The top bar's menu button icon. */
@Composable
internal fun TopBarMenuIcon(menuExpanded: MutableState<Boolean>) {
    Icon(Icons.Filled.MoreVert, contentDescription = null)
}
