/*
 * Draws the practice screen as a composable content lambda: the invoke method receives the inner
 * value and builds the whole layout from the state holders and plain values passed to the
 * constructor. isRevealed picks between two layouts. One is PracticeSummary with restart and exit
 * callbacks. The other is a column with a progress header, a scrollable body (prompt, sentence,
 * exercise card with PracticeControlsContent, optional play button and notice), a hint link and a
 * check button, with PracticeCelebration after it while isChecked is true. Click actions are kept
 * between passes and rebuilt only when the inputs in their rebuild tests change. The controls, the
 * actions and this layout all share the same holder instances, so each sees the values the others
 * hold.
 */
package app.practice

import android.content.Context
import android.media.ToneGenerator
import android.os.Vibrator
import app.audio.PlaybackController
import app.hint.HintClickAction
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.SentenceItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the practice screen: the session summary once the session is finished,
 * otherwise the progress header, the exercise card, the hint and the check button.
 */
class PracticeContent(
    val sentences: List<SentenceItem>,
    val context: Context,
    val startTime: Long,
    val enabled: Boolean,
    val scope: CoroutineScope,
    val clipboard: q2.u2_2,
    val hasAudio: Boolean,
    val audioController: PlaybackController,
    val onCheck: () -> Unit,
    val isRevealed: androidx.compose.runtime.MutableState,
    val correctCount: y0.f1_2,
    val wrongCount: y0.f1_2,
    val totalCount: y0.f1_2,
    val currentIndex: y0.f1_2,
    val isChecked: androidx.compose.runtime.MutableState,
    val streak: y0.f1_2,
    val inputState: androidx.compose.runtime.MutableState,
    val speedState: androidx.compose.runtime.MutableState,
    val typedText: n1.x_2,
    val cursorState: n1.x_2,
    val scrollState: n1.x_2,
    val errorState: n1.x_2,
    val measurePolicy: n1.a0_2,
    val showAnswer: androidx.compose.runtime.MutableState,
    val showHint: androidx.compose.runtime.MutableState,
    val hintVisible: androidx.compose.runtime.MutableState,
    val contentScroll: p.a2_2,
    val isWriting: Boolean,
    val vibrator: Vibrator,
    val canCheck: Boolean,
    val progress: Float,
    val wrongCleared: Boolean,
    val languageTag: String,
    val displayLocale: Locale,
    val isPlaying: y0.t2_2,
    val toneGenerator: ToneGenerator,
    val controlsExpanded: androidx.compose.runtime.MutableState,
    val controlsPressed: androidx.compose.runtime.MutableState,
    val controlsCounter: y0.f1_2,
    val controlsHighlighted: androidx.compose.runtime.MutableState,
    val controlsStep: y0.f1_2,
    val controlsActive: androidx.compose.runtime.MutableState,
    val controlsLevel: y0.f1_2,
) : (v.v1_2, y0.k_2, Int) -> Unit {

    // The unchecked-cast warnings come from the held callbacks: each is read back from
    // composerImpl.O() as Any? and cast to () -> Unit where it is used.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(inner: v.v1_2, composer: y0.k_2, changed: Int) {
        // dirty starts from the caller's bits; when neither bit 1 nor bit 2 is set, the result of
        // composerImpl.g(inner) adds 4 or 2, so changed = 0 becomes 4 or 2.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as y0.g0_2).g(inner)) 4 else 2
        }
        // Only the masked pattern 18 (bits 1 and 4 set, bit 0 clear) makes shouldCompose false.
        // For example, changed = 16 with g returning false gives dirty 18, so the result is false;
        // changed = 17 gives dirty 19 or 21, which mask to 19 or 17, so it is true.
        val shouldCompose = (dirty and 0x13) != 18
        // The lowest bit is handed to composerImpl.R next to shouldCompose; together they decide
        // whether the layout code below runs or the U call at the end is taken.
        val forceFlag = dirty and 1
        val composerImpl = composer as y0.g0_2
        // Skip the group when its inputs are unchanged
        if (composerImpl.R(forceFlag, shouldCompose)) {
            val baseModifier = p1.s_2.Companion
            // The inner value is applied to the outer modifier first and fillModifier is chained
            // after it; this modifier and topStart set up the outer container that holds both the
            // summary and the exercise column.
            val paddedModifier = v.d_2.u(baseModifier, inner)
            val fillModifier = v.g2_2.c
            val contentModifier = paddedModifier.c(fillModifier)
            val topStart = p1.b_2.b
            val boxPolicy = v.q_2.d(topStart, false)
            // The node blocks in this method repeat one sequence: build a policy, a key hash, a
            // local map and a materialized modifier, branch on composerImpl.S, then pass the five
            // p2.g_2 members through y0.q_2 in the same order. A new block should keep that exact
            // order.
            val compositeKey = y0.q_2.s(composer).hashCode()
            val localMap = composerImpl.m()
            val materialized = p1.a_2.c(contentModifier, composer)
            // nodeFactory and the p2.g_2 setter references taken just below are reused by every
            // nested block in both branches, so they are read once here.
            val nodeFactory = p2.g_2.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = p2.g_2.f
            y0.q_2.E(boxPolicy, setMeasurePolicy, composer)
            val setLocalMap = p2.g_2.e
            y0.q_2.E(localMap, setLocalMap, composer)
            val setCompositeKey = p2.g_2.g
            y0.q_2.E(compositeKey, setCompositeKey, composer)
            val applyKeyHash = p2.g_2.h
            y0.q_2.A(composer, applyKeyHash)
            val setModifier = p2.g_2.d
            y0.q_2.E(materialized, setModifier, composer)
            // isRevealed alone picks the branch: true shows the summary, false the exercise
            // screen. Its value is cast to Boolean, so the state must hold a Boolean.
            val finished = isRevealed.value as Boolean
            // empty is the marker compared with each value read from composerImpl.O(); a match
            // means no callback has been stored yet, so one is built and stored with k0.
            val empty = y0.j_2.b
            if (finished) {
                // Each branch of each conditional here opens with its own integer passed to
                // composerImpl.a0 and closes with a matching q call; a new branch needs the same
                // pairing and an integer not used elsewhere.
                composerImpl.a0(-1507188093)
                // The summary gets sentences.size and, separately, the values of totalCount,
                // correctCount and wrongCount, so the list length and the counted total can
                // differ.
                val size = sentences.size
                val correct = correctCount.h()
                val wrong = wrongCount.h()
                val total = totalCount.h()
                // Remembered callbacks are recreated only when their inputs change
                val restartChanged = composerImpl.i(context) or composerImpl.f(startTime) or
                    composerImpl.i(sentences) or composerImpl.h(enabled) or composerImpl.i(scope) or
                    composerImpl.g(clipboard) or composerImpl.h(hasAudio) or composerImpl.i(audioController)
                // restart holds whatever was stored earlier; it is replaced and written back
                // through composerImpl.k0 only when restartChanged is true or it equals empty.
                var restart: Any? = composerImpl.O()
                if (restartChanged || restart === empty) {
                    restart = PracticeRestartAction(
                        context, startTime, currentIndex, isChecked, isRevealed, correctCount, streak,
                        wrongCount, inputState, speedState, totalCount, enabled, typedText, cursorState,
                        scrollState, errorState, measurePolicy, scope, hasAudio, sentences, showAnswer,
                        showHint, clipboard, hintVisible, audioController,
                    )
                    composerImpl.k0(restart)
                }
                val exitChanged = composerImpl.i(audioController) or composerImpl.g(onCheck)
                var exit: Any? = composerImpl.O()
                if (exitChanged || exit === empty) {
                    // The exit callback wraps audioController and onCheck, with the literal 3 as
                    // its last argument, and is rebuilt only when one of those two changes.
                    exit = PracticeAction(audioController, onCheck, 3)
                    composerImpl.k0(exit)
                }
                // Both callbacks are cast to () -> Unit here, so anything else stored in these
                // slots would fail at this cast.
                PracticeSummary(size, correct, wrong, total, restart as () -> Unit, exit as () -> Unit, composer, 0)
                composerImpl.q(false)
            } else {
                composerImpl.a0(-1506563505)
                // The exercise branch stacks, in order, the header row, the weighted scrollable
                // body, the hint link and the check button in one column built from fillModifier.
                val columnModifier = v.d_2.o(fillModifier)
                val top = v.k_2.c
                val columnPolicy = v.w_2.a(top, p1.b_2.n, composer, 0)
                val columnKey = y0.q_2.s(composer).hashCode()
                val columnLocalMap = composerImpl.m()
                val columnMaterialized = p1.a_2.c(columnModifier, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(columnPolicy, setMeasurePolicy, composer)
                y0.q_2.E(columnLocalMap, setLocalMap, composer)
                y0.q_2.E(columnKey, setCompositeKey, composer)
                y0.q_2.A(composer, applyKeyHash)
                y0.q_2.E(columnMaterialized, setModifier, composer)

                // Header: progress bar and streak badge
                val headerWidth = v.g2_2.c(baseModifier, 1.0f)
                // horizontalPadding (20) is reused for the inner body column, the play icon size
                // and the check button, and smallPadding (8) for the prompt and the badge shadow,
                // so changing either moves several places at once.
                val horizontalPadding = 20f
                val smallPadding = 8f
                val headerModifier = v.d_2.w(headerWidth, horizontalPadding, smallPadding)
                // headerSpacing (10) is also passed to the badge modifier, to the spacer after the
                // prompt and to the hint modifier.
                val headerSpacing = 10f
                val headerArrangement = v.k_2.g(headerSpacing)
                val centerVertically = p1.b_2.l
                val headerPolicy = v.b2_2.a(headerArrangement, centerVertically, composer, 54)
                val headerKey = y0.q_2.s(composer).hashCode()
                val headerLocalMap = composerImpl.m()
                val headerMaterialized = p1.a_2.c(headerModifier, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(headerPolicy, setMeasurePolicy, composer)
                y0.q_2.E(headerLocalMap, setLocalMap, composer)
                y0.q_2.E(headerKey, setCompositeKey, composer)
                y0.q_2.A(composer, applyKeyHash)
                y0.q_2.E(headerMaterialized, setModifier, composer)
                val weight = 1.0
                if (!(weight > 0.0)) {
                    w.a_2.a("invalid weight; must be greater than zero")
                }
                // The track is built from weightModifier and barHeight (6). The fill inside reuses
                // barHeight and barRadius (3), so track and fill share the same height and corner
                // radius.
                val weightModifier = v.m1_2(1.0f, true)
                val barHeight = 6f
                val trackModifier = v.g2_2.d(weightModifier, barHeight)
                val trackColor = w1.a0_2.b(0.08f, u0.s_2.q(composer).q)
                val barRadius = 3f
                val trackBackground = p.n_2.f(trackModifier, trackColor, d0.e_2.b(barRadius))
                val trackPolicy = v.q_2.d(topStart, false)
                val trackKey = y0.q_2.s(composer).hashCode()
                val trackLocalMap = composerImpl.m()
                val trackMaterialized = p1.a_2.c(trackBackground, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(trackPolicy, setMeasurePolicy, composer)
                y0.q_2.E(trackLocalMap, setLocalMap, composer)
                y0.q_2.E(trackKey, setCompositeKey, composer)
                y0.q_2.A(composer, applyKeyHash)
                y0.q_2.E(trackMaterialized, setModifier, composer)
                // progress goes through r0.b_2.m together with the arguments 0 and 1 before it
                // sizes the fill. The fill's brush is made from a theme colour and a 0.7 variant
                // of that same colour.
                val barModifier = t1.j_2.j(
                    v.g2_2.d(v.g2_2.c(baseModifier, r0.b_2.m(progress, 0.0f, 1.0f)), barHeight), barHeight,
                    d0.e_2.b(barRadius), 0L, u0.s_2.q(composer).a, 12,
                )
                val brushCompanion = w1.t_2.Companion
                val barColors = listOf(
                    w1.a0_2(u0.s_2.q(composer).a),
                    w1.a0_2(w1.a0_2.b(0.7f, u0.s_2.q(composer).a)),
                )
                v.q_2.a(
                    p.n_2.e(barModifier, w1.s_2.a(brushCompanion, barColors), d0.e_2.b(barRadius), 4),
                    composer, 0,
                )
                composerImpl.q(true)
                // The badge appears only when streak.h() returns 2 or more: a value of 1 leaves an
                // empty group, while 3 shows the escaped symbol followed by the text "3".
                if (streak.h() >= 2) {
                    composerImpl.a0(-1661302751)
                    // The badge colours are fixed long literals, not values read from
                    // u0.s_2.q(composer) like the rest of the screen, so they stay the same when
                    // the theme changes.
                    val badgeShadow = t1.j_2.j(baseModifier, smallPadding, d0.e_2.a(), 0L, w1.m0_2.d(4294924895L), 12)
                    val badgeColors = listOf(
                        w1.a0_2(w1.m0_2.d(4294941244L)),
                        w1.a0_2(w1.m0_2.d(4294924895L)),
                    )
                    val badgeModifier = v.d_2.w(
                        p.n_2.e(badgeShadow, w1.s_2.b(brushCompanion, badgeColors), d0.e_2.a(), 4),
                        headerSpacing, 5f,
                    )
                    val badgePolicy = v.b2_2.a(v.k_2.g(barRadius), centerVertically, composer, 54)
                    val badgeKey = y0.q_2.s(composer).hashCode()
                    val badgeLocalMap = composerImpl.m()
                    val badgeMaterialized = p1.a_2.c(badgeModifier, composer)
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(badgePolicy, setMeasurePolicy, composer)
                    y0.q_2.E(badgeLocalMap, setLocalMap, composer)
                    y0.q_2.E(badgeKey, setCompositeKey, composer)
                    y0.q_2.A(composer, applyKeyHash)
                    y0.q_2.E(badgeMaterialized, setModifier, composer)
                    u0.e6_2.b(
                        "\ud83d\udd25", null, 0L, da.a_2.u(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24582, 0, 262126,
                    )
                    // streak.h() is read a second time for the text, after the threshold test
                    // above.
                    val streakText = streak.h().toString()
                    val streakSize = da.a_2.u(14)
                    val bold = e3.b0_2.u
                    u0.e6_2.b(
                        streakText, null, w1.a0_2.c, streakSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058,
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    composerImpl.a0(-1660529301)
                    composerImpl.q(false)
                }
                composerImpl.q(true)

                // Scrollable body
                if (!(weight > 0.0)) {
                    w.a_2.a("invalid weight; must be greater than zero")
                }
                // The body is the only weighted child of the column and the only one given
                // contentScroll. The header, hint link and check button are its siblings outside
                // it.
                val bodyModifier = p.n_2.s(v.g2_2.c(v.m1_2(1.0f, true), 1.0f), contentScroll, true)
                // isWriting switches the body's vertical arrangement between v.k_2.e and the top
                // arrangement used by the other columns.
                val bodyArrangement = if (isWriting) v.k_2.e else top
                val centerHorizontally = p1.b_2.o
                val bodyPolicy = v.w_2.a(bodyArrangement, centerHorizontally, composer, 48)
                val bodyKey = y0.q_2.s(composer).hashCode()
                val bodyLocalMap = composerImpl.m()
                val bodyMaterialized = p1.a_2.c(bodyModifier, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(bodyPolicy, setMeasurePolicy, composer)
                y0.q_2.E(bodyLocalMap, setLocalMap, composer)
                y0.q_2.E(bodyKey, setCompositeKey, composer)
                y0.q_2.A(composer, applyKeyHash)
                y0.q_2.E(bodyMaterialized, setModifier, composer)
                // Inside the body a second column is built from full width, the value 640 and
                // horizontalPadding, and all exercise content below is its child.
                val innerModifier = v.d_2.x(v.g2_2.o(v.g2_2.c(baseModifier, 1.0f), 640f), horizontalPadding, 0.0f, 2)
                val innerPolicy = v.w_2.a(top, centerHorizontally, composer, 48)
                val innerKey = y0.q_2.s(composer).hashCode()
                val innerLocalMap = composerImpl.m()
                val innerMaterialized = p1.a_2.c(innerModifier, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(innerPolicy, setMeasurePolicy, composer)
                y0.q_2.E(innerLocalMap, setLocalMap, composer)
                y0.q_2.E(innerKey, setCompositeKey, composer)
                y0.q_2.A(composer, applyKeyHash)
                y0.q_2.E(innerMaterialized, setModifier, composer)
                // currentSentence picks the item from sentences and currentIndex. When it returns
                // null, the prompt, card, play button and notice are skipped, but the hint link
                // and check button below are still drawn.
                val item = currentSentence(sentences, currentIndex)
                val center = p1.b_2.f
                if (item == null) {
                    composerImpl.a0(-1495580773)
                    composerImpl.q(false)
                } else {
                    composerImpl.a0(-1495580772)
                    val promptModifier = v.d_2.x(v.g2_2.c(baseModifier, 1.0f), 0.0f, smallPadding, 1)
                    val promptPolicy = v.w_2.a(top, centerHorizontally, composer, 48)
                    val promptKey = y0.q_2.s(composer).hashCode()
                    val promptLocalMap = composerImpl.m()
                    val promptMaterialized = p1.a_2.c(promptModifier, composer)
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(promptPolicy, setMeasurePolicy, composer)
                    y0.q_2.E(promptLocalMap, setLocalMap, composer)
                    y0.q_2.E(promptKey, setCompositeKey, composer)
                    y0.q_2.A(composer, applyKeyHash)
                    y0.q_2.E(promptMaterialized, setModifier, composer)
                    // isTextShown(hintVisible) only chooses which string resource frames the
                    // prompt; both branches work out the language name the same way.
                    val textShown = isTextShown(hintVisible)
                    val prompt: String
                    if (textShown) {
                        composerImpl.a0(2091596894)
                        // The language name is the display language of
                        // Locale.forLanguageTag(languageTag), shown in displayLocale; for example
                        // "de" with an English displayLocale gives "German".
                        var displayLanguage = Locale.forLanguageTag(languageTag).getDisplayLanguage(displayLocale)
                        // Fall back to the raw tag when the locale has no display name
                        if (displayLanguage.isBlank()) {
                            // A tag such as "und" maps to the root locale, whose display language
                            // is blank, so the prompt shows "UND" instead.
                            displayLanguage = languageTag.uppercase(Locale.ROOT)
                        }
                        // The language name fills the single format argument of practice_write_in;
                        // the other branch passes the same argument to practice_listen_write.
                        prompt = r0.f_2.p(R.string.practice_write_in, arrayOf<Any>(displayLanguage), composer)
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(2091600418)
                        var displayLanguage = Locale.forLanguageTag(languageTag).getDisplayLanguage(displayLocale)
                        if (displayLanguage.isBlank()) {
                            displayLanguage = languageTag.uppercase(Locale.ROOT)
                        }
                        prompt = r0.f_2.p(R.string.practice_listen_write, arrayOf<Any>(displayLanguage), composer)
                        composerImpl.q(false)
                    }
                    val promptSize = da.a_2.u(12)
                    val promptColor = u0.s_2.q(composer).s
                    u0.e6_2.b(
                        prompt, null, promptColor, promptSize, null, null, 0L, l3.y_2(3), 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 261098,
                    )
                    v.d_2.e(v.g2_2.d(baseModifier, headerSpacing), composer)
                    // With hintVisible true the text is item.original; otherwise a fixed run of
                    // seven escaped placeholder characters is shown, so item.original is not
                    // passed to the text call while hidden.
                    val sentenceText = if (hintVisible.value as Boolean) item.original
                    else "\u2022\u2022\u2022\u2022\u2022\u2022\u2022"
                    val sentenceSize = da.a_2.u(17)
                    val lineHeight = da.a_2.u(23)
                    val medium = e3.b0_2.e
                    val sentenceColor: Long
                    // The same flag picks the colour: a theme colour while shown, and a theme
                    // colour passed with 0.35 through w1.a0_2.b while hidden.
                    if (hintVisible.value as Boolean) {
                        composerImpl.a0(2091622122)
                        sentenceColor = u0.s_2.q(composer).o
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(2091625361)
                        sentenceColor = w1.a0_2.b(0.35f, u0.s_2.q(composer).s)
                        composerImpl.q(false)
                    }
                    u0.e6_2.b(
                        sentenceText, null, sentenceColor, sentenceSize, medium, null, 0L, l3.y_2(3), lineHeight,
                        0, false, 0, 0, null, composer, 1597440, 48, 258986,
                    )
                    composerImpl.q(true)

                    // Exercise card
                    val cardSpacing = 18f
                    // cardSpacing (18) is used for the gap above the card and again as the second
                    // argument of the card's outer modifier call.
                    v.d_2.e(v.g2_2.d(baseModifier, cardSpacing), composer)
                    val cardWidth = v.g2_2.c(baseModifier, 1.0f)
                    val cardRadius = 24f
                    // The card chain stacks full width, a call with cardSpacing and a 0.5 variant
                    // of a theme colour, a fill with another theme colour, a border of borderWidth
                    // (1) with a 0.12 variant, and then v.d_2.w with 20 and 28. Every shape in it
                    // uses cardRadius (24).
                    val cardModifier = p.n_2.f(
                        t1.j_2.j(
                            cardWidth, cardSpacing, d0.e_2.b(cardRadius), 0L,
                            w1.a0_2.b(0.5f, u0.s_2.q(composer).a), 12,
                        ),
                        u0.s_2.q(composer).p, d0.e_2.b(cardRadius),
                    )
                    val borderWidth = 1f
                    val borderedCard = v.d_2.w(
                        p.n_2.g(cardModifier, borderWidth, w1.a0_2.b(0.12f, u0.s_2.q(composer).a), d0.e_2.b(cardRadius)),
                        horizontalPadding, 28f,
                    )
                    val cardPolicy = v.w_2.a(top, centerHorizontally, composer, 48)
                    val cardKey = y0.q_2.s(composer).hashCode()
                    val cardLocalMap = composerImpl.m()
                    val cardMaterialized = p1.a_2.c(borderedCard, composer)
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(cardPolicy, setMeasurePolicy, composer)
                    y0.q_2.E(cardLocalMap, setLocalMap, composer)
                    y0.q_2.E(cardKey, setCompositeKey, composer)
                    y0.q_2.A(composer, applyKeyHash)
                    y0.q_2.E(cardMaterialized, setModifier, composer)
                    val controlsModifier = v.g2_2.c(baseModifier, 1.0f)
                    val controlsHorizontal = v.k_2.h(7f)
                    val controlsVertical = v.k_2.g(16f)
                    // PracticeControlsContent is wrapped under the key 1542628730 and receives the
                    // same holders as the check and restart actions, so the controls and those
                    // actions work on the same instances.
                    v.o0_2.a(
                        controlsModifier, controlsHorizontal, controlsVertical, null, 0, 0,
                        j1.n_2.e(
                            1542628730,
                            PracticeControlsContent(
                                showAnswer, enabled, vibrator, scope, toneGenerator, clipboard, sentences, hasAudio,
                                audioController, context, startTime, scrollState, showHint, cursorState, typedText,
                                measurePolicy, errorState, inputState, controlsExpanded, controlsPressed,
                                controlsCounter, controlsHighlighted, controlsStep, controlsActive, controlsLevel,
                                streak, wrongCount, currentIndex, correctCount, isChecked, isRevealed, hintVisible,
                                speedState, totalCount,
                            ),
                            composer,
                        ),
                        composer, 1573302, 56,
                    )
                    v.d_2.e(v.g2_2.d(baseModifier, 22f), composer)
                    // The play button exists only when hasAudio is true; without audio its group
                    // stays empty and no toggle callback is built.
                    if (hasAudio) {
                        composerImpl.a0(-2017165706)
                        val buttonSize = v.g2_2.j(baseModifier, 44f)
                        val buttonFill = w1.a0_2.b(0.15f, u0.s_2.q(composer).a)
                        val circle = d0.e_2.a
                        val buttonModifier = p.n_2.g(
                            p.n_2.f(buttonSize, buttonFill, circle), borderWidth,
                            w1.a0_2.b(0.25f, u0.s_2.q(composer).a), circle,
                        )
                        // The toggle is rebuilt when isPlaying, audioController, sentences or
                        // hasAudio changes. currentIndex is passed in but not tested, and the
                        // literal 1 is its last argument.
                        val toggleChanged = composerImpl.g(isPlaying) or composerImpl.i(audioController) or
                            composerImpl.i(sentences) or composerImpl.h(hasAudio)
                        var toggle: Any? = composerImpl.O()
                        if (toggleChanged || toggle === empty) {
                            toggle = PlaybackToggleAction(audioController, isPlaying, hasAudio, sentences, currentIndex, 1)
                            composerImpl.k0(toggle)
                        }
                        // The click handler wraps the whole bordered 44-size circle modifier, so
                        // the circle itself is the tap target rather than the icon alone.
                        val clickableButton = clickableWithoutIndication(buttonModifier, toggle as () -> Unit)
                        val buttonPolicy = v.q_2.d(center, false)
                        val buttonKey = y0.q_2.s(composer).hashCode()
                        val buttonLocalMap = composerImpl.m()
                        val buttonMaterialized = p1.a_2.c(clickableButton, composer)
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        y0.q_2.E(buttonPolicy, setMeasurePolicy, composer)
                        y0.q_2.E(buttonLocalMap, setLocalMap, composer)
                        y0.q_2.E(buttonKey, setCompositeKey, composer)
                        y0.q_2.A(composer, applyKeyHash)
                        y0.q_2.E(buttonMaterialized, setModifier, composer)
                        // isPlaying.value is read twice, once for the icon and once for the
                        // matching description: practice_pause while playing, practice_play
                        // otherwise.
                        val icon = if (isPlaying.value as Boolean) da.a_2.r() else k7.e_2.p()
                        val iconDescription = r0.f_2.o(
                            if (isPlaying.value as Boolean) R.string.practice_pause else R.string.practice_play,
                            composer,
                        )
                        val iconTint = u0.s_2.q(composer).a
                        u0.u1_2.b(icon, iconDescription, v.g2_2.j(baseModifier, horizontalPadding), iconTint, composer, 384, 0)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(-2016036531)
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                    // This notice sits inside the non-null item branch, so with no current
                    // sentence it is not shown even when wrongCleared is true.
                    if (wrongCleared) {
                        composerImpl.a0(1109156001)
                        v.d_2.e(v.g2_2.d(baseModifier, 4f), composer)
                        val notice = r0.f_2.o(R.string.practice_wrong_cleared, composer)
                        val noticeSize = da.a_2.u(12)
                        val semiBold = e3.b0_2.g
                        u0.e6_2.b(
                            notice, null, u0.s_2.q(composer).w, noticeSize, semiBold, null, 0L, l3.y_2(3), 0L, 0,
                            false, 0, 0, null, composer, 1597440, 0, 261034,
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(1109610554)
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                }
                composerImpl.q(true)
                composerImpl.q(true)

                // Hint link
                val hintText = "\ud83d\udca1 " + r0.f_2.o(R.string.practice_hint, composer)
                val hintSize = da.a_2.u(13)
                val semiBold = e3.b0_2.g
                val hintColor = hintTextColor
                val hintModifier = v.d_2.x(v.g2_2.c(baseModifier, 1.0f), 0.0f, headerSpacing, 1)
                // HintClickAction gets typedText, streak, errorState and other holders, but it is
                // rebuilt only when vibrator, scope or clipboard changes.
                val hintChanged = composerImpl.i(vibrator) or composerImpl.i(scope) or composerImpl.g(clipboard)
                var hintClick: Any? = composerImpl.O()
                if (hintChanged || hintClick === empty) {
                    hintClick = HintClickAction(
                        typedText, measurePolicy, scrollState, showHint, vibrator, streak, scope, clipboard,
                        errorState,
                    )
                    composerImpl.k0(hintClick)
                }
                // The click handler is attached to the text's own padded modifier, so no separate
                // button surrounds the hint.
                val clickableHint = clickableWithoutIndication(hintModifier, hintClick as () -> Unit)
                u0.e6_2.b(
                    hintText, clickableHint, hintColor, hintSize, semiBold, null, 0L, l3.y_2(3), 0L, 0, false, 0,
                    0, null, composer, 1597824, 0, 261032,
                )

                // Check button
                val checkWidth = v.d_2.x(v.g2_2.c(baseModifier, 1.0f), horizontalPadding, 0.0f, 2)
                val checkPadding = 12f
                // The check button's modifier chain ends with 54, and checkPadding (12) is used
                // both inside that chain and as the shadow argument when active.
                val checkModifier = v.g2_2.d(v.d_2.z(checkWidth, 0.0f, 4f, 0.0f, checkPadding, 5), 54f)
                // canCheck, copied into active, decides the shadow, the brush and the action's
                // first argument. It is also in the rebuild test, so a change of canCheck yields a
                // new CheckAnswerAction that carries the new flag.
                val active = canCheck
                val checkShadow: p1.s_2
                if (active) {
                    composerImpl.a0(-1391443246)
                    checkShadow = t1.j_2.j(baseModifier, checkPadding, d0.e_2.b(16f), 0L, u0.s_2.q(composer).a, 12)
                } else {
                    // When inactive, baseModifier is chained in place of the shadow. Both paths
                    // close with the single q(false) after the if.
                    checkShadow = baseModifier
                    composerImpl.a0(-1391440349)
                }
                composerImpl.q(false)
                val shadowedCheck = checkModifier.c(checkShadow)
                val checkBrush: w1.t0_2
                if (active) {
                    composerImpl.a0(-1391436947)
                    val activeColors = listOf(
                        w1.a0_2(u0.s_2.q(composer).a),
                        w1.a0_2(w1.a0_2.b(0.82f, u0.s_2.q(composer).a)),
                    )
                    checkBrush = w1.s_2.d(brushCompanion, activeColors)
                    composerImpl.q(false)
                } else {
                    composerImpl.a0(-1391431855)
                    // Both inactive entries are the same 0.3 variant of one theme colour, unlike
                    // the active list, whose two entries differ.
                    val inactiveColors = listOf(
                        w1.a0_2(w1.a0_2.b(0.3f, u0.s_2.q(composer).s)),
                        w1.a0_2(w1.a0_2.b(0.3f, u0.s_2.q(composer).s)),
                    )
                    checkBrush = w1.s_2.d(brushCompanion, inactiveColors)
                    composerImpl.q(false)
                }
                val checkBackground = p.n_2.e(shadowedCheck, checkBrush, d0.e_2.b(16f), 4)
                // The test lists ten values. The holders passed to CheckAnswerAction, such as
                // typedText, currentIndex and correctCount, are not among them.
                val checkChanged = composerImpl.h(active) or composerImpl.i(sentences) or composerImpl.h(enabled) or
                    composerImpl.i(vibrator) or composerImpl.g(clipboard) or composerImpl.h(hasAudio) or
                    composerImpl.i(audioController) or composerImpl.i(scope) or composerImpl.i(context) or
                    composerImpl.f(startTime)
                var checkClick: Any? = composerImpl.O()
                if (checkChanged || checkClick === empty) {
                    checkClick = CheckAnswerAction(
                        active, typedText, cursorState, enabled, sentences, currentIndex, correctCount, clipboard,
                        hasAudio, scope, isChecked, vibrator, showHint, audioController, context, startTime,
                        scrollState, errorState, measurePolicy, isRevealed, showAnswer, hintVisible, speedState,
                        totalCount, streak,
                    )
                    composerImpl.k0(checkClick)
                }
                val clickableCheck = clickableWithoutIndication(checkBackground, checkClick as () -> Unit)
                val checkPolicy = v.q_2.d(center, false)
                val checkKey = y0.q_2.s(composer).hashCode()
                val checkLocalMap = composerImpl.m()
                val checkMaterialized = p1.a_2.c(clickableCheck, composer)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                y0.q_2.E(checkPolicy, setMeasurePolicy, composer)
                // These calls read p2.g_2 directly instead of the local references, but they are
                // the same members as setLocalMap, setCompositeKey, applyKeyHash and setModifier,
                // so the block follows the shared sequence.
                y0.q_2.E(checkLocalMap, p2.g_2.e, composer)
                y0.q_2.E(checkKey, p2.g_2.g, composer)
                y0.q_2.A(composer, p2.g_2.h)
                y0.q_2.E(checkMaterialized, p2.g_2.d, composer)
                val checkLabel = r0.f_2.o(R.string.practice_check, composer)
                u0.e6_2.b(
                    checkLabel, null, w1.a0_2.c, da.a_2.u(16), semiBold, null, da.a_2.u(1), null, 0L, 0, false, 0,
                    0, null, composer, 102261120, 0, 261802,
                )
                composerImpl.s()
                composerImpl.s()
                // PracticeCelebration is composed with the literal 6 only while isChecked.value is
                // true, and it comes after the check button in this branch.
                if (isChecked.value as Boolean) {
                    composerImpl.a0(-1495392314)
                    PracticeCelebration(6, composer)
                    composerImpl.t()
                } else {
                    composerImpl.a0(-1495324083)
                    composerImpl.t()
                }
                composerImpl.t()
            }
            // This call runs after either branch, following the summary or the exercise column,
            // and closes the work started before isRevealed was read.
            composerImpl.s()
        } else {
            // Reached when composerImpl.R returns false; none of the layout code above runs in
            // this pass.
            composerImpl.U()
        }
    }
}
