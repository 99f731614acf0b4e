/*
 * Keeps a list b of selectables, a map c keyed by each selectable's a field, an AtomicLong d
 * seeded from the constructor, and optional callbacks. c sorts the list with a comparator built
 * from the given coordinates and sets flag a so later calls skip sorting. d removes a selectable
 * from both the list and the map and reports its id through callback j. b hands handle moves to
 * callback g.
 */
package p0

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

class q1_2(l: Long) : n1_2 {
    @JvmField var a = false
    @JvmField var e: o0_2? = null
    @JvmField var f: i3.c_2? = null
    @JvmField var g: f1_2? = null
    @JvmField var h: l0_2? = null
    @JvmField var i: o0_2? = null
    @JvmField var j: o0_2? = null
    @JvmField val b = ArrayList<Any?>()
    @JvmField val c: k.c0_2
    @JvmField val d: AtomicLong
    @JvmField val k_3: y0.k1_2

    init {
        k.q_2.a
        c = k.c0_2()
        d = AtomicLong(l)
        k_3 = y0.q_2.w(k.q_2.a)
    }

    fun a(): k.c0_2 = k_3.value as k.c0_2

    fun b(coordinates: n2.z_2, position: Long, previousPosition: Long, adjustment: i0_2, isStartHandle: Boolean): Boolean {
        val callback = this.g
        if (callback != null) {
            val handler = callback.a
            val newOffset = handler.a(coordinates, position)
            val previousOffset = handler.a(coordinates, previousPosition)
            handler.k(isStartHandle)
            return handler.n(newOffset, previousOffset, false, adjustment)
        }
        // With no callback g set, the move counts as handled and true is returned.
        return true
    }

    // Sorts the list only once; later calls return it as it is
    fun c(coordinates: n2.z_2): ArrayList<Any?> {
        val sorted = this.a
        val list = this.b
        if (!sorted) {
            val comparator = a3.a_2(18, coordinates)
            hb.t_2.W(list, jb.a_2(1, comparator))
            this.a = true
        }
        return list
    }

    fun d(selectable: t_2) {
        val id = selectable.a
        val map = c
        // An id that is not in the map is ignored, and the callback is not called.
        if (map.b(id)) {
            b.remove(selectable)
            val removedId = selectable.a
            map.g(removedId)
            val onRemoved = this.j
            onRemoved?.invoke(removedId)
        }
    }

    companion object {
        @JvmField
        val l: n0.k_2 = n0.k_2(n8.c_2(12), 15, o1_2(0))
    }
}
