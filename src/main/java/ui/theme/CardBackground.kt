package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Background of the stats cards: the theme's surface. */
@Composable
fun cardBackground(): Color = MaterialTheme.colorScheme.surface
