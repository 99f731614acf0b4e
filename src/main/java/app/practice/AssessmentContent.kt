/*
 * Lays out the pronunciation assessment screen inside a scaffold. One composable object plays two
 * roles, chosen by mode. With mode 0 it receives the scaffold padding and hands a copy of itself
 * with mode 1 to BoxWithConstraints. With any other mode it reads the measured width and arranges
 * a player header, the assessment steps and a scrolling sentence list, either side by side or
 * stacked. All screen state lives in the passed MutableState holders, so each overlay appears when
 * its holder is set and vanishes when its close callback resets it to null.
 */
package app.practice

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

/**
 * Every argument except mode is forwarded unchanged to the nested instance, so a new field must
 * also be passed in the mode 0 constructor call to keep both roles in step.
 */
private class AssessmentContent(
    private val mode: Int,
    private val phraseIndex: Int?,
    private val player: ExoPlayer,
    private val phrases: List<Phrase>?,
    private val pronunciationState: MutableState<Pair<Phrase, String>?>,
    private val sentenceState: MutableState<SentenceItem?>,
    private val referenceText: String,
    private val assessState: MutableState<Boolean>,
    private val lookupState: MutableState<Any?>,
    private val primaryColor: n1.a0_2,
    private val secondaryColor: n1.a0_2,
    private val assessReplyState: MutableState<Triple<AssessReply, PronunciationResult, SentenceItem>?>,
    private val phraseState: MutableState<Phrase?>,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(arg: Any) {
        when (mode) {
            // scaffold content: pad by the scaffold insets and measure the available width
            0 -> {
                // The cast throws if mode 0 is used anywhere other than as scaffold content, since
                // arg must then be PaddingValues.
                val inner = arg as PaddingValues
                BoxWithConstraints(
                    Modifier.padding(inner).fillMaxSize(),
                    content = AssessmentContent(
                        1, phraseIndex, player, phrases, pronunciationState, sentenceState, referenceText,
                        assessState, lookupState, primaryColor, secondaryColor, assessReplyState, phraseState,
                    ),
                )
            }
            else -> {
                val scope = arg as BoxWithConstraintsScope
                // maxWidth is the width left after the scaffold padding. Exactly 600.dp counts as
                // landscape, while 599.dp does not.
                val landscape = scope.maxWidth >= 600.dp

                val listState = rememberLazyListState()
                // Runs again whenever phraseIndex changes and scrolls the list to that item. A
                // null index leaves the scroll position alone.
                LaunchedEffect(phraseIndex) {
                    if (phraseIndex != null) listState.animateScrollToItem(phraseIndex)
                }

                // The three sections are built as lambdas so both layout branches reuse the same
                // calls with different modifiers.
                val header: @Composable (Modifier) -> Unit = { modifier ->
                    PlayerHeader(player, modifier)
                }
                val steps: @Composable () -> Unit = {
                    AssessmentSteps(
                        phraseIndex, phrases, pronunciationState, sentenceState, player, referenceText,
                        assessState, lookupState, primaryColor, secondaryColor, assessReplyState,
                    )
                }
                val sentencePanel: @Composable (Modifier) -> Unit = { modifier ->
                    SentenceListPanel(
                        listState, phrases, phraseIndex, player, phraseState, sentenceState,
                        assessState, lookupState, modifier,
                    )
                }

                // wide screens: player and steps on the left, sentence list on the right;
                // narrow screens: everything stacked in one column
                if (landscape) {
                    Row(Modifier.fillMaxSize()) {
                        // The weights 0.55 and 0.45 add up to 1, splitting the full row width
                        // between the two panes.
                        Column(Modifier.weight(0.55f).fillMaxHeight()) {
                            Spacer(Modifier.height(8.dp))
                            header(Modifier.padding(horizontal = 16.dp))
                            steps()
                        }
                        sentencePanel(Modifier.weight(0.45f).fillMaxHeight().padding(top = 8.dp))
                    }
                } else {
                    Column(Modifier.fillMaxSize()) {
                        header(Modifier)
                        steps()
                        // Weight 1 gives the list the height that remains after the header and
                        // steps are measured.
                        sentencePanel(Modifier.weight(1f).fillMaxWidth())
                    }
                }

                // assessment result on top of the layout
                val result = assessReplyState.value
                if (result != null) {
                    val (assessment, pronunciation, assessSentence) = result
                    // Both callbacks clear the state holder, which removes this overlay on the
                    // next recomposition.
                    ResultContent(
                        assessment,
                        listOf(assessSentence),
                        { assessReplyState.value = null },
                        { assessReplyState.value = null },
                        pronunciation,
                    )
                }

                // pronunciation comparison for a single phrase
                val pron = pronunciationState.value
                if (pron != null) {
                    val (ph, spokenText) = pron
                    // The phrase becomes a one-off token whose text and start come from the
                    // phrase. Closing sets the pair back to null.
                    SentenceItemRow(
                        WordToken(ph.text, "", 0.0, 0.0, ph.start),
                        spokenText,
                        referenceText,
                        "",
                        { pronunciationState.value = null },
                        ph.text,
                    )
                }
            }
        }
    }
}
