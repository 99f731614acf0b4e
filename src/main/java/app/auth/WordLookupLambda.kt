/*
 * Renders one of five Compose bodies from a single invoke method, with the branch chosen by kind.
 * The constructors fill kind, first, second and state, and invoke casts first and second to the
 * types its branch expects. state is the MutableState every branch uses: the code entry row reads
 * CodeEntryState from it, the menu branches hand it to their click objects, and the sheet reads a
 * WordLookupReply? from it. Click objects are built once and reused until the values they depend
 * on change. Each container block follows the same call order: d0, then l(nodeFactory) or n0
 * depending on S, then the E and A setter calls, and finally a closing q(true).
 */
package app.auth

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.WordLookupReply
import app.compose.lambda.o2_2
import app.compose.lambda.r1_2
import e3.b0_2
import app.audio.SessionViewModel
import gb.g0_2
import j1.n_2
import m.d0_2
import app.practice.PlaybackSpeedOptions
import app.practice.SelectedCheckLambda
import app.practice.SpeedSelectAction
import app.practice.TextScaleOptions
import app.sheet.e6_2
import app.sheet.l4_2
import app.sheet.p0_2
import app.sheet.r0_2
import app.sheet.x5_2
import app.sheet.y_2
import v.b2_2
import v.g2_2
import v.m1_2
import v.w_2
import v.z_2
import w1.m0_2
import y0.d1
import y0.q_2
import y0.t2_2
import androidx.compose.runtime.MutableState

/**
 * Composable content shared by several screens; [kind] selects which one:
 * 0 code entry row, 1 two-item dropdown menu, 2 and 3 value dropdown menus,
 * 4 word lookup bottom sheet.
 */
class WordLookupLambda : tb.f_2<Any?, Any?, Any?, Any?> {
    /**
     * Branch selector for invoke. The SessionViewModel constructor sets 2, the
     * reply/loading/context constructor sets 4, and the four-argument constructor accepts any
     * value. Every value other than 0 to 3, not only 4, takes the else branch, which casts first
     * to MutableState and second to Context.
     */
    @JvmField
    val kind: Int

    /**
     * Per kind this holds a CodeEntryViewModel (0), the first menu callback (1), a
     * SessionViewModel (2), an ExoPlayer (3) or the loading MutableState (else). A value of the
     * wrong type makes the cast in invoke throw ClassCastException.
     */
    @JvmField
    val first: Any?

    @JvmField
    val state: MutableState

    /**
     * Per kind this holds the target String (0), the second menu callback (1), the selected t2_2
     * (2), the speed d1 (3) or a Context (else).
     */
    @JvmField
    val second: Any?

    constructor(viewModel: SessionViewModel, state: MutableState, selected: t2_2) {
        // This constructor always produces the scale menu branch. selected is kept in second and
        // later marks the current item.
        kind = 2
        first = viewModel
        this.state = state
        second = selected
    }

    /**
     * The casts of Any? to the generic callback types are unchecked. A callback of the wrong shape
     * would fail only when it is invoked, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both row policies use this alignment: the one in the code entry row and the one in the
        // sheet's word header row.
        val centerVertically = p1.b_2.l
        // Every branch returns this value, whichever content it emits.
        val unit = g0_2.a
        // Every cached-callback check compares the object returned by O() against this marker by
        // identity (===). A match forces a new object to be built and stored with k0.
        val emptyMarker = y0.j_2.b
        val secondArg = second
        val firstArg = first
        // Copied once so that all branches, and the click objects they create, capture the same
        // MutableState instance.
        val boundState = state
        when (kind) {
            0 -> {
                // Code entry row shown inside AnimatedVisibility
                val viewModel = firstArg as CodeEntryViewModel
                // The target is captured by the submit object. Because g(target) is part of the
                // rebuild check, a new target produces a new submit object on the next
                // composition.
                val target = secondArg as String
                receiver as d0_2
                val composer = composerArg as y0.k_2
                changedArg as Int
                val modifierCompanion = p1.s_2.Companion
                val rowModifier = v.d_2.z(g2_2.c(modifierCompanion, 1.0f), 0.0f, 12f, 0.0f, 0.0f, 13)
                val rowPolicy = b2_2.a(v.k_2.a, centerVertically, composer, 48)
                val composerImpl = composer as y0.g0_2
                // Long.hashCode XORs the upper and lower 32 bits of T. For example, T =
                // 0x1_0000_0002 gives 1 xor 2 = 3. The result is handed to E with p2.g_2.g.
                val compositeKey = java.lang.Long.hashCode(composerImpl.T)
                val localMap = composerImpl.m()
                val materialized = p1.a_2.c(rowModifier, composer)
                val nodeFactory = p2.g_2.b
                composerImpl.d0()
                // When S is true the block is created through l(nodeFactory); otherwise n0 runs.
                // The setter calls that follow run in both cases.
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                // Setter order used for every container in this class: policy, locals, composite
                // key, then A with p2.g_2.h, then the materialized modifier.
                q_2.E(rowPolicy, p2.g_2.f, composer)
                q_2.E(localMap, p2.g_2.e, composer)
                q_2.E(compositeKey, p2.g_2.g, composer)
                q_2.A(composer, p2.g_2.h)
                q_2.E(materialized, p2.g_2.d, composer)
                // The code is read from state on every composition, so the field always shows the
                // latest CodeEntryState.code.
                val code = (boundState.value as CodeEntryState).code
                // The handler is a function reference to CodeEntryViewModel.onCode(String). It is
                // rebuilt only when i(viewModel) is true or no object has been stored yet.
                val viewModelChanged = composerImpl.i(viewModel)
                var onCode = composerImpl.O()
                if (viewModelChanged || onCode === emptyMarker) {
                    onCode = o2_2(1, viewModel, CodeEntryViewModel::class.java, "onCode", "onCode(Ljava/lang/String;)V", 0, 6)
                    composerImpl.k0(onCode)
                }
                if (!(1.0f > 0.0)) {
                    w.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = m1_2(1.0f, true)
                val keyboardOptions = r1_2(3, 7, 115)
                // One radius value feeds both the field shape and the button shape, so the two
                // corners match.
                val cornerRadius = 14f
                val fieldShape = d0.e_2.b(cornerRadius)
                val fieldColors = app.egg.AppTextFields.colors(composer)
                x5_2.a(code, onCode as tb.c_2<String, g0_2>, weight, false, null, CodeEntryComposables.label, null,
                        CodeEntryComposables.placeholder, null, keyboardOptions, null, true, 0, 0, fieldShape, fieldColors,
                        composer, 102236160, 12779520, 1932984)
                // Horizontal gap of 10f between the text field and the submit button.
                v.d_2.e(g2_2.j(modifierCompanion, 10f), composer)
                // The button is enabled only while no countdown is running and no submit is in
                // flight. For example, countdown 0 with submitting false enables it, while
                // countdown 5 disables it whatever submitting is.
                val enabled = (boundState.value as CodeEntryState).countdown == 0 &&
                        !(boundState.value as CodeEntryState).submitting
                val buttonModifier = g2_2.d(modifierCompanion, 56f)
                val buttonShape = d0.e_2.b(cornerRadius)
                val buttonColors = y_2.a(x8.AppColors.primary, 0L, composer, 14)
                // Kotlin's Boolean or does not short-circuit, so both i(viewModel) and g(target)
                // run on every composition. Neither check is skipped when the first one is already
                // true.
                val submitChanged = composerImpl.i(viewModel) or composerImpl.g(target)
                var onSubmit = composerImpl.O()
                if (submitChanged || onSubmit === emptyMarker) {
                    // This object is built from viewModel, the constant 18 and target. It is
                    // stored with k0 and reused until one of those inputs changes.
                    onSubmit = a0.j_2(viewModel, 18, target)
                    composerImpl.k0(onSubmit)
                }
                // The button label comes from StateContentLambda with the same state and the
                // constant 3, so the label follows CodeEntryState as well.
                u0.s_2.b(onSubmit as tb.a_2<g0_2>, buttonModifier, enabled, buttonShape, buttonColors, null, null, null,
                        n_2.e(-653318380, StateContentLambda(boundState, 3), composer), composer, 805306416, 480)
                // Closes the container opened by d0 at the start of this branch.
                composerImpl.q(true)
                return unit
            }
            1 -> {
                // DropdownMenu with two fixed items
                val onFirst = firstArg as tb.a_2<g0_2>
                val onSecond = secondArg as tb.a_2<g0_2>
                receiver as z_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                // shouldRender is false only when bit 0x10 of changed is set and bit 0x01 is
                // clear. For example, changed = 16 gives false and changed = 17 gives true. Both
                // the flag and bit 1 go to R.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as y0.g0_2
                // When R returns false, nothing in the menu is emitted and U is called instead.
                if (composerImpl.R(changed and 1, shouldRender)) {
                    val firstText = app.practice.SessionComposables.firstItemText
                    // Each item's click object is keyed only on its own callback, so changing one
                    // callback rebuilds only that item's wrapper.
                    val firstChanged = composerImpl.g(onFirst)
                    var firstClick = composerImpl.O()
                    if (firstChanged || firstClick === emptyMarker) {
                        firstClick = app.home.MenuItemClick(onFirst, boundState, 2)
                        composerImpl.k0(firstClick)
                    }
                    u0.n_2.b(firstText, firstClick as tb.a_2<g0_2>, null, app.practice.SessionComposables.firstItemIcon, null,
                            false, null, null, composer, 3078, 500)
                    val secondText = app.practice.SessionComposables.secondItemText
                    val secondChanged = composerImpl.g(onSecond)
                    var secondClick = composerImpl.O()
                    if (secondChanged || secondClick === emptyMarker) {
                        secondClick = app.home.MenuItemClick(onSecond, boundState, 3)
                        composerImpl.k0(secondClick)
                    }
                    u0.n_2.b(secondText, secondClick as tb.a_2<g0_2>, null, app.practice.SessionComposables.secondItemIcon, null,
                            false, null, null, composer, 3078, 500)
                } else {
                    // This runs in place of the two items when R declines.
                    composerImpl.U()
                }
                return unit
            }
            2 -> {
                // DropdownMenu listing the scale values, the current one marked
                val viewModel = firstArg as SessionViewModel
                val selected = secondArg as t2_2
                receiver as z_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, shouldRender)) {
                    // Items are emitted in the order of TextScaleOptions.values. An empty list
                    // emits no items but still returns normally.
                    val iterator = TextScaleOptions.values.iterator()
                    while (iterator.hasNext()) {
                        // Each entry is cast to Number before toFloat, so both Int and Double
                        // entries are accepted. A non-numeric entry throws ClassCastException.
                        val floatValue = (iterator.next() as Number).toFloat()
                        // The item label is ValueTextLambda(floatValue, 1, 0); the 1 distinguishes
                        // it from the speed menu, which uses 2.
                        val itemText = n_2.e(662866705, app.home.ValueTextLambda(floatValue, 1, 0.toByte()), composer)
                        // The click object is checked against both the view model and this item's
                        // float. Because or does not short-circuit, d(floatValue) runs for every
                        // item.
                        val itemChanged = composerImpl.i(viewModel) or composerImpl.d(floatValue)
                        var onClick = composerImpl.O()
                        if (itemChanged || onClick === emptyMarker) {
                            // The click captures the view model, the item's value and state. The
                            // trailing 1 pairs with the SelectedCheckLambda constant 1 used just
                            // below.
                            onClick = app.practice.ScaleSelectAction(viewModel, floatValue, boundState, 1)
                            composerImpl.k0(onClick)
                        }
                        u0.n_2.b(itemText, onClick as tb.a_2<g0_2>, null, null,
                                n_2.e(2103250829, SelectedCheckLambda(floatValue, selected, 1), composer),
                                false, null, null, composer, 24582, 492)
                    }
                } else {
                    // Reached when R declines; no items are emitted.
                    composerImpl.U()
                }
                return unit
            }
            3 -> {
                // DropdownMenu listing the playback speeds, the current one marked
                val player = firstArg as ExoPlayer
                val speedState = secondArg as d1
                receiver as z_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, shouldRender)) {
                    // Same item loop as the scale menu, but over PlaybackSpeedOptions.values, with
                    // speedState as the selection source.
                    val iterator = PlaybackSpeedOptions.values.iterator()
                    while (iterator.hasNext()) {
                        val floatValue = (iterator.next() as Number).toFloat()
                        val itemText = n_2.e(308164999, app.home.ValueTextLambda(floatValue, 2, 0.toByte()), composer)
                        // The check order is reversed compared with the scale menu (d first, then
                        // i). Both calls still run every time because or does not short-circuit.
                        val itemChanged = composerImpl.d(floatValue) or composerImpl.i(player)
                        var onClick = composerImpl.O()
                        if (itemChanged || onClick === emptyMarker) {
                            // The speed action receives the player, the speed state and state, so
                            // a single click can touch all three.
                            onClick = SpeedSelectAction(floatValue, player, speedState, boundState)
                            composerImpl.k0(onClick)
                        }
                        u0.n_2.b(itemText, onClick as tb.a_2<g0_2>, null, null,
                                n_2.e(1556589827, SelectedCheckLambda(floatValue, speedState, 2), composer),
                                false, null, null, composer, 24582, 492)
                    }
                } else {
                    // Reached when R declines; no speed items are emitted.
                    composerImpl.U()
                }
                return unit
            }
            else -> {
                // ModalBottomSheet content: loading, the looked-up word, or a not-found message
                val loading: t2_2 = firstArg as MutableState
                // The Context is used only by the audio button's click object.
                val context = secondArg as Context
                receiver as z_2
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val shouldRender = (changed and 0x11) != 16
                // Only this low bit and shouldRender go to R, just as in the menu branches.
                val skipFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(skipFlag, shouldRender)) {
                    val modifierCompanion = p1.s_2.Companion
                    // The sheet column fills the width and is given 20f and 16f values through x
                    // and z; these wrap the other sheet content.
                    val sheetModifier = v.d_2.r(v.d_2.z(v.d_2.x(g2_2.c(modifierCompanion, 1.0f), 20f, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, 16f, 7))
                    val top = v.k_2.c
                    val start = p1.b_2.n
                    // The column policy built from top and start is rebuilt the same way for the
                    // header column and the in-sentence block.
                    val columnPolicy = w_2.a(top, start, composer, 0)
                    val replyState: t2_2 = boundState
                    val compositeKey = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.m()
                    val materialized = p1.a_2.c(sheetModifier, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    // The setter keys are stored in locals so every nested container below reuses
                    // them instead of reading p2.g_2 again.
                    val setPolicy = p2.g_2.f
                    q_2.E(columnPolicy, setPolicy, composer)
                    val setLocals = p2.g_2.e
                    q_2.E(localMap, setLocals, composer)
                    val setKey = p2.g_2.g
                    q_2.E(compositeKey, setKey, composer)
                    val applyKey = p2.g_2.h
                    q_2.A(composer, applyKey)
                    val setModifier = p2.g_2.d
                    q_2.E(materialized, setModifier, composer)
                    // The reply may be null, for example before any lookup has stored a result.
                    val value = replyState.value as WordLookupReply?
                    val isLoading = loading.value as Boolean
                    val center = p1.b_2.f
                    // Loading wins over everything else: while it is true the spinner box appears
                    // even if a reply is already present. Otherwise a reply with a non-empty word
                    // is shown, and a null reply or a word of length 0 falls to the not-found box.
                    if (isLoading) {
                        // Each branch here opens with a0 using its own constant and ends with
                        // q(false). The empty else branches further down do the same, so every
                        // path keeps the a0/q pairs balanced.
                        composerImpl.a0(-1833492570)
                        // The loading box is 160f tall, while the not-found box below is 140f.
                        val boxModifier = g2_2.d(g2_2.c(modifierCompanion, 1.0f), 160f)
                        val boxPolicy = v.q_2.d(center, false)
                        val boxKey = java.lang.Long.hashCode(composerImpl.T)
                        val boxLocals = composerImpl.m()
                        val boxMaterialized = p1.a_2.c(boxModifier, composer)
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        q_2.E(boxPolicy, setPolicy, composer)
                        q_2.E(boxLocals, setLocals, composer)
                        // This call is given boxKey, setKey and applyKey, the same values the code
                        // entry row passes to E and A separately.
                        android.support.v4.media.session.a_2.t(boxKey, composer, setKey, composer, applyKey)
                        q_2.E(boxMaterialized, setModifier, composer)
                        l4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        // q(true) closes the box container, and q(false) then closes the a0 group
                        // opened for this branch.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else if (value != null && value.word.length != 0) {
                        composerImpl.a0(-1003187350)
                        val rowModifier = g2_2.c(modifierCompanion, 1.0f)
                        val rowPolicy = b2_2.a(v.k_2.a, centerVertically, composer, 48)
                        val rowKey = java.lang.Long.hashCode(composerImpl.T)
                        val rowLocals = composerImpl.m()
                        val rowMaterialized = p1.a_2.c(rowModifier, composer)
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        q_2.E(rowPolicy, setPolicy, composer)
                        q_2.E(rowLocals, setLocals, composer)
                        android.support.v4.media.session.a_2.t(rowKey, composer, setKey, composer, applyKey)
                        q_2.E(rowMaterialized, setModifier, composer)
                        if (!(1.0f > 0.0)) {
                            w.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The header column gets this weight. The optional audio button follows it
                        // in the same row.
                        val weight = m1_2(1.0f, true)
                        val headerPolicy = w_2.a(top, start, composer, 0)
                        val headerKey = java.lang.Long.hashCode(composerImpl.T)
                        val headerLocals = composerImpl.m()
                        val headerMaterialized = p1.a_2.c(weight, composer)
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        q_2.E(headerPolicy, setPolicy, composer)
                        q_2.E(headerLocals, setLocals, composer)
                        android.support.v4.media.session.a_2.t(headerKey, composer, setKey, composer, applyKey)
                        q_2.E(headerMaterialized, setModifier, composer)
                        val word = value.word
                        val wordSize = da.a_2.u(26)
                        val wordWeight = b0_2.h
                        val colorSchemeLocal = r0_2.a
                        // The word is drawn in field o of the p0_2 read through r0_2.a; secondary
                        // lines use field s.
                        e6_2.b(word, null, (composerImpl.k(colorSchemeLocal) as p0_2).o, wordSize, wordWeight, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                        // The reading line appears only when the reading is non-empty. It is
                        // passed to o0.j_2.k between two "/" arguments.
                        if (value.reading.length > 0) {
                            composerImpl.a0(-528871256)
                            val reading = o0.j_2.k("/", value.reading, "/")
                            val readingSize = da.a_2.u(15)
                            e6_2.b(reading, null, (composerImpl.k(colorSchemeLocal) as p0_2).s, readingSize, null, null,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-528706956)
                            composerImpl.q(false)
                        }
                        // Closes the header column before the audio button is added to the row.
                        composerImpl.q(true)
                        // The speaker button appears only when audio_base64 is non-empty. Its
                        // click object captures the whole reply, not just the audio field.
                        if (value.audio_base64.length > 0) {
                            composerImpl.a0(-1851990809)
                            // The click object is rebuilt when the context or the reply object
                            // changes, so a new lookup result never plays stale audio.
                            val audioChanged = composerImpl.i(context) or composerImpl.g(value)
                            var onPlay = composerImpl.O()
                            if (audioChanged || onPlay === emptyMarker) {
                                onPlay = app.home.ContextActionLambda(context, 5, value)
                                composerImpl.k0(onPlay)
                            }
                            u0.s_2.h(onPlay as tb.a_2<g0_2>, null, false, null, null, app.practice.SessionComposables.speakerIcon,
                                    composer, 1572864, 62)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1851691938)
                            composerImpl.q(false)
                        }
                        // Closes the word row; everything below stacks in the outer column.
                        composerImpl.q(true)
                        val posLength = value.pos.length
                        val rectangleShape = m0_2.b
                        // The part-of-speech badge follows an 8f spacer. Its background is built
                        // from 0.12f and the primary color, clipped and then padded 10f by 3f.
                        if (posLength > 0) {
                            composerImpl.a0(-1002223498)
                            v.d_2.e(g2_2.d(modifierCompanion, 8f), composer)
                            val pos = value.pos
                            val posSize = da.a_2.u(12)
                            val labelWeight = b0_2.g
                            val accent = x8.AppColors.primary
                            e6_2.b(pos, v.d_2.w(p.n_2.f(t1.j_2.c(modifierCompanion, d0.e_2.a()),
                                    w1.a0_2.b(0.12f, accent), rectangleShape), 10f, 3f),
                                    accent, posSize, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    1597440, 0, 262056)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1001820839)
                            composerImpl.q(false)
                        }
                        // The definition goes through LabeledText with the vocab_definition string
                        // resource and only appears when non-empty.
                        if (value.definition.length > 0) {
                            composerImpl.a0(-1001765783)
                            app.practice.SessionComposables.LabeledText(r0.f_2.o(R.string.vocab_definition, composer),
                                    value.definition, composer, 0)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1001658151)
                            composerImpl.q(false)
                        }
                        // The in-sentence meaning box is separated by 14f and drawn on a 0.08f
                        // primary background. Its 12f value sets both the corner argument and the
                        // inner padding.
                        if (value.context_meaning.length > 0) {
                            composerImpl.a0(-1001578977)
                            v.d_2.e(g2_2.d(modifierCompanion, 14f), composer)
                            val fillWidth = g2_2.c(modifierCompanion, 1.0f)
                            val boxPadding = 12f
                            val meaningModifier = v.d_2.v(p.n_2.f(t1.j_2.c(fillWidth, d0.e_2.b(boxPadding)),
                                    w1.a0_2.b(0.08f, x8.AppColors.primary), rectangleShape), boxPadding)
                            val meaningPolicy = w_2.a(top, start, composer, 0)
                            val meaningKey = java.lang.Long.hashCode(composerImpl.T)
                            val meaningLocals = composerImpl.m()
                            val meaningMaterialized = p1.a_2.c(meaningModifier, composer)
                            composerImpl.d0()
                            if (composerImpl.S) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.n0()
                            }
                            q_2.E(meaningPolicy, setPolicy, composer)
                            q_2.E(meaningLocals, setLocals, composer)
                            android.support.v4.media.session.a_2.t(meaningKey, composer, setKey, composer, applyKey)
                            q_2.E(meaningMaterialized, setModifier, composer)
                            val title = r0.f_2.o(R.string.vocab_in_sentence, composer)
                            val titleSize = da.a_2.u(12)
                            val labelWeight = b0_2.g
                            e6_2.b(title, null, (composerImpl.k(colorSchemeLocal) as p0_2).s, titleSize, labelWeight, null,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                            v.d_2.e(g2_2.d(modifierCompanion, 4f), composer)
                            val contextMeaning = value.context_meaning
                            val bodySize = da.a_2.u(14)
                            e6_2.b(contextMeaning, null, (composerImpl.k(colorSchemeLocal) as p0_2).o, bodySize, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                            // q(true) closes the meaning column and q(false) closes its a0 group.
                            composerImpl.q(true)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1000877447)
                            composerImpl.q(false)
                        }
                        // The example translation is checked only inside this block. A reply that
                        // has a translation but no example shows neither.
                        if (value.example.length > 0) {
                            composerImpl.a0(-1000808472)
                            v.d_2.e(g2_2.d(modifierCompanion, 14f), composer)
                            val title = r0.f_2.o(R.string.vocab_example, composer)
                            val titleSize = da.a_2.u(12)
                            val labelWeight = b0_2.g
                            e6_2.b(title, null, (composerImpl.k(colorSchemeLocal) as p0_2).s, titleSize, labelWeight, null,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                            v.d_2.e(g2_2.d(modifierCompanion, 4f), composer)
                            val example = value.example
                            val bodySize = da.a_2.u(14)
                            e6_2.b(example, null, (composerImpl.k(colorSchemeLocal) as p0_2).o, bodySize, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                            if (value.example_translation.length > 0) {
                                composerImpl.a0(-1000317928)
                                val exampleTranslation = value.example_translation
                                val translationSize = da.a_2.u(12)
                                e6_2.b(exampleTranslation, null, (composerImpl.k(colorSchemeLocal) as p0_2).s,
                                        translationSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                        24576, 0, 262122)
                                composerImpl.q(false)
                            } else {
                                composerImpl.a0(-1000198919)
                                composerImpl.q(false)
                            }
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1000177095)
                            composerImpl.q(false)
                        }
                        // Closes the a0 group of the reply branch, after the row and all optional
                        // sections.
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(-1003548159)
                        // Not-found box: full width, 140f tall, with its content positioned by
                        // center.
                        val boxModifier = g2_2.d(g2_2.c(modifierCompanion, 1.0f), 140f)
                        val boxPolicy = v.q_2.d(center, false)
                        val boxKey = java.lang.Long.hashCode(composerImpl.T)
                        val boxLocals = composerImpl.m()
                        val boxMaterialized = p1.a_2.c(boxModifier, composer)
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        q_2.E(boxPolicy, setPolicy, composer)
                        q_2.E(boxLocals, setLocals, composer)
                        android.support.v4.media.session.a_2.t(boxKey, composer, setKey, composer, applyKey)
                        q_2.E(boxMaterialized, setModifier, composer)
                        // This message appears both for a null reply and for a reply whose word is
                        // empty.
                        val message = r0.f_2.o(R.string.vocab_not_found, composer)
                        val colorSchemeLocal = r0_2.a
                        e6_2.b(message, null, (composerImpl.k(colorSchemeLocal) as p0_2).s, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    // Closes the outer sheet column opened before the three-way choice.
                    composerImpl.q(true)
                } else {
                    // Reached when R declines; the sheet body is not emitted.
                    composerImpl.U()
                }
                return unit
            }
        }
    }

    /**
     * General constructor: kind is stored unchecked, so the caller must supply first and second in
     * the types that kind's branch casts to.
     */
    constructor(first: Any?, second: Any?, state: MutableState, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.state = state
    }

    /**
     * Sheet constructor. The argument order differs from the field order: the reply goes to state,
     * loading to first and context to second.
     */
    constructor(reply: MutableState, loading: MutableState, context: Context) {
        kind = 4
        state = reply
        first = loading
        second = context
    }
}
