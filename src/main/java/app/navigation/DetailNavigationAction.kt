/*
 * One callback class serves two unrelated uses, picked by which constructor runs: the
 * navController-first form sets kind 0 and the Long-first form sets kind 1. kind, value and target
 * are fixed at construction, and invoke casts target back to the matching type.
 */
package app.navigation

/** Kind 0 navigates to the detail route of an id; kind 1 draws a rectangle faded by a state's value. */
class DetailNavigationAction : tb.c_2<Any?, Any?> {
    val kind: Int
    val value: Long
    val target: Any?

    constructor(value: Long, progress: y0.t2_2) {
        kind = 1
        this.value = value
        target = progress
    }

    constructor(navController: m7.l0_2, value: Long) {
        kind = 0
        target = navController
        this.value = value
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val controller: m7.q_2 = target as m7.l0_2
                val route = o0.j_2.i("detail/", arg as Long)
                val options = e0.c_2(value, 2)
                val navigator = controller.b
                navigator.l(route, a.a_2.x(options))
            }
            else -> {
                val progress = target as y0.t2_2
                val drawScope = arg as y1.f_2
                // progress.value must be a Number; it is turned into a Float and passed with the
                // bounds 0 and 1 to m.
                val alpha = r0.b_2.m((progress.value as Number).toFloat(), 0.0f, 1.0f)
                y1.f_2.G0(drawScope, value, 0L, 0L, alpha, 118)
            }
        }
        return gb.g0_2.a
    }
}
