/*
 * Renders a container from the fields of an h5_2, animating its color and passing the remaining
 * fields to r_2.c. The finite value of params.g is checked first. Next, a color state is
 * remembered through e1_2 and animated through m.j1_2.a. Draw, semantics and pointer-input
 * modifiers are chained and one node is opened, in the same step sequence as e_2. The node is
 * closed after r_2.c, and a scope lambda is stored so the call can run again.
 */
package app.sheet

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal object f1_2 {
    fun a(params: h5_2, composer: y0.k_2, changed: Int) {
        val expandedHeight = params.g
        val composerImpl = composer as y0.g0_2
        composerImpl.b0(2137486921)
        // For example, if changed is 0 and g(params) is true, dirty is 4: (4 and 3) is 0, so R
        // gets true, and paramsChanged becomes true. If g(params) is false, dirty is 2, so R gets
        // false.
        val dirty = changed or (if (composerImpl.g(params)) 4 else 2)

        if (composerImpl.R(dirty and 1, (dirty and 3) != 2)) {
            val marker = y0.l_2.a
            val colors = params.i
            // This check runs before anything is remembered, so a NaN or infinite height throws
            // without writing to the composer.
            if (expandedHeight.isNaN() || expandedHeight.isInfinite()) {
                throw IllegalArgumentException("The expandedHeight is expected to be specified and finite")
            }
            val colorsChanged = composerImpl.g(colors) or composerImpl.g(null)
            var targetColorState = composerImpl.O()
            val empty = y0.j_2.b
            // Remembered values are rebuilt when their inputs changed or nothing is stored yet.
            if (colorsChanged || targetColorState === empty) {
                targetColorState = y0.q_2.o(e1_2(0, params))
                composerImpl.k0(targetColorState)
            }
            // The animated color is taken from field a of the w1.a0_2 held in the remembered
            // y0.t2_2 state.
            val animatedColor = m.j1_2.a(
                ((targetColorState as y0.t2_2).getValue() as w1.a0_2).a,
                s_2.s(x0.x_2.DefaultEffects, composerImpl), composerImpl, 0, 12
            )
            val titleContent = j1.n_2.e(-1658896622, y0_2(2, params), composerImpl)
            composerImpl.a0(690108113)
            composerImpl.q(false)
            val modifierCompanion = p1.s_2.Companion
            val baseModifier = params.a.c(modifierCompanion)
            val colorChanged = composerImpl.g(animatedColor)
            var drawBlock = composerImpl.O()
            if (colorChanged || drawBlock === empty) {
                drawBlock = b1_2(animatedColor, 0)
                composerImpl.k0(drawBlock)
            }
            val drawnModifier = t1.j_2.e(baseModifier, drawBlock as tb.c_2)
            var semanticsBlock = composerImpl.O()
            // The semantics block, pointer handler and height provider have no inputs, so each is
            // built on the first pass only and reused later.
            if (semanticsBlock === empty) {
                semanticsBlock = p0.o1_2(21)
                composerImpl.k0(semanticsBlock)
            }
            val semanticsModifier = x2.s_2.a(drawnModifier, false, semanticsBlock as tb.c_2)
            var pointerHandler = composerImpl.O()
            if (pointerHandler === empty) {
                pointerHandler = d1.b
                composerImpl.k0(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            val containerModifier = j2.r0_2.a(semanticsModifier, gb.g0_2.a, handler)

            val measurePolicy = v.q_2.d(p1.b_2.b, false)
            val keyHash = y0.q_2.r(composerImpl)
            val locals = composerImpl.m()
            val materialized = p1.a_2.c(containerModifier, composerImpl)
            val nodeFactory = p2.g_2.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.n0()
            }
            y0.q_2.E(measurePolicy, p2.g_2.f, composerImpl)
            y0.q_2.E(locals, p2.g_2.e, composerImpl)
            val setKeyHash = p2.g_2.g
            if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
            }
            y0.q_2.E(materialized, p2.g_2.d, composerImpl)

            val layoutModifier = t1.j_2.d(v.d_2.F(modifierCompanion, params.h))
            val compositionLocal = r_2.a
            // This test matches only when the masked bits equal exactly 4, so changed 8 with new
            // params gives dirty 12 and leaves paramsChanged false.
            val paramsChanged = (dirty and 0xe) == 4
            var offsetProvider = composerImpl.O()
            if (paramsChanged || offsetProvider === empty) {
                offsetProvider = c1_2(0, params)
                composerImpl.k0(offsetProvider)
            }
            val offset = offsetProvider as v0.e0_2
            val colorC = colors.c
            val colorD = colors.d
            val colorE = colors.e
            val colorF = colors.f
            val firstContent = params.b
            val firstTextStyle = params.c
            val secondTextStyle = params.d
            val arrangement = v.k_2.e
            val secondContent = params.e
            val height = params.g
            var heightProvider = composerImpl.O()
            if (heightProvider === empty) {
                heightProvider = q0(2)
                composerImpl.k0(heightProvider)
            }
            r_2.c(
                layoutModifier, offset, colorC, colorD, colorF, colorE, firstContent, firstTextStyle,
                secondTextStyle, heightProvider as tb.a_2, arrangement, secondContent, titleContent, height,
                composerImpl, 0
            )
            composerImpl.q(true)
        } else {
            composerImpl.U()
        }
        // The stored lambda gets the caller's original changed value, not dirty. It is set whether
        // R passed or not, whenever u returns a scope.
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = a0.x0_2(this, params, changed, 21)
        }
    }
}
