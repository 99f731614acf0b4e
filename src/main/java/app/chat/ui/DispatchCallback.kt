/*
 * Adapts a zero-argument action into a one-argument callback whose kind fixes the expected
 * argument type; the argument is cast first, so a wrong type throws before the action runs.
 */
package app.chat.ui

public class DispatchCallback(
    public val action: () -> Any?,
    public val kind: Int,
) : (Any?) -> Any? {
    // One class serves several callbacks; kind selects which one this instance is.
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { (p as v1.e_2); action(); Unit }
        1 -> { (p as v1.e_2); action(); Unit }
        2 -> { (p as v1.e_2); action(); Unit }
        3 -> { (p as v1.e_2); action(); Unit }
        4 -> { (p as v1.e_2); action(); Unit }
        // Kinds 5 and 6 return the action's result cast to v1.e_2 instead of Unit.
        5 -> { (p as m3.d_2); action() as v1.e_2 }
        6 -> { (p as m3.d_2); action() as v1.e_2 }
        7 -> { (p as e0.n1_2); action(); Unit }
        8 -> { (p as e0.n1_2); action(); Unit }
        // The action runs only when b() on the argument is true.
        9 -> { if (((p as u1.z_2) as u1.a0_2).b()) action(); Unit }
        10 -> { (p as w1.k1_2).c((action() as Number).toFloat()); Unit }
        11 -> { (p as Throwable); action(); Unit }
        12 -> { (p as v1.e_2); action(); Unit }
        // A NaN from the action becomes 0f before it is passed on.
        13 -> { (p as x2.c0_2).b(
            x2.y_2.c,
            x2.k_2(
                (action() as Float).takeUnless { it.isNaN() } ?: 0f,
                yb.a_2(1.0f)
            )
        ); Unit }
        else -> { (p as Float); (action() as Number).toFloat() }
    }
}
