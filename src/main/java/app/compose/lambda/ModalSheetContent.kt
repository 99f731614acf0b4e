/*
 * Implements a three-argument function that chooses its behavior by caseIndex and casts four
 * captures to the types each case needs. Case 0 returns a modifier. It keeps a holder keyed on a
 * boolean read from the composer. Only when four conditions hold does it remember an effect and a
 * transform built from the captures and wrap the receiver with them; otherwise it returns the
 * p1.s_2 companion. The other case ignores the receiver and draws a titled, scrollable column of
 * options from code/label pairs, marking the entry whose code equals the selected one and wiring
 * each row to onSelect. Remembered values follow one pattern: read the slot with O(), then rebuild
 * and store with k0 when an input changed or the slot holds the empty sentinel.
 */
package app.compose.lambda

import app.home.DeferredAction
import app.sheet.e6_2

class ModalSheetContent(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseIndex: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        // The value O() returns is compared against this empty sentinel to tell an unfilled slot
        // from a stored value.
        val empty = y0.j_2.b
        return when (caseIndex) {
            0 -> {
                val colors = capture0 as w1.q1_2
                val state = capture1 as e0.s1_2
                val textValue = capture2 as f3.f0_2
                val selection = textValue.b
                val mapping = capture3 as f3.v_2
                val modifier = receiver as p1.s_2
                val composer = composerArg as y0.g0_2
                // Each a0 call here is matched by a later q(false). The outer one is closed at the
                // end of this case and the inner ones inside each branch, so both branches keep
                // the same pairing.
                composer.a0(-84507373)
                val booleanValue = composer.k(q2.w1_2.x) as Boolean
                val valueChanged = composer.h(booleanValue)
                var remembered = composer.O()
                if (valueChanged || remembered === empty) {
                    remembered = n0.g_2(booleanValue)
                    composer.k0(remembered)
                }
                val holder = remembered as n0.g_2
                // hasColor is 0 only when colors.a equals 16L, and the modifier branch needs it to
                // be 1.
                val hasColor = if (colors.a == 16L) 0 else 1
                // All four checks must pass: the composition-local state value, state.b(),
                // a3.y0_2.c on the selection, and hasColor. Any false check picks the companion
                // modifier.
                val s1Modifier = if ((composer.k(q2.w1_2.u) as q2.j2_2).a.value as Boolean && state.b() && a3.y0_2.c(selection) && hasColor != 0) {
                        composer.a0(-707487962)
                        val text = textValue.a
                        val range = a3.y0_2(selection)
                        val holderChanged = composer.i(holder)
                        var effect = composer.O()
                        if (holderChanged || effect === empty) {
                            effect = e0.g2_2(holder, null, 0)
                            composer.k0(effect)
                        }
                        y0.q_2.f(text, range, effect as Function2<Any?, Any?, Any?>, composer)
                        // Combining the change checks with or instead of || evaluates every one of
                        // them on each pass, so the transform is rebuilt when any of the five
                        // inputs changed.
                        val inputsChanged = composer.i(holder) or composer.i(mapping) or composer.g(textValue) or composer.i(state) or composer.g(colors)
                        var transform = composer.O()
                        if (inputsChanged || transform === empty) {
                            val created = d.b_2(holder, mapping, textValue, state, colors, 1)
                            composer.k0(created)
                            transform = created
                        }
                        val modified = t1.j_2.g(modifier, transform as Function1<Any?, Any?>)
                        composer.q(false)
                        modified
                    } else {
                        composer.a0(-705473241)
                        composer.q(false)
                        p1.s_2.Companion
                    }
                composer.q(false)
                s1Modifier
            }
            else -> {
                val title = capture0 as String
                val iterable = capture1 as List<Pair<String, String>>
                val selected = capture2 as String
                val onSelect = capture3 as Function1<Any?, Any?>
                val composer = composerArg as y0.g0_2
                val intValue = changed as Int
                // changed = 16 gives shouldRender false and forceFlag 0, while changed = 17 gives
                // true and 1. Both values are then handed to composer.R.
                val shouldRender = (intValue and 0x11) != 16
                val forceFlag = intValue and 1
                if (composer.R(forceFlag, shouldRender)) {
                    val titleWeight = e3.b0_2.h
                    val titleSize = da.a_2.u(18)
                    val titleColor = (composer.k(u0.r0_2.a) as u0.p0_2).q
                    val modifierCompanion = p1.s_2.Companion
                    val horizontalPadding = 20f
                    // The title gets padding values 20f, 0f, 20f, 8f, size da.a_2.u(18), weight h
                    // and color q from the composition-local read.
                    e6_2.b(title, v.d_2.z(modifierCompanion, horizontalPadding, 0.0F, horizontalPadding, 8f, 2), titleColor, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056)
                    // The column is full width, passed through v.g2_2.f with 0f and 480f, and made
                    // scrollable with the state from p.n_2.r.
                    val scrollModifier = p.n_2.s(v.g2_2.f(v.g2_2.c(modifierCompanion, 1.0F), 0.0F, 480f, 1), p.n_2.r(composer), true)
                    val verticalArrangement = v.k_2.c
                    val columnPolicy = v.w_2.a(verticalArrangement, p1.b_2.n, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val columnModifier = p1.a_2.c(scrollModifier, composer)
                    val columnFactory = p2.g_2.b
                    // The node sequence runs in a fixed order. It starts with d0, then calls l
                    // with the factory when S is true or n0 otherwise, then runs the five setters,
                    // and the node is closed by q(true) after its children.
                    composer.d0()
                    if (composer.S) composer.l(columnFactory) else composer.n0()
                    y0.q_2.E(columnPolicy, p2.g_2.f, composer)
                    y0.q_2.E(localMap, p2.g_2.e, composer)
                    y0.q_2.E(hashCode, p2.g_2.g, composer)
                    y0.q_2.A(composer, p2.g_2.h)
                    y0.q_2.E(columnModifier, p2.g_2.d, composer)
                    composer.a0(715435055)
                    // Options are drawn in list order. A duplicate code would mark every matching
                    // row as selected.
                    for (option in iterable) {
                        val code = option.first
                        val label = option.second
                        val isSelected = code == selected
                        val fullWidth = v.g2_2.c(p1.s_2.Companion, 1.0F)
                        // The click action is rebuilt when onSelect or this row's code changes, so
                        // each row keeps a DeferredAction carrying its own code.
                        val clickChanged = composer.g(onSelect) or composer.g(code)
                        var onClick = composer.O()
                        if (clickChanged || onClick === empty) {
                            onClick = DeferredAction(onSelect, 10, code)
                            composer.k0(onClick)
                        }
                        // The row is full width, clickable with the remembered action, and padded
                        // with 20f and 14f.
                        val rowModifier = v.d_2.w(p.n_2.k(fullWidth, false, null, onClick as Function0<Any?>, 15), horizontalPadding, 14f)
                        val rowPolicy = v.b2_2.a(v.k_2.a, p1.b_2.l, composer, 48)
                        val rowHashCode = java.lang.Long.hashCode(composer.T)
                        val rowLocalMap = composer.m()
                        val rowMaterialized = p1.a_2.c(rowModifier, composer)
                        val rowFactory = p2.g_2.b
                        composer.d0()
                        if (composer.S) composer.l(rowFactory) else composer.n0()
                        y0.q_2.E(rowPolicy, p2.g_2.f, composer)
                        y0.q_2.E(rowLocalMap, p2.g_2.e, composer)
                        y0.q_2.E(rowHashCode, p2.g_2.g, composer)
                        y0.q_2.A(composer, p2.g_2.h)
                        y0.q_2.E(rowMaterialized, p2.g_2.d, composer)
                        if (!(1.0F > 0.0)) w.a_2.a("invalid weight; must be greater than zero")
                        val weightModifier = v.m1_2(1.0F, true)
                        // Selected rows take color a and weight g, and the others take color q and
                        // weight e. Both branches close their a0 with the shared q(false) below.
                        val labelColor = if (isSelected) {
                                composer.a0(-659525643)
                                (composer.k(u0.r0_2.a) as u0.p0_2).a
                            } else {
                                composer.a0(-659524393)
                                (composer.k(u0.r0_2.a) as u0.p0_2).q
                            }
                        composer.q(false)
                        val labelWeight = if (isSelected) e3.b0_2.g else e3.b0_2.e
                        e6_2.b(label, weightModifier, labelColor, 0L, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262072)
                        // Only the selected row gets the extra u0.u1_2.b element, tinted with
                        // color a. The empty branch still opens an a0 so that the following
                        // q(false) stays paired.
                        if (isSelected) {
                            composer.a0(-659519978)
                            u0.u1_2.b(da.a_2.o(), null, null, (composer.k(u0.r0_2.a) as u0.p0_2).a, composer, 48, 4)
                        } else {
                            composer.a0(1029786356)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                    // q(false) closes the a0 opened before the loop, and q(true) closes the column
                    // node. The trailing call adds a 16f element after the column.
                    composer.q(false)
                    composer.q(true)
                    v.d_2.e(v.g2_2.d(p1.s_2.Companion, 16f), composer)
                } else {
                    // When composer.R returns false, U() is the only call made and none of the
                    // content calls run.
                    composer.U()
                }
                Unit
            }
        }
    }
}
