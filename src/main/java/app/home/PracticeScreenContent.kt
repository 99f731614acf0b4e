/*
 * Implements a three-argument composable lambda with two layouts, selected by the kind that each
 * secondary constructor fixes. Kind 0 builds a row whose first element and column texts depend on
 * audioMode: with it, an l4_2 element plus title and optional subtitle; without it, the icon
 * tinted with AccentColor plus label1 and label2. Kind 1 shows, while state holds false, a
 * progress line built from counter and the list size and a u0.s_2.h control whose click action is
 * a remembered ToggleAction. In both kinds work happens only when composerImpl.R returns true for
 * bits of flags; otherwise U() is called.
 */
package app.home

import club.dorvevex.linva.R

import app.practice.ToggleAction

import app.sheet.e6_2
import app.sheet.l4_2
import app.sheet.p0_2
import app.sheet.r0_2
import app.sheet.u1_2
import app.sheet.w6_2
import app.sheet.x6_2

import v.b2_2
import v.g2_2
import v.m1_2

import app.audio.PlaybackController
import app.theme.AccentColor

import y0.f1_2
import androidx.compose.runtime.MutableState
import app.chat.ui.PracticeContent

/**
 * The five Any? fields are positional slots whose meaning depends on kind. invoke casts them back,
 * so a secondary constructor passing values in another order would fail with ClassCastException
 * during composition, not at construction.
 */
internal class PracticeScreenContent private constructor(
    private val kind: Int,
    private val audioMode: Boolean,
    private val content: Any?,
    private val actions: Any?,
    private val header: Any?,
    private val footer: Any?,
    private val trailer: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Kind 1 slots: content is the list, actions the PlaybackController, header the state whose
     * true value suppresses the output, footer the counter, trailer the onClick state.
     */
    constructor(
        list: List<*>,
        playback: PlaybackController,
        audioMode: Boolean,
        state: MutableState,
        counter: f1_2,
        onClick: MutableState,
    ) : this(1, audioMode, list, playback, state, counter, onClick)

    /**
     * Kind 0 slots hold icon, title, subtitle, label1 and label2 in that order. The icon and
     * labels are used only without audioMode, title and subtitle only with it.
     */
    constructor(
        audioMode: Boolean,
        icon: c2.h_2,
        title: String,
        subtitle: String?,
        label1: String,
        label2: String,
    ) : this(0, audioMode, icon, title, subtitle, label1, label2)

    override fun invoke(scope: Any?, composerArg: Any?, flags: Any?) {
        when (kind) {
            0 -> {
                val icon = content as c2.h_2
                val title = actions as String
                // subtitle is the only nullable slot; title, label1 and label2 are cast to
                // non-null String and throw if the slot holds null.
                val subtitle = header as String?
                val label1 = footer as String
                val label2 = trailer as String
                val composer = composerArg as y0.k_2
                val intValue = flags as Int
                val composerImpl = composer as y0.g0_2
                // The arguments come from two bits of flags: 16 gives (0, false), 17 gives (1,
                // true), 0 gives (0, true). No other bits affect them.
                if (composerImpl.R(
                        intValue and 1,
                        (intValue and 0x11) != 16
                    )
                ) {
                    val modifier = p1.s_2.Companion
                    // One base modifier is reused throughout: here with 1.0f and 14, later with
                    // the sizes 20, 22 and 10.
                    val rowModifier = v.d_2.v(g2_2.c(modifier, 1.0f), 14)
                    val rowMeasurePolicy = b2_2.a(v.k_2.a, p1.b_2.l, composer, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = p1.a_2.c(rowModifier, composer)
                    val nodeFactory = p2.g_2.b
                    // Row layout node: create on first composition, reuse afterwards
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    // The four p2.g_2 setters are read once and reused for the nested column, so
                    // row and column receive measure policy, locals, hash and modifier in the same
                    // order.
                    val setMeasurePolicy = p2.g_2.f
                    y0.q_2.E(rowMeasurePolicy, setMeasurePolicy, composer)
                    val setLocals = p2.g_2.e
                    y0.q_2.E(rowLocals, setLocals, composer)
                    val setHash = p2.g_2.g
                    y0.q_2.E(rowHash, setHash, composer)
                    val setHashUpdater = p2.g_2.h
                    y0.q_2.A(composer, setHashUpdater)
                    val setModifier = p2.g_2.d
                    y0.q_2.E(rowMaterialized, setModifier, composer)
                    // alignStart is used only by the column's measure policy, in both branches.
                    val alignStart = p1.b_2.n
                    // The branches differ only in their first element and in which texts fill the
                    // column; the 10-sized element, the weighted column and the setter sequence
                    // are the same.
                    if (audioMode) {
                        composerImpl.a0(-1403686050)
                        l4_2.a(g2_2.j(modifier, 20), 0L, 2, 0L, 0, 0.0f, composer, 390, 58)
                        v.d_2.e(g2_2.j(modifier, 10), composer)
                        val weight = 1.0f
                        // weight is fixed at 1.0f, so the check passes and the clamp below keeps
                        // 1.0f.
                        if (!(weight > 0.0)) {
                            w.a_2.a("invalid weight; must be greater than zero")
                        }
                        val columnModifier = m1_2(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                        val columnMeasurePolicy = v.w_2.a(v.k_2.c, alignStart, composer, 0)
                        val columnHash = composerImpl.T.hashCode()
                        val columnLocals = composerImpl.m()
                        val columnMaterialized = p1.a_2.c(columnModifier, composer)
                        // Column layout node holding the texts
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        y0.q_2.E(columnMeasurePolicy, setMeasurePolicy, composer)
                        y0.q_2.E(columnLocals, setLocals, composer)
                        // The hash and its updater are applied in one call here instead of the
                        // separate E and A calls used for the row.
                        android.support.v4.media.session.a_2.t(columnHash, composer, setHash, composer, setHashUpdater)
                        y0.q_2.E(columnMaterialized, setModifier, composer)
                        // The title uses field k of the w6_2 value and color s of the p0_2 value;
                        // the subtitle uses field l and that same color passed with 0.7 through
                        // w1.a0_2.b.
                        val titleStyle = (composerImpl.k(x6_2.a) as w6_2).k
                        e6_2.b(
                            title,
                            null,
                            (composerImpl.k(r0_2.a) as p0_2).s,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                        // Both branches call a0 with their own key and then q(false), so the call
                        // sequence stays balanced whether or not subtitle is null.
                        if (subtitle != null) {
                            composerImpl.a0(-1940772332)
                            val subtitleStyle = (composerImpl.k(x6_2.a) as w6_2).l
                            e6_2.b(
                                subtitle,
                                null,
                                w1.a0_2.b(0.7f, (composerImpl.k(r0_2.a) as p0_2).s),
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                subtitleStyle,
                                composer,
                                0,
                                0,
                                131066
                            )
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(-1940599631)
                            composerImpl.q(false)
                        }
                        // q(true) matches the column's d0 and q(false) the a0 of this branch; the
                        // row's d0 is matched after the branch.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(-1403075939)
                        u1_2.b(
                            icon,
                            null,
                            g2_2.j(modifier, 22),
                            AccentColor,
                            composer,
                            432,
                            0
                        )
                        v.d_2.e(g2_2.j(modifier, 10), composer)
                        val weight = 1.0f
                        if (!(weight > 0.0)) {
                            w.a_2.a("invalid weight; must be greater than zero")
                        }
                        val columnModifier = m1_2(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                        val columnMeasurePolicy = v.w_2.a(v.k_2.c, alignStart, composer, 0)
                        val columnHash = composerImpl.T.hashCode()
                        val columnLocals = composerImpl.m()
                        val columnMaterialized = p1.a_2.c(columnModifier, composer)
                        // Column layout node holding the texts
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        y0.q_2.E(columnMeasurePolicy, setMeasurePolicy, composer)
                        y0.q_2.E(columnLocals, setLocals, composer)
                        android.support.v4.media.session.a_2.t(columnHash, composer, setHash, composer, setHashUpdater)
                        y0.q_2.E(columnMaterialized, setModifier, composer)
                        // label1 takes style k with color o, while label2 takes style l with color
                        // s, the same pairing as the subtitle uses.
                        val label1Style = (composerImpl.k(x6_2.a) as w6_2).k
                        e6_2.b(
                            label1,
                            null,
                            (composerImpl.k(r0_2.a) as p0_2).o,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            label1Style,
                            composer,
                            0,
                            0,
                            131066
                        )
                        val label2Style = (composerImpl.k(x6_2.a) as w6_2).l
                        e6_2.b(
                            label2,
                            null,
                            (composerImpl.k(r0_2.a) as p0_2).s,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            label2Style,
                            composer,
                            0,
                            0,
                            131066
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    // Ends the row started before the audioMode branch.
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }

            else -> {
                // Slots are cast back in the order the first secondary constructor stored them.
                val list = content as List<*>
                val playback = actions as PlaybackController
                val state = header as MutableState
                val counter = footer as f1_2
                val onClick = trailer as MutableState
                val composer = composerArg as y0.k_2
                val intValue = flags as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(
                        intValue and 1,
                        (intValue and 0x11) != 16
                    )
                ) {
                    // When state holds true, only a0 and q(false) run, so neither the progress
                    // text nor the control is emitted.
                    if (!(state.value as Boolean)) {
                        composerImpl.a0(2095207437)
                        // The first format argument is counter.h() + 1, the second list.size: h()
                        // = 0 with a 5-item list gives (1, 5), and h() = 4 gives (5, 5).
                        val progress = r0.f_2.p(
                            R.string.practice_progress,
                            arrayOf<Any>(
                                (counter.h() + 1),
                                list.size
                            ), composer
                        )
                        val fontSize = da.a_2.u(14)
                        val fontWeight = e3.b0_2.g
                        val textColor = (composerImpl.k(r0_2.a) as p0_2).s
                        // Unlike the row texts, this one passes fontSize 14 and fontWeight
                        // directly with no style, on a v.d_2.z modifier that has 4 among its
                        // arguments.
                        e6_2.b(
                            progress,
                            v.d_2.z(p1.s_2.Companion, 0.0f, 0.0f, 4, 0.0f, 11),
                            textColor,
                            fontSize,
                            fontWeight,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1597488,
                            0,
                            262_056
                        )
                        // `or` on Boolean does not short-circuit, so i(playback), i(list) and
                        // h(audioMode) are all called on every pass, whatever the earlier results.
                        val changed = composerImpl.i(playback) or composerImpl.i(list)
                        val changedAll = changed or composerImpl.h(audioMode)
                        // Remembered click action, rebuilt when its inputs change
                        var onToggle = composerImpl.O()
                        // A new action is also built when O() returns the y0.j_2.b marker, as it
                        // does before anything has been stored.
                        if (changedAll || onToggle === y0.j_2.b) {
                            val action = ToggleAction(playback, onClick, audioMode, list, counter, 0)
                            // k0 stores the new action, so later passes read it back from O()
                            // instead of building another.
                            composerImpl.k0(action)
                            onToggle = action
                        }
                        // The cast to () -> Unit needs the remembered value to be callable without
                        // arguments; onClick is shared between ToggleAction and the
                        // PracticeContent passed as the content.
                        u0.s_2.h(
                            onToggle as () -> Unit,
                            null,
                            false,
                            null,
                            null,
                            j1.n_2.e(-1303295315, PracticeContent(onClick, 7), composer),
                            composer,
                            1572864,
                            62
                        )
                        // Matches the a0 call that opened this branch.
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(2096315470)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}
