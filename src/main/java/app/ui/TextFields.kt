package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import app.theme.AccentColor

/** Outlined text field colours of the app's forms: the accent when focused. */
@Composable
fun appTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = AccentColor,
    focusedLabelColor = AccentColor,
    cursorColor = AccentColor,
    unfocusedBorderColor = MaterialTheme.colorScheme.outline
)
