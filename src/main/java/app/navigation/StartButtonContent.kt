/*
 * Supplies the content of a row-scoped composable button label, with the layout picked by `style`.
 * Style 0 shows one text at size 17: `intro_start` when `isResuming` is true, otherwise
 * `intro_next`. Any other style shows a `u1_2.b` element, an 8-unit spacer, then `shadow_restart`
 * or `shadow_start`. Both styles skip their body through `composerImpl.U()` when `R` returns
 * false.
 */
package app.navigation

import club.dorvevex.linva.R
import app.sheet.e6_2
import app.sheet.u1_2
import v.d2_2
import v.g2_2

class StartButtonContent(private val style: Int, private val isResuming: Boolean) : (d2_2, y0.k_2, Int) -> Unit {
    override fun invoke(rowScope: d2_2, composer: y0.k_2, changed: Int) {
        when (style) {
            0 -> {
                val composerImpl = composer as y0.g0_2
                // `R` gets the lowest bit of `changed` and whether its `0x11` bits differ from 16.
                // For example, `changed = 16` passes 0 and false.
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    val text = r0.f_2.o(if (isResuming) R.string.intro_start else R.string.intro_next, composer)
                    val fontSize = da.a_2.u(17)
                    e6_2.b(text, null, 0L, fontSize, e3.b0_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                            262062)
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    u1_2.b(vb.a_2.x(), null, null, 0L, composer, 48, 12)
                    v.d_2.e(g2_2.j(p1.s_2.Companion, 8), composer)
                    // Each label sits in its own replaceable group
                    val labelRes: Int
                    if (isResuming) {
                        // Each branch opens a group under its own key. `q(false)` closes that
                        // group once the label string is resolved, so each branch must open
                        // exactly one group.
                        composerImpl.a0(-1981499846)
                        labelRes = R.string.shadow_restart
                    } else {
                        composerImpl.a0(-1981498408)
                        labelRes = R.string.shadow_start
                    }
                    val text = r0.f_2.o(labelRes, composer)
                    composerImpl.q(false)
                    // Unlike style 0, this text passes 0 for the size and no weight, and its final
                    // mask is 262142 rather than 262062.
                    e6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}
