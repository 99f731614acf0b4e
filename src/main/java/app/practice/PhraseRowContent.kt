/*
 * Renders one sentence as a flow of word tokens whose colour and weight follow playback progress.
 * Each token is classed as current, already played or upcoming by comparing progress with its
 * start and end fractions, and its colour animates between these states. A parallel index array
 * links tokens to the sentence's phrases. A linked token is underlined in its phrase type's colour
 * and opens the phrase on tap, while other tokens can report the bare word. A phonetic line
 * appears under a word when both display toggles are on.
 */
package app.practice

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

private class PhraseRowContent(
    private val items: List<WordToken>,
    private val progress: Double,
    private val indices: IntArray,
    private val sentence: SentenceItem,
    private val onPhraseClick: (Phrase) -> Unit,
    private val onUnitClick: ((String) -> Unit)?,
    private val textSize: Int,
    private val showTranslation: Boolean,
    private val showRomanization: Boolean,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(receiver: FlowRowScope) {
        val phrases = sentence.phrases

        items.forEachIndexed { i, wt ->
            val active = progress >= wt.startFrac && progress <= wt.endFrac + 0.001
            val after = progress > wt.endFrac + 0.001

            // no progress data (progress < 0) → onBackground; active → primary;
            // already played → faded primary; upcoming → faded onBackground
            val color: Color = when {
                // This case is checked first, so a negative progress shows every word in full
                // colour whatever its fractions.
                progress < 0 -> MaterialTheme.colorScheme.onBackground
                active -> MaterialTheme.colorScheme.primary
                after -> MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
                else -> MaterialTheme.colorScheme.onBackground.copy(alpha = 0.40f)
            }
            val animatedColor by animateColorAsState(color)

            // indices may be shorter than items. Missing entries become -1, which getOrNull turns
            // into no phrase, as it also does for a null phrase list.
            val pi = if (i < indices.size) indices[i] else -1
            val phrase = phrases?.getOrNull(pi)
            val typeColor = phrase?.let { typeColor(it.type) }

            val wordModifier: Modifier = when {
                // A phrase link takes priority. The word callback applies only to unlinked tokens
                // that containsLetterOrDigit accepts.
                phrase != null -> Modifier.clickable { onPhraseClick(phrase) }
                onUnitClick != null && containsLetterOrDigit(wt.word) -> Modifier.clickable { onUnitClick(wt.word) }
                else -> Modifier
            }

            // underline in the phrase type's colour
            val textModifier: Modifier = if (typeColor != null) {
                Modifier.drawBehind {
                    // Draws along the bottom edge of the text's bounds, 2.dp thick.
                    drawLine(
                        color = typeColor,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 2.dp.toPx(),
                    )
                }
            } else {
                Modifier
            }

            Column(
                wordModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // word
                Text(
                    wt.word,
                    textModifier,
                    color = animatedColor,
                    fontSize = textSize.sp,
                    fontWeight = if (active) FontWeight.ExtraBold else FontWeight.Medium,
                    fontFamily = AppFontFamily,
                )
                // phonetic under the word — shown only when both the translation and
                // romanization toggles are on and the token has one; faded until the word is reached.
                if (showTranslation && showRomanization && wt.phonetic.isNotEmpty()) {
                    // Before progress data exists, the phonetic stays faded even though the word
                    // itself is fully coloured.
                    val phAfter = progress >= 0 && (active || after)
                    Text(
                        wt.phonetic,
                        color = if (phAfter) MaterialTheme.colorScheme.onSurfaceVariant
                        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f),
                        fontSize = (textSize * 0.56f).sp,
                    )
                }
            }
        }
    }
}
