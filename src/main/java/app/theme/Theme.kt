package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Accent of buttons and links on the auth and settings screens. */
val AccentColor = Color(0xFF4F46E5)

/** Body text family of the app's own screens. */
val AppFontFamily: FontFamily = FontFamily.SansSerif

/** Headline family of the home and paywall titles. */
val DisplayFontFamily: FontFamily = FontFamily.SansSerif

/** Ends of the gradients of the generate button and the chat header. */
val GradientStart = Color(0xFF6366F1)
val GradientEnd = Color(0xFF8B5CF6)

/** Brand colours of the home import card, the paywall and the chat bubbles. */
val BrandPrimary = Color(0xFF4F46E5)
val BrandSecondary = Color(0xFF8B5CF6)
val BrandAccent = Color(0xFFEC4899)

/** Background of the cards laid over the chat. */
@Composable
fun cardSurface(): Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
