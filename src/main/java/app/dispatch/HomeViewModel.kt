/*
 * Implements invoke from tb.c_2 with three bodies, chosen by variant. Variant 0 registers two
 * x2.a_2 entries on the receiver, keyed by flag. Variant 1 registers a listener on an entry and
 * wraps both in d.g_2. Any other variant adjusts the system bar appearance for an activity
 * context. first and second are cast according to variant, so a mismatched pairing throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.view.Window
import app.auth.ui.f0_2
import b4.n1_2
import b4.o1_2
import b4.p1_2
import n.z1_2

// Several small callbacks share this class; variant selects which body runs.
class HomeViewModel(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean
) : tb.c_2 {

    /**
     * Fixes variant to 0, with argument types that match that branch's casts.
     */
    constructor(flag: Boolean, first: v0_2, second: ec.v_2) : this(0, first, second, flag)

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val state = first as v0_2
                val ref = second as ec.v_2
                val receiver = arg as x2.c0_2
                // flag picks the key pair y/A with indices 0 and 1, or the pair z/B with indices 2
                // and 3. Each index goes to a0_2 along with state and ref.
                if (flag) {
                    receiver.b(x2.p_2.y, x2.a_2(null, a0_2(state, ref, 0)))
                    receiver.b(x2.p_2.A, x2.a_2(null, a0_2(state, ref, 1)))
                } else {
                    receiver.b(x2.p_2.z, x2.a_2(null, a0_2(state, ref, 2)))
                    receiver.b(x2.p_2.B, x2.a_2(null, a0_2(state, ref, 3)))
                }
                return gb.g0_2.a
            }
            1 -> {
                val entry = first as m7.k_2
                val list = second as List<*>
                val listener = n7.l_2(flag, list, entry)
                // The listener is added to entry.h.j before it is handed, with entry and 8, to
                // d.g_2.
                entry.h.j.a(listener)
                return d.g_2(entry, 8, listener)
            }
            else -> {
                val context = first as Context
                // The safe cast means a context that is not a c.o_2 skips both branches below but
                // still returns z1_2(2).
                val activity = context as? c.o_2
                if (Build.VERSION.SDK_INT >= 35) {
                    if (activity != null) {
                        val window: Window? = activity.window
                        if (window != null) {
                            val sdk = Build.VERSION.SDK_INT
                            val controller: a.a_2 = if (sdk >= 35) {
                                p1_2(window)
                            } else if (sdk >= 30) {
                                o1_2(window)
                            } else {
                                n1_2(window)
                            }
                            // Light bar appearance is the inverse of the flag.
                            val lightBars = !flag
                            controller.D(lightBars)
                            controller.C(lightBars)
                        }
                    }
                } else if (activity != null) {
                    // flag true gives arguments 2 and f0_2(12), and false gives 1 and f0_2(11).
                    // The status and navigation styles are built the same way.
                    val statusBarStyle = if (flag) {
                        c.l0_2(0, 0, 2, f0_2(12))
                    } else {
                        c.l0_2(0, 0, 1, f0_2(11))
                    }
                    val navigationBarStyle = if (flag) {
                        c.l0_2(0, 0, 2, f0_2(12))
                    } else {
                        c.l0_2(0, 0, 1, f0_2(11))
                    }
                    c.t_2.a(activity, statusBarStyle, navigationBarStyle)
                }
                // Returned whichever system bar branch ran, including when none did.
                return z1_2(2)
            }
        }
    }
}
