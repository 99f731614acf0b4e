/*
 * Lays out one sentence as a centered column: the translated text, an optional original line, the
 * phrase section, and a row with two step buttons around an audio panel. Tap actions carry a type
 * code, 0 for the sentence text and 1 for the phrase section. Step actions use 0 for the button
 * showing PreviousSentenceIcon and 1 for the one showing NextSentenceIcon. Each action is
 * remembered, so recomposition reuses it until its keys change. The audio panel reads the player's
 * live position and the line metrics stored for the current fontSize.
 */
package app.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import club.dorvevex.linva.data.model.SentenceItem

class SentenceDetailContent(
    private val sentence: SentenceItem?,
    private val stateB: MutableState<*>,
    private val showOriginalState: MutableState<Boolean>,
    private val fontSize: Int?,
    private val phraseList: List<*>,
    private val player: ExoPlayer,
    private val title: String,
    private val stateH: MutableState<*>,
    private val stateT: MutableState<*>,
    private val lineHeights: SnapshotStateMap<Int, FloatArray>,
    private val lineSpacings: SnapshotStateMap<Int, FloatArray>,
    private val onPhraseAction: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When sentence is null, the text falls back to an empty string and null is passed as
            // the phrases.
            val translated = sentence?.translated ?: ""
            // The tap action is keyed on sentence alone, so it keeps the stateB it captured until
            // a different sentence arrives.
            SentenceText(
                translated,
                sentence?.phrases,
                22.sp,
                FontWeight.Bold,
                MaterialTheme.colorScheme.onBackground,
                remember(sentence) { SentenceTapAction(sentence, stateB, 0) }
            )
            // The original is shown only while the toggle is on and the text is non-empty. This
            // check is what keeps the sentence!! below from throwing.
            if (showOriginalState.value && !sentence?.original.isNullOrEmpty()) {
                Text(
                    text = sentence!!.original,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
            val phrases = sentence?.phrases
            // The section is skipped for a null sentence, null phrases or an empty list, so
            // PhraseSection always gets at least one phrase.
            if (sentence != null && phrases != null && phrases.isNotEmpty()) {
                PhraseSection(
                    phrases,
                    remember(sentence) { SentenceTapAction(sentence, stateB, 1) },
                    null
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Previous sentence, audio panel, next sentence
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The action is rebuilt whenever fontSize, phraseList or player changes. The final
                // argument 0 selects this button's direction, and the matching button below passes
                // 1.
                IconButton(
                    onClick = remember(fontSize, phraseList, player) {
                        SentenceStepAction(fontSize, phraseList, player, stateH, stateT, 0)
                    }
                ) {
                    PreviousSentenceIcon()
                }
                // Metrics are looked up by fontSize. A null fontSize, or a size with no entry in
                // the map, passes null. The position is given as a lambda so the panel reads it
                // when needed rather than once at composition.
                SentenceAudioPanel(
                    sentence,
                    title,
                    null,
                    fontSize?.let { lineHeights[it] },
                    fontSize?.let { lineSpacings[it] },
                    { player.currentPosition },
                    { value, _, _ -> onPhraseAction.value = value }
                )
                IconButton(
                    onClick = remember(fontSize, phraseList, player) {
                        SentenceStepAction(fontSize, phraseList, player, stateH, stateT, 1)
                    }
                ) {
                    NextSentenceIcon()
                }
            }
        }
    }
}
