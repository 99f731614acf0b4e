package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.BrandPrimary

/** The two brand colours of the intro and splash screens. */
object BrandColors {
    val primary = BrandPrimary
    val secondary = Color(0xFF0EA5E9)
}

/** The app's Material theme, light or dark. */
object ThemedApp {
    private val light = lightColorScheme(primary = BrandColors.primary, secondary = BrandColors.secondary)
    private val dark = darkColorScheme(primary = Color(0xFF8B85FF), secondary = BrandColors.secondary)

    @Composable
    fun render(darkTheme: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) dark else light, content = content)
    }
}
