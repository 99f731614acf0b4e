package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Background of a card in the player's sentence list. */
@Composable
fun cardBackgroundColor(): Color = MaterialTheme.colorScheme.surface
