/*
 * Renders a caller-supplied two-argument content lambda inside one layout node, with the modifier
 * and measure policy picked by an integer index. The class e_2 carries that index in a and the
 * content in b; b has the same type tb.e_2 the class implements, so instances can wrap one
 * another. On each invoke call, the change flags are tested through R. When R passes, the node is
 * opened, its measure policy, locals, key hash and materialized modifier are set, b runs with a
 * changed value of 0, and q(true) closes the node. When R fails, only U is called.
 */
package app.sheet

/**
 * The index a is read on every invoke call; 0 through 7 pick numbered branches, and any other
 * value, negative ones included, falls to else.
 */
internal class e_2(@JvmField val a: Int, @JvmField val b: tb.e_2) : tb.e_2 {
    // Each index places the content lambda inside a differently configured box.
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        // These three values are read before the when, so each branch uses the same alignment
        // p1.b_2.b and content b, and returns unit whether or not R passes.
        val unit = gb.g0_2.a
        val alignment = p1.b_2.b
        val content = b
        return when (a) {
            0 -> {
                // Both casts throw ClassCastException if the caller passes a composer that is not
                // a y0.k_2 or a changed value that is not a Number, and the later cast requires
                // the concrete type y0.g0_2.
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                // Only the low two bits are tested here. For example, changed 2 or 6 gives 2 and
                // so false, while 0, 1 and 3 give true; forceFlag is the lowest bit, so 3 gives 1
                // and 6 gives 0.
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                // When R returns false, nothing below runs and the else branch calls U instead, so
                // content is not invoked on that pass.
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    // The base modifier comes from v.d_2.u with j_2.f and is then chained with
                    // v.x0_2(p1.b_2.o). Branch 1 follows the same shape with j_2.h and p1.b_2.n.
                    val sizedModifier = v.d_2.u(p1.s_2.Companion, j_2.f)
                    val modifier = sizedModifier.c(v.x0_2(p1.b_2.o))
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composer)
                    val nodeFactory = p2.g_2.b
                    // From d0 to q(true), the same sequence runs in every branch and in f1_2.a:
                    // d0, then l or n0, three E calls, the key-hash check and the content call.
                    // Edit it as one unit.
                    composerImpl.d0()
                    // A true S chooses l with the node factory p2.g_2.b, and a false S chooses n0.
                    // The E calls after this run in either case.
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    // The n call runs when S is true, or when s_2.a of O() and keyHash returns
                    // false; otherwise the stored key hash is left as it is.
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    // The content always receives 0 as its changed value. If b is another e_2,
                    // that 0 gives shouldCompose true and forceFlag 0 in its branch.
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            1 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifierCompanion = p1.s_2.Companion
                    // With the literal 1.0f this test is always false, so w.a_2.a is reached only
                    // if the weight literal becomes zero or negative.
                    if (!(1.0f > 0.0)) {
                        w.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = v.m1_2(1.0f, false)
                    modifierCompanion.c(weight)
                    // Here the modifier chain starts from the weight modifier, and j_2.h is
                    // applied through v.d_2.u.
                    val sizedModifier = v.d_2.u(weight, j_2.h)
                    val modifier = sizedModifier.c(v.x0_2(p1.b_2.n))
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            2 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    // Branches 2 and 3 build their modifier in one v.g2_2.b call with 0.0f and 2;
                    // only the x0.v_2 value differs, i here and k in branch 3.
                    val modifier = v.g2_2.b(p1.s_2.Companion, x0.v_2.i, 0.0f, 2)
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            3 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifier = v.g2_2.b(p1.s_2.Companion, x0.v_2.k, 0.0f, 2)
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            4 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifierCompanion = p1.s_2.Companion
                    // Branches 4 through 7 use the bare companion modifier with nothing chained,
                    // so these four indices produce the same node and differ in no value.
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifierCompanion, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            5 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifierCompanion = p1.s_2.Companion
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifierCompanion, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            6 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifierCompanion = p1.s_2.Companion
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifierCompanion, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            7 -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    val modifierCompanion = p1.s_2.Companion
                    val measurePolicy = v.q_2.d(alignment, false)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifierCompanion, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
            else -> {
                val composer = composerObject as y0.k_2
                val changed = (changedObject as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(forceFlag, shouldCompose)) {
                    val marker = y0.l_2.a
                    // Only this branch passes its modifier through n2.c0_2.k with the string
                    // "Container".
                    val modifier = n2.c0_2.k(p1.s_2.Companion, "Container")
                    // This branch is the only one that passes true to v.q_2.d; every numbered
                    // branch passes false.
                    val measurePolicy = v.q_2.d(alignment, true)
                    val keyHash = y0.q_2.r(composer)
                    val locals = composerImpl.m()
                    val materialized = p1.a_2.c(modifier, composer)
                    val nodeFactory = p2.g_2.b
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(locals, p2.g_2.e, composer)
                    val setKeyHash = p2.g_2.g
                    if (composerImpl.S || !kotlin.jvm.internal.s_2.a(composerImpl.O(), keyHash)) {
                        o0.j_2.n(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    content.invoke(composer, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
                unit
            }
        }
    }
}
