/*
 * Adds the top bar's trailing actions to the row. The button only sets menuExpanded to true, and
 * the icon is given the same state object.
 */
package app.practice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.data.model.MaterialItem

/** Top bar actions: a "current/total" counter followed by the menu button. */
@Composable
internal fun RowScope.TopBarActions(
    items: List<MaterialItem>,
    index: Int,
    menuExpanded: MutableState<Boolean>,
) {
    // The counter is left out when the list is empty, so "1/0" never appears.
    if (items.isNotEmpty()) {
        // The index is zero-based and shown one-based: index 2 of 5 items reads "3/5". The index
        // is not checked against the list size here.
        Text(
            text = "${index + 1}/${items.size}",
            modifier = Modifier.padding(end = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
        )
    }
    // Because remember has no keys, the same lambda is kept across recompositions. It keeps
    // writing to the state object captured when it was first composed.
    IconButton(onClick = remember { { menuExpanded.value = true } }) {
        TopBarMenuIcon(menuExpanded)
    }
}
