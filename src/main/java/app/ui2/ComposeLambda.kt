/*
 * Dispatches on kind to one of five unrelated behaviours. Each branch casts payload and the four
 * untyped arguments to the types it needs, so a mismatched argument throws ClassCastException.
 * Kind 0 returns a Typeface; every other kind returns Unit.
 */
package app.ui2

import app.dispatch.j0_2
import android.graphics.Typeface
import app.navigation.IntroPageItem
import app.navigation.IntroPager
import app.navigation.NavigateAction
import app.stats.StatsComponents
import e3.b0_2
import e3.l0_2
import e3.l_2
import e3.m0_2
import e3.m_2
import e3.v_2
import e3.x_2
import app.ui2.d_2
import m.p_2
import n2.z_2
import app.dispatch3.h1_2
import app.dispatch3.i0_2

class ComposeLambda(
    val kind: Int,
    val payload: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (kind) {
            0 -> {
                val intrinsics = payload as d_2
                val family = arg1 as l_2
                val weight = arg2 as b0_2
                val style = arg3 as v_2
                val synthesis = arg4 as x_2
                // If resolved is not an l0_2, it is wrapped with the previous intrinsics.u into a
                // new a0.v_2. That holder replaces intrinsics.u and its d field supplies the
                // Typeface.
                val resolved: m0_2 = (intrinsics.e as m_2).b(family, weight, style.a, synthesis.a)
                val typeface: Typeface
                if (resolved !is l0_2) {
                    val holder = a0.v_2(resolved, intrinsics.u)
                    intrinsics.u = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                return typeface
            }
            1 -> {
                val list = payload as List<*>
                // arg1 and arg4 are cast but never read, so a wrong type still throws. pageIndex
                // must be a valid index, or list[pageIndex] throws.
                arg1 as j0_2
                val pageIndex = arg2 as Int
                val composer = arg3 as y0.k_2
                arg4 as Int
                IntroPager.Page(list[pageIndex] as IntroPageItem, composer, 0)
                return Unit
            }
            2 -> {
                val controller = payload as m7.l0_2
                val scope = arg1 as p_2
                val entry = arg2 as m7.k_2
                val composer = arg3 as y0.k_2
                arg4 as Int
                val composerImpl = composer as y0.g0_2
                val changed = composerImpl.i(controller)
                var remembered = composerImpl.O()
                // A new NavigateAction of kind 7 is built and passed to k0 only when i reports a
                // change or O returns y0.j_2.b; otherwise the object from O is reused.
                if (changed || remembered === y0.j_2.b) {
                    remembered = NavigateAction(controller, 7)
                    composerImpl.k0(remembered)
                }
                StatsComponents.StatsTopBar(remembered as () -> Unit, composer, 0)
                return Unit
            }
            3 -> {
                val manager = payload as h1_2
                val flag = arg1 as Boolean
                val layout = arg2 as z_2
                val point = arg3 as v1.e_2
                val adjustment = arg4 as i0_2
                // size holds the bound width in its high 32 bits and the height in its low 32 bits
                // as integers, while position holds two float bit patterns. For example, size (100
                // shl 32) or 50 gives maxX 100 and maxY 50, and a point at -3, 70 becomes 0, 50.
                val size = layout.k()
                var maxY = (size and 0xffffffffL).toInt().toFloat()
                var maxX = (size shr 32).toInt().toFloat()
                var position = point.a
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                // A position outside the bounds is clamped into them; maxX and maxY then hold the clamped coordinates.
                if (!((0.0f <= x) && (x <= maxX) && (0.0f <= y) && (y <= maxY))) {
                    maxX = if (Float.fromBits((position shr 32).toInt()) < 0.0f) {
                        0.0f
                    } else {
                        if (Float.fromBits((position shr 32).toInt()) > maxX) {
                            maxX
                        } else {
                            Float.fromBits((position shr 32).toInt())
                        }
                    }
                    maxY = if (Float.fromBits((position and 0xffffffffL).toInt()) < 0.0f) {
                        0.0f
                    } else if (Float.fromBits((position and 0xffffffffL).toInt()) > maxY) {
                        maxY
                    } else {
                        Float.fromBits((position and 0xffffffffL).toInt())
                    }
                    // Repacks the clamped floats with x in the high bits and y in the low bits, so
                    // manager.a receives an in-bounds position.
                    position = (maxX.toRawBits().toLong() shl 32) or (maxY.toRawBits().toLong() and 0xffffffffL)
                }
                val result = manager.a(layout, position)
                // The mask clears the sign bit of each half before the comparison. When the masked
                // result equals the constant, the manager is left untouched.
                if ((result and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    manager.k(flag)
                    manager.t = null
                    manager.n(result, 9205357640488583168L, false, adjustment)
                    u1.v_2.a(manager.h)
                    manager.x = false
                    manager.o()
                    manager.u_3 = true
                }
                return Unit
            }
            else -> {
                val content = payload as j1.g_2
                val scope = arg1 as x.c_2
                arg2 as Int
                val composer = arg3 as y0.k_2
                var changed = arg4 as Int
                // When bits 2 and 4 are both clear, one is filled in from composerImpl.g(scope): 4
                // if it returns true, 2 otherwise. For example, 0 with g false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as y0.g0_2).g(scope)) 4 else 2)
                }
                // shouldCompose is false only when bits 0x80 and 2 are set and bit 1 is clear. For
                // example, 0x82 gives false, while 2 or 0x83 give true.
                val shouldCompose = if ((changed and 0x83) == 130) {
                    false
                } else {
                    true
                }
                val composerImpl = composer as y0.g0_2
                if (composerImpl.R(changed and 1, shouldCompose)) {
                    content.invoke(scope, composer, changed and 0xe)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}
