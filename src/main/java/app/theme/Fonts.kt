/*
 * Loads the heading font family from the app's bundled font resource.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import club.dorvevex.linva.R

val HeadingFamily = FontFamily(Font(R.font.heading_family))
