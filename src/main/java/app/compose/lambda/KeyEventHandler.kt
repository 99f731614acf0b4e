/*
 * Holds ten small one-argument lambdas in one class, and switch picks which one runs: two
 * key-event handlers, an id allocator that builds an n1.d_2, four adapters that turn an index into
 * a list element, a phrase callback, a state reset, and a removal made under a lock. Each block
 * casts first and second to the types it needs, so an instance only works with the switch value it
 * was built for.
 */
package app.compose.lambda

import android.view.KeyEvent
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

/** Several small lambdas sharing one class; [switch] picks which one runs. */
class KeyEventHandler(
    @JvmField val first: Any?,
    @JvmField val switch: Int,
    @JvmField val second: Any?
) : tb.c_2 {

    /**
     * The parameter order is swapped here, so the focus manager lands in second and the e0.s1_2
     * value lands in first for block 1.
     */
    constructor(second: u1.m_2, first: e0.s1_2) : this(first, 1, second)

    override fun invoke(o: Any?): Any? = when (switch) {
        0 -> {
            val keyEvent: KeyEvent = (o as h2.c_2).a
            // Releasing the back key while a selection is shown clears the selection
            if ((first as e0.s1_2).a() == e0.b1_2.Selection && keyEvent.keyCode == 4 && h2.g_2.c(keyEvent) == 1) {
                (second as p0.d2_2).g(null)
                // Only this combination reports the event as consumed, and every other event
                // returns false without side effects.
                true
            } else {
                false
            }
        }
        1 -> {
            val keyEvent: KeyEvent = (o as h2.c_2).a
            val focusManager = second as u1.m_2
            val device = keyEvent.device
            var handled = false
            // Only real D-pad devices (or HDMI input) move the focus
            if (device != null && device.supportsSource(513) && (!device.isVirtual || keyEvent.source == 33554433)) {
                // Key down events that do not come from a keyboard
                if (h2.g_2.c(keyEvent) == 2 && keyEvent.source != 257) {
                    // The first matching key check wins and its h call decides the result, while a
                    // key matching none leaves handled false.
                    handled = when {
                        e0.z_2.m(19, keyEvent) -> (focusManager as u1.o_2).h(5, true)
                        e0.z_2.m(20, keyEvent) -> (focusManager as u1.o_2).h(6, true)
                        e0.z_2.m(21, keyEvent) -> (focusManager as u1.o_2).h(3, true)
                        e0.z_2.m(22, keyEvent) -> (focusManager as u1.o_2).h(4, true)
                        // This reports the event handled even when first holds no keyboard.
                        e0.z_2.m(23, keyEvent) -> {
                            val keyboard: q2.u2_2? = (first as e0.s1_2).c
                            if (keyboard != null) {
                                (keyboard as q2.x1_2).b()
                            }
                            true
                        }
                        else -> false
                    }
                }
            }
            // This is false whenever the device check or the event-type check fails.
            handled
        }
        2 -> {
            val invalid = o as n1.p_2
            // Reserve the next id under the global lock
            val id = synchronized(n1.r_2.c) {
                val current = n1.r_2.e
                n1.r_2.e = 1 + current
                current
            }
            n1.d_2(id, invalid, first as tb.c_2, second as tb.c_2)
        }
        // o is an index into the captured list, and an index outside it throws
        // IndexOutOfBoundsException.
        3 -> (first as n.h2_2).invoke((second as List<*>)[(o as Number).toInt()])
        4 -> (first as p0.o1_2).invoke((second as List<*>)[(o as Number).toInt()])
        5 -> {
            // The phrase is passed with the captured item's translated value to the two-argument
            // function in first.
            val phrase = o as Phrase
            (first as tb.e_2).invoke(phrase, (second as SentenceItem).translated)
            gb.g0_2.a
        }
        6 -> (first as p0.o1_2).invoke((second as List<*>)[(o as Number).toInt()])
        7 -> {
            val state = second as androidx.compose.runtime.MutableState
            // The state can only be lowered to false here, and the block returns false either way.
            if (!(first as u0.r6_2).b()) {
                state.value = false
            }
            false
        }
        // This works like the list adapters above but indexes into an ArrayList.
        8 -> (first as v.u2_2).invoke((second as ArrayList<*>)[(o as Number).toInt()])
        else -> {
            val registry = first as f5.c_2
            val lock = registry.b
            val continuation = second as ec.i_2
            // The removal holds the registry's lock b, so it cannot interleave with other code
            // that synchronizes on b.
            synchronized(lock) {
                (registry.c as ArrayList<*>).remove(continuation)
            }
            gb.g0_2.a
        }
    }
}
