package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Accent of buttons and links on the auth and settings screens. */
val AccentColor = Color(0xFF4F46E5)

/** Body text family of the app's own screens. */
val AppFontFamily: FontFamily = FontFamily.SansSerif
