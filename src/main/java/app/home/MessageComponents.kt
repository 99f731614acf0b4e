/*
 * Draws a message pill with a leading indicator, a set of pulsing bars used as that indicator, and
 * the single bars, as hand-expanded Compose functions against the g0_2 composer. Each function
 * opens a group under a fixed key and folds its parameters' change flags into a dirty mask. From
 * that mask R decides whether the body emits content or U() skips it. MessageChip uses BarsLoader
 * when not highlighted, and BarsLoader calls SpacerBox once per height. Each function ends by
 * registering a restart object built from its arguments with the current scope.
 */
package app.home

import app.sheet.e6_2

import v.b2_2
import v.g2_2

import w1.m0_2

import y0.g0_2

object MessageComponents {

    /**
     * Full-alpha accent used both for the highlighted shadow and for both stops of the highlighted
     * brush.
     */
    val AccentColor = m0_2.d(0xFFE8954AL)

    fun MessageChip(message: String, highlighted: Boolean, composer: y0.k_2, changed: Int) {
        val comp = composer as g0_2
        comp.b0(45889090)
        // Each parameter has a 2-bit slot: 4 or 32 means the value differs from the last pass, and
        // 2 or 16 means it is the same; OR-ing keeps the caller's own flags.
        val dirty = changed or (if (comp.g(message)) {
            4
        } else {
            2
        }) or (if (comp.h(highlighted)) {
            32
        } else {
            16
        })
        // The second argument is false only when dirty & 0x13 is 18, meaning message and
        // highlighted both report unchanged (2 | 16) and bit 0 is clear.
        if (comp.R((dirty and 1), ((dirty and 0x13) != 18))) {
            y0.l_2.a
            val accent = AccentColor
            // The shadow uses the accent when highlighted and GradientStart otherwise, at 0.45
            // alpha in both cases.
            val shadowColor = if (highlighted) {
                accent
            } else {
                x8.AppColors.GradientStart
            }
            val spacing = v.k_2.g(11f)
            val base = p1.s_2.Companion
            val shadowed = t1.j_2.j(base, 14f, d0.e_2.a(), 0L, w1.a0_2.b(0.45f, shadowColor), 8)
            val brush = if (highlighted) {
                // Two stops of the same colour give a flat fill that still goes through the same
                // brush call as the gradient.
                w1.s_2.b(w1.t_2.Companion, vb.a_2.F(arrayOf(w1.a0_2(accent), w1.a0_2(accent))))
            } else {
                w1.s_2.b(
                    w1.t_2.Companion,
                    vb.a_2.F(arrayOf(w1.a0_2(x8.AppColors.GradientStart), w1.a0_2(x8.AppColors.GradientEnd)))
                )
            }
            val modifier = p.n_2.e(
                shadowed,
                brush,
                d0.e_2.a(),
                4
            )
            val padded = v.d_2.w(
                modifier,
                18f,
                11f
            )
            val measurePolicy = b2_2.a(spacing, p1.b_2.l, comp, 54)
            val hashCode = java.lang.Long.hashCode(comp.T)
            val locals = comp.m()
            val materialized = p1.a_2.c(padded, comp)
            val factory = p2.g_2.b
            comp.d0()
            if (comp.S) {
                comp.l(factory)
            } else {
                comp.n0()
            }
            y0.q_2.E(measurePolicy, p2.g_2.f, comp)
            y0.q_2.E(locals, p2.g_2.e, comp)
            y0.q_2.E(hashCode, p2.g_2.g, comp)
            y0.q_2.A(comp, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, comp)
            // Each branch opens its own group key and closes it with q(false), so the icon and the
            // bars never share a group.
            if (highlighted) {
                comp.a0(-1497482526)
                val icon = r0.f_2.k()
                u0.u1_2.b(icon, null, g2_2.j(base, 18f), w1.a0_2.c, comp, 3504, 0)
                comp.q(false)
            } else {
                comp.a0(-1497378955)
                BarsLoader(0, comp)
                comp.q(false)
            }

            e6_2.b(
                message, null,
                w1.a0_2.c, da.a_2.u(14),
                e3.b0_2.g,
                null,
                0L, null, 0L,
                0,
                false,
                0,
                0,
                null,
                comp,
                (dirty and 0xe) or 0x186180,
                0, 262058)
            comp.q(true)
        } else {
            comp.U()
        }
        val scope = comp.u()
        if (scope != null) {
            // The restart captures the original changed rather than dirty, together with the
            // current message and highlighted.
            scope.d =
                app.egg.MessageChipRestart(
                    changed,
                    message,
                    highlighted
                )
        }
    }

    fun BarsLoader(changed: Int, composer: y0.k_2) {
        val comp = composer as g0_2
        comp.b0(1881450622)
        // Any nonzero changed makes the second argument true; with changed 0 the body may be
        // skipped.
        if (comp.R((changed and 1), (changed != 0))) {
            y0.l_2.a
            // Five bars are drawn, one per height in this list, in this order.
            val heights: Iterable<*> = vb.a_2.F(arrayOf(8, 16, 11, 18, 9))
            val transition = n.d_2.r("bars", comp, 0)
            val spacing = v.k_2.g(3f)
            val base = p1.s_2.Companion
            val measurePolicy = b2_2.a(spacing, p1.b_2.l, comp, 54)
            val hashCode = java.lang.Long.hashCode(comp.T)
            val locals = comp.m()
            val materialized = p1.a_2.c(base, comp)
            val factory = p2.g_2.b
            comp.d0()
            if (comp.S) {
                comp.l(factory)
            } else {
                comp.n0()
            }
            y0.q_2.E(measurePolicy, p2.g_2.f, comp)
            y0.q_2.E(locals, p2.g_2.e, comp)
            y0.q_2.E(hashCode, p2.g_2.g, comp)
            y0.q_2.A(comp, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, comp)
            comp.a0(-843853127)
            var index = 0
            for (item in heights) {
                val next = index + 1
                if (index < 0) {
                    vb.a_2.T()
                }
                // For index 2 the height is 11, so that bar moves between 0.45 * 11 = 4.95 and 11,
                // with 2 * 70 = 140 as its stagger term.
                val height = (item as Number).toInt().toFloat()
                // each bar pulses between 45% and full height, staggered by its position
                val animated = n.d_2.h(
                    transition,
                    0.45f * height,
                    height,
                    n.d_2.q(n.d_2.v(380, index * 70, null, 4), n.t0_2.Reverse, 4),
                    o0.j_2.g(index, "bar"),
                    comp, 4104, 0)
                SpacerBox(
                    (animated.c.getValue() as Number).toFloat(),
                    comp, 0
                )
                index = next
            }
            comp.q(false)
            comp.q(true)
            y0.l_2.a
        } else {
            comp.U()
        }
        val scope = comp.u()
        if (scope != null) {
            scope.d = app.auth.RestartLambda(
                changed,
                17
            )
        }
    }

    fun SpacerBox(height: Float, composer: y0.k_2, changed: Int) {
        val comp = composer as g0_2
        comp.b0(-1954879724)
        val dirty = (if (comp.d(height)) {
            4
        } else {
            2
        }) or changed
        // dirty & 3 equal to 2 means height reported unchanged and bit 0 is clear.
        if (comp.R((dirty and 1), ((dirty and 3) != 2))) {
            y0.l_2.a
            // The bar is 3 wide and height tall, clipped to d0.e_2.a() and then filled with
            // w1.a0_2.c.
            val clipped = t1.j_2.c(g2_2.d(g2_2.n(p1.s_2.Companion, 3f), height), d0.e_2.a())
            v.q_2.a(p.n_2.f(clipped, w1.a0_2.c, m0_2.b), comp, 0)
        } else {
            comp.U()
        }
        val scope = comp.u()
        if (scope != null) {
            scope.d = SpacerBoxRestart(height, changed)
        }
    }
}
