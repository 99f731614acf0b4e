package app.chat.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Chat colours until the app theme holds them.
val GradientStart = Color(0xFF7AABFF)
val GradientEnd = Color(0xFF9678FF)
val BrandPrimary = Color(0xFF6F8CFF)
val BrandSecondary = Color(0xFF9678FF)

@Composable
fun cardSurface(): Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
