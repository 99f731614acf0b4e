/*
 * Packs three captured values and a case number into one two-argument function object, so many
 * different UI callbacks share a single class. invoke switches on caseIndex, casts the captures to
 * the types that case expects, and forwards them with the invocation's arguments to a target call.
 * Every case returns Unit. Most composable cases pass first on as the composer and replace second
 * with a fixed value from y0.q_2.G. Cases 13, 10, 8, 5 and 1 instead read second as an Int and
 * build their content inline, remembering handlers in the composer's slots. Cases 7 and 4 read
 * first as a Float, and case 2 reads a tab and a flag instead of a composer.
 */
package app.compose.lambda

import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.MaterialItem
import kotlin.jvm.internal.Ref
import app.sheet.e6_2
import app.sheet.w6_2
import app.sheet.x6_2

/**
 * The captures are untyped. A caller must pair each caseIndex with captures of the types that
 * branch casts to, or invoke throws at the cast; non-null casts also throw on null.
 */
class ContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: values 0 to 17 each have their own branch, and any other
     * value, negatives included, falls to the else branch.
     */
    val caseIndex: Int
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?

    constructor(ignored: Int, caseIndex: Int, firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?) {
        // The leading Int is not stored, and the captures keep the order they are given in.
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Fills the same fields with caseIndex given last; the stored values mean the same thing
     * whichever overload built the object.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Takes the captures in a different order and types firstCapture as p1.s_2? and thirdCapture
     * as a Function1. The Int before caseIndex is not stored.
     */
    constructor(secondCapture: Any?, thirdCapture: Function1<*, *>?, firstCapture: p1.s_2?, ignored: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
    }

    /**
     * Whatever a target call returns is discarded; callers only ever get Unit back.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Sentinel returned by the slot table when nothing has been remembered yet
        val empty = y0.j_2.b
        when (caseIndex) {
            17 -> {
                // Case 17 ignores second and passes y0.q_2.G(3073) in its place. Cases 16, 15, 14,
                // 12, 11, 9, 6, 3 and 0 and the else branch do the same with their own constants.
                val modifier = firstCapture as p1.s_2?
                val alignment = secondCapture as p1.d_2?
                val content = thirdCapture as j1.g_2?
                v.d_2.a(modifier, alignment, content, first as y0.k_2?, y0.q_2.G(3073))
            }
            16 -> {
                val text = firstCapture as String?
                val onFirst = secondCapture as Function0<*>?
                val onSecond = thirdCapture as Function0<*>?
                t8.l_2.a(text, onFirst, onSecond, first as y0.k_2?, y0.q_2.G(49))
            }
            15 -> {
                // Here and in case 11, the modifier sits in firstCapture yet is passed last, in
                // line with the third constructor's argument order.
                val list = secondCapture as List<*>?
                val onChange = thirdCapture as Function1<*, *>?
                val modifier = firstCapture as p1.s_2?
                r8.i3_2.d(list, onChange, modifier, first as y0.k_2?, y0.q_2.G(1))
            }
            14 -> {
                val viewModel = firstCapture as r8.r1_2?
                val onChange = secondCapture as Function1<*, *>?
                val listState = thirdCapture as x.u_2?
                r8.b_2.l(viewModel, onChange, listState, first as y0.k_2?, y0.q_2.G(9))
            }
            13 -> {
                val viewModel = firstCapture as r8.r1_2?
                val item = secondCapture as MaterialItem?
                val selectedState = thirdCapture as androidx.compose.runtime.MutableState?
                val composer = first as y0.k_2
                // changed must be a boxed Int. composerImpl.R receives its lowest bit and whether
                // its low two bits differ from 2, so changed = 2 passes false and changed = 3
                // passes true.
                val changed = second as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    // Reuse the remembered click handler unless its inputs changed
                    val inputsChanged = composerImpl.i(viewModel) or composerImpl.g(item)
                    var remembered = composerImpl.O()
                    if (inputsChanged || remembered === empty) {
                        // The trailing 12 is passed through to a0.i_2; case 5 builds the same type
                        // with 4.
                        remembered = a0.i_2(viewModel, item, selectedState, 12)
                        composerImpl.k0(remembered)
                    }
                    // Every argument except the remembered handler is constant, so only the
                    // handler can differ between calls.
                    u0.s_2.m(remembered as Function0<*>?, null, false, null, null, null, r8.b_2.x_3, composer, 805306368, 510)
                } else {
                    // Taken when composerImpl.R returns false, and this branch then calls no
                    // target.
                    composerImpl.U()
                }
            }
            12 -> {
                val list = firstCapture as List<*>?
                val selected = secondCapture as String?
                val onSelect = thirdCapture as Function1<*, *>?
                r8.b_2.f(list, selected, onSelect, first as y0.k_2?, y0.q_2.G(385))
            }
            11 -> {
                val text = secondCapture as String?
                val onChange = thirdCapture as Function1<*, *>?
                val modifier = firstCapture as p1.s_2?
                r8.b_2.t(text, onChange, modifier, first as y0.k_2?, y0.q_2.G(49))
            }
            10 -> {
                val currentTag = firstCapture as String?
                val selectedTag = secondCapture as String?
                val changedTag = thirdCapture as String?
                val composer = first as y0.k_2
                val changed = second as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    val color: Long
                    // This is plain String equality, so two null tags also count as equal and pick
                    // field a. For example, "x" and "x" pick a, while "x" and "y" pick q.
                    if (selectedTag == changedTag) {
                        // Each branch passes its own constant to a0 before reading the color. The
                        // shared q(false) after the if follows either one, so both paths make the
                        // same pair of calls.
                        composerImpl.a0(1034799687)
                        color = (composerImpl.k(u0.r0_2.a) as u0.p0_2).a
                    } else {
                        composerImpl.a0(1034800937)
                        color = (composerImpl.k(u0.r0_2.a) as u0.p0_2).q
                    }
                    composerImpl.q(false)
                    // currentTag, not selectedTag, is the string shown; the color is the only
                    // argument that depends on the comparison.
                    e6_2.b(currentTag, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composerImpl.U()
                }
            }
            9 -> {
                val detail = firstCapture as MaterialDetail?
                val onDismiss = secondCapture as Function0<*>?
                val onSave = thirdCapture as Function1<*, *>?
                r8.b_2.p(detail, onDismiss, onSave, first as y0.k_2?, y0.q_2.G(49))
            }
            8 -> {
                val textState = firstCapture as androidx.compose.runtime.MutableState?
                val onDismiss = secondCapture as Function0<*>?
                val onSave = thirdCapture as Function1<*, *>?
                val composer = first as y0.k_2
                val changed = second as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    // Builds a column holding a title from R.string.proofread_and_edit, an
                    // r0.b_2.a element with weight 1, a spacer and an inner row. The row gets
                    // onDismiss for u0.s_2.m and the remembered save handler for u0.s_2.b.
                    val companion = p1.s_2.Companion
                    val fillWidth = v.g2_2.c
                    companion.c(fillWidth)
                    val columnBase = v.d_2.r(v.d_2.A(fillWidth))
                    // spacing is reused four times: by v.d_2.v for the column, after the title, as
                    // the spacedBy gap, and for the spacer before the row. Changing it moves all
                    // four together.
                    val spacing = 16f
                    val columnModifier = v.d_2.v(columnBase, spacing)
                    val arrangement = v.k_2.c
                    val columnPolicy = v.w_2.a(arrangement, p1.b_2.n, composer, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = p1.a_2.c(columnModifier, composer)
                    val nodeFactory = p2.g_2.b
                    // Emit the column layout node
                    composerImpl.d0()
                    // Both branches are followed by the same property calls in a fixed order:
                    // measure policy, local map, key hash, key hash apply, then modifier. The row
                    // node below repeats this order.
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = p2.g_2.f
                    y0.q_2.E(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = p2.g_2.e
                    y0.q_2.E(localMap, setLocalMap, composer)
                    val setKeyHash = p2.g_2.g
                    y0.q_2.E(compositeKeyHash, setKeyHash, composer)
                    val applyKeyHash = p2.g_2.h
                    y0.q_2.A(composer, applyKeyHash)
                    val setModifier = p2.g_2.d
                    y0.q_2.E(materialized, setModifier, composer)
                    val title = r0.f_2.o(R.string.proofread_and_edit, composer)
                    val titleStyle = (composerImpl.k(x6_2.a) as w6_2).g
                    val fontWeight = e3.b0_2.h
                    e6_2.b(title, v.d_2.z(companion, 0.0f, 0.0f, 0.0f, spacing, 7), 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 1572912, 0, 131004)
                    if (!(1.0f > 0.0)) {
                        w.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = v.m1_2(1.0f, true)
                    val spacedBy = v.k_2.g(spacing)
                    // Remembered without any input check, so a later call with a different
                    // textState keeps the handler built for the first one.
                    var onTextChange = composerImpl.O()
                    if (onTextChange === empty) {
                        onTextChange = e0.p_2(textState, 12)
                        composerImpl.k0(onTextChange)
                    }
                    r0.b_2.a(weight, null, null, spacedBy, null, null, false, null, onTextChange as Function1<*, *>?, composer, 805330944, 494)
                    v.d_2.e(v.g2_2.d(companion, spacing), composer)
                    val rowModifier = v.g2_2.c(companion, 1.0f)
                    val rowPolicy = v.b2_2.a(v.k_2.b, p1.b_2.l, composer, 54)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = p1.a_2.c(rowModifier, composer)
                    // Emit the button row layout node
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(rowPolicy, setMeasurePolicy, composer)
                    y0.q_2.E(rowLocalMap, setLocalMap, composer)
                    // Receives rowKeyHash together with setKeyHash and applyKeyHash, in place of
                    // the two separate calls made for the column.
                    android.support.v4.media.session.a_2.t(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    y0.q_2.E(rowMaterialized, setModifier, composer)
                    u0.s_2.m(onDismiss, null, false, null, null, null, r8.b_2.t, composer, 805306368, 510)
                    v.d_2.e(v.g2_2.n(companion, 8f), composer)
                    // Only onSave is checked; the textState captured when the handler was built is
                    // kept for as long as onSave stays the same.
                    val saveChanged = composerImpl.g(onSave)
                    var onSaveClick = composerImpl.O()
                    if (saveChanged || onSaveClick === empty) {
                        onSaveClick = r8.r_2(onSave, textState, 0)
                        composerImpl.k0(onSaveClick)
                    }
                    u0.s_2.b(onSaveClick as Function0<*>?, null, false, null, null, null, null, null, r8.b_2.u, composer, 805306368, 510)
                    // These two q(true) calls pair with the two d0() calls above, the row's first
                    // and then the column's.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }
            7 -> {
                // All three captures and first are cast without null checks, so each must be
                // present; first must be a Float.
                val consumed = firstCapture as Ref.FloatRef
                val scrollLogic = secondCapture as r.s2
                val scrollScope = thirdCapture as r.r2
                val value = first as Float
                // value is treated as a running total and consumed as the part already dispatched,
                // so only the difference is sent. With value 30 and consumed 10, d receives 20. If
                // the dispatched amount maps back to 20, consumed becomes 30, and a later value of
                // 35 sends only 5.
                val delta = scrollLogic.h(scrollLogic.d(value - consumed.element))
                val logic = scrollScope.a
                // The result of logic.c passes through g and d before being added, so consumed
                // tracks what logic.c reports rather than the requested delta. Any part not
                // accepted stays in the next difference.
                val dispatched = scrollLogic.d(scrollLogic.g(logic.c(logic.k, delta, 1)))
                consumed.element += dispatched
            }
            6 -> {
                val state = firstCapture as o8.a1_2?
                val onFirst = secondCapture as Function0<*>?
                val onSecond = thirdCapture as Function0<*>?
                o8.o0_2.a(state, onFirst, onSecond, first as y0.k_2?, y0.q_2.G(9))
            }
            5 -> {
                val onSelect = firstCapture as Function1<*, *>?
                val options = secondCapture as ArrayList<*>?
                val selection = thirdCapture as n1.a0_2?
                val composer = first as y0.k_2
                val changed = second as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    // Reuse the remembered click handler unless its inputs changed
                    val inputsChanged = composerImpl.g(onSelect) or composerImpl.i(options)
                    var remembered = composerImpl.O()
                    if (inputsChanged || remembered === empty) {
                        remembered = a0.i_2(onSelect, options, selection, 4)
                        composerImpl.k0(remembered)
                    }
                    u0.s_2.m(remembered as Function0<*>?, null, false, null, null, null, o8.b1_2.b, composer, 805306368, 510)
                } else {
                    composerImpl.U()
                }
            }
            4 -> {
                val scope = firstCapture as ec.v_2?
                val animatable = secondCapture as n.d1?
                val entry = thirdCapture as m7.k_2?
                val value = first as Float
                // Wraps value, animatable and entry in n.y1_2 and hands the result with scope to
                // ec.y_2.s; second is not used.
                ec.y_2.s(scope, null, n.y1_2(value, animatable, entry, null), 3)
            }
            3 -> {
                val entry = firstCapture as m7.k_2?
                val stateHolder = secondCapture as m1.d_2?
                val content = thirdCapture as j1.g_2?
                a.a_2.b(entry, stateHolder, content, first as y0.k_2?, y0.q_2.G(385))
            }
            2 -> {
                val scope = firstCapture as ec.v_2?
                val navController = secondCapture as m7.l0_2
                val listState = thirdCapture as x.u_2?
                val tab = first as m8.d0_2
                val reselected = second as Boolean
                // Only a reselection of m8.b0_2.d takes the listState path. A reselected other
                // tab, or any tab chosen fresh, navigates to tab.a.
                if (reselected && tab == m8.b0_2.d) {
                    ec.y_2.s(scope, null, m8.x_2(listState, null), 3)
                } else {
                    val route = tab.a
                    // Options come from m8.h_2 over navController and pass through a.a_2.x before
                    // navigator.l receives them with the route.
                    val options = m8.h_2(navController, 0)
                    val navigator = navController.b
                    navigator.l(route, a.a_2.x(options))
                }
            }
            1 -> {
                val modifier = firstCapture as p1.s_2?
                val state = secondCapture as androidx.compose.runtime.MutableState?
                val content = thirdCapture as j1.g_2
                val composer = first as y0.k_2
                val changed = second as Int
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    // Remembered once with tag 3 and no input check, so the function keeps the
                    // first state it was given.
                    var remembered = composerImpl.O()
                    if (remembered === empty) {
                        remembered = e0.p_2(state, 3)
                        composerImpl.k0(remembered)
                    }
                    val layoutModifier = n2.c0_2.l(modifier, remembered as Function1<*, *>?)
                    val measurePolicy = v.q_2.d(p1.b_2.b, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = p1.a_2.c(layoutModifier, composer)
                    val nodeFactory = p2.g_2.b
                    // Emit the box layout node
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(localMap, p2.g_2.e, composer)
                    y0.q_2.E(compositeKeyHash, p2.g_2.g, composer)
                    y0.q_2.A(composer, p2.g_2.h)
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    // content is cast non-null and invoked with the composer and 0 after the
                    // node's property calls and before the closing q(true).
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }
            0 -> {
                val modifier = firstCapture as p1.s_2?
                val state = secondCapture as e0.d2_2?
                val content = thirdCapture as j1.g_2?
                e0.z_2.h(modifier, state, content, first as y0.k_2?, y0.q_2.G(385))
            }
            else -> {
                // Reached for any caseIndex outside 0 to 17.
                val lifecycleEvent = firstCapture as androidx.lifecycle.o_2?
                val lifecycleOwner = secondCapture as androidx.lifecycle.x_2?
                val onEvent = thirdCapture as Function0<*>?
                r0.f_2.b(lifecycleEvent, lifecycleOwner, onEvent, first as y0.k_2?, y0.q_2.G(7))
            }
        }
        return Unit
    }
}
