/*
 * Wraps a content lambda in one of two composable bodies chosen by kind. Kind 0 adjusts the
 * incoming flags from g(inner), then either passes content a modifier built from inner or calls
 * U(). Kind 1, when R allows, opens a layout node with a modifier built from 16f and a measure
 * policy from v.w_2.a, sets the node's values, runs content and closes with q(true).
 */
package app.navigation

class CardContentComposable(
    val content: j1.g_2,
    val kind: Int,
) : tb.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val inner = first as v.v1_2
                val composerScope = second as y0.k_2
                var flags = third as Int
                // Only when both bits of mask 6 are clear does flags gain 4 or 2, picked by
                // g(inner); for example, flags 0 with g true becomes 4.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composerScope as y0.g0_2).g(inner)) 4 else 2
                }
                // Worked case: flags 18 gives 18 and 0x13 = 18, so shouldCompose is false; flags
                // 22 also gives 18, while flags 4 gives 0 and composes.
                val shouldCompose = (flags and 0x13) != 18
                val composerImpl = composerScope as y0.g0_2
                if (composerImpl.R(flags and 1, shouldCompose)) {
                    content.invoke(v.d_2.u(p1.s_2.Companion, inner), composerScope, 48)
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                val composerScope = second as y0.k_2
                val flags = third as Int
                // Same test with mask 0x11 against 16: flags 16 skips, while flags 17 gives 17 and
                // 0x11 = 17 and composes.
                val shouldCompose = (flags and 0x11) != 16
                val composerImpl = composerScope as y0.g0_2
                if (composerImpl.R(flags and 1, shouldCompose)) {
                    val modifier = v.d_2.x(p1.s_2.Companion, 16f, 0.0f, 2)
                    val arrangement = v.k_2.c
                    val measurePolicy = v.w_2.a(arrangement, p1.b_2.n, composerScope, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composerScope)
                    val nodeFactory = p2.g_2.b
                    // d0() here and q(true) at the end bracket the node: the measure policy, local
                    // map, key hash and modifier are set through q_2.E and A, content is invoked,
                    // then q(true) closes it.
                    composerImpl.d0()
                    // Create the layout node on first composition, reuse it afterwards
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composerScope)
                    y0.q_2.E(localMap, p2.g_2.e, composerScope)
                    y0.q_2.E(compositeKeyHash, p2.g_2.g, composerScope)
                    y0.q_2.A(composerScope, p2.g_2.h)
                    y0.q_2.E(materialized, p2.g_2.d, composerScope)
                    content.invoke(composerScope, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }
        }
        return gb.g0_2.a
    }
}
