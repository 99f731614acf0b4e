package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Ends of the home screen's generate-button gradient. */
val GradientStart = Color(0xFF6366F1)
val GradientEnd = Color(0xFF8B5CF6)

/** Brand colours of the home import card and the paywall. */
val BrandPrimary = Color(0xFF4F46E5)
val BrandAccent = Color(0xFFEC4899)

/** Headline family of the home and paywall titles. */
val DisplayFontFamily: FontFamily = FontFamily.SansSerif
