/*
 * Bundles several callback interfaces into one object that holds a kind code and a target, and
 * every override casts the target (and usually the argument) back to the type it expects before
 * forwarding. The kind decides the branch in accept and invoke, while removeObserver, b and c
 * ignore it and rely only on the target's type. A kind/target pair that doesn't match what the
 * called method casts to fails with ClassCastException. The two typed constructors fix the kind
 * themselves: a LayoutDelta gives kind 0 and a listener gives kind 1.
 */
package app.pipeline

import app.layout.LayoutDelta
import app.transform.TransformFunction
import e5.p1_2
import app.dispatch2.j_2
import app.dispatch2.o_2
import ta.j0_2
import ta.k1_2
import ta.m0_2
import ta.w1_2
import u5.l_2
import w6.a_2
import w6.h_2
import w6.i_2

class TrackProcessor : o_2, k1_2, l_2, j_2 {

    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The pipeline argument is not stored; only the delta is kept, and kind 0 makes invoke apply
     * it.
     */
    constructor(
        p1: Pipeline,
        p2: LayoutDelta,
    ) {
        kind = 0
        target = p2
    }

    /**
     * Only the listener is kept; the pipeline and the Long are dropped, and kind 1 sends invoke to
     * its else branch.
     */
    constructor(
        DebugViewModel: Pipeline,
        MessageListener: Any?,
        Ce: Long,
    ) {
        kind = 1
        target = MessageListener
    }

    // Removes the first occurrence of the held observer from the shared list.
    fun removeObserver() {
        @Suppress("UNCHECKED_CAST")
        val fn = target as (Any?, Any?) -> Any?
        synchronized(n1.r_2.c) {
            val observers = n1.r_2.h as Iterable<*>
            val remaining = ArrayList<Any?>()
            var removed = false
            for (item in observers) {
                var keep = true
                // Only the first element equal to the held function is dropped, so later
                // duplicates stay; if nothing matches, the list is copied unchanged.
                if (!removed && item == fn) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    remaining.add(item)
                }
            }
            // The shared field gets a fresh list inside the lock, so the previous list object is
            // never modified here.
            n1.r_2.h = remaining
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val extractor = target as i_2
                val cues = value as a_2
                val entry = h_2(cues.b, oc.r_2.j(cues.a, cues.c))
                val list = extractor.c
                list.add(entry)

                val d = extractor.j

                // The entry is always appended, but f runs only when j holds -9223372036854775807
                // or cues.d is at least j; for example, with j = 1000 a cue with d = 999 is only
                // stored.
                if (d == -9223372036854775807L || cues.d >= d) {
                    extractor.f(entry)
                }
            }
            else -> {
                // Every kind other than 7 forwards the value to the target's c.
                val j0 = target as j0_2
                j0.c(value as a_2)
            }
        }
    }

    override fun b(contentType: Int, packet: p1_2, flags: IntArray): w1_2 {
        val j = target as u5.j_2
        val profile = m0_2.k()
        var i = 0
        // Produces one element per index from 0 until packet.a, so flags must hold at least
        // packet.a entries or indexing throws.
        while (i < packet.a) {
            val passthrough = u5.g_2(contentType, packet, i, j, flags[i])
            profile.c(passthrough)
            i += 1
        }
        return profile.f()
    }

    override fun c(p1: Any?, p2: Any?): Any? {
        val holder = target as ta.p1_2
        val list = p2 as List<*>
        val f = holder.f
        return ta.s_2.v(list, TransformFunction(f, 29, p1))
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val delta = target as LayoutDelta
                val holder = p1 as PositionHolder
                // Adds the delta to y and z of the holder in place.
                holder.y += delta.deltaY
                holder.z += delta.deltaZ
            }
            else -> {
                // Other kinds only run the cast, so a wrong argument type throws and nothing is
                // changed.
                p1 as PositionHolder
            }
        }
    }
}
