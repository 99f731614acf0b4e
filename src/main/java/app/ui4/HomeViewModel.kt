/*
 * Tracks one press through two pointer input streams, each with its own field. onPointerPass
 * follows activePointer over g2.e_2 pointers, and onPointerEvent follows activeChange over j2.a0_2
 * changes. Each path records a press on the Main pass and completes it when the pointers qualify,
 * calling c1 and then H when G is set. It cancels through clearTracked when a pointer is consumed
 * elsewhere or moves too far. clearTracked clears only the field that belongs to the calling path
 * and then tells the base class through b1.
 */
package app.ui4

import android.view.KeyEvent
import app.coroutines2.b3_2
import r.d3_2
import r.e3_2

open class HomeViewModel(
    log: t.j_2?,
    motionTemplate_Type: d1?,
    mUseTouch: Boolean,
    mUseHorizontalMotion: Boolean,
    mUseVerticalMotion: String?,
    graphConstraints: x2.m_2?,
    toLogicalVel: () -> Unit
) : PanelController(log, motionTemplate_Type, mUseTouch, mUseHorizontalMotion, mUseVerticalMotion, graphConstraints, toLogicalVel) {

    @JvmField
    var activeChange: j2.a0_2? = null

    @JvmField
    var activePointer: g2.e_2? = null

    final override fun onRelease() {
        // Clears only the pointer-pass track. activeChange is left for onReset.
        clearTracked(true)
    }

    final override fun onKeyEvent(keyEvent: KeyEvent) {
        // Runs H for every key event, whatever the key.
        H.invoke()
    }

    final override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        // Returns false, so pre-dispatch never claims a key event.
        return false
    }

    final override fun onReset() {
        // The base reset runs before the change track is cleared.
        super.onReset()
        clearTracked(false)
    }

    final override fun onPointerPass(event: aa.a_2, pass: j2.q_2) {
        val pointers = event.b as ArrayList<*>
        f1()
        // While G holds, the node is created once and kept in L, so later passes do not create it
        // again.
        if (G && L == null) {
            val node = p0_2(this)
            U0(node)
            L = node
        }
        if (pass == j2.q_2.Main) {
            if (activePointer == null) {
                try_find_pointer@ for (l in pointers.indices) {
                    // Only the first pointer that passes e3_2.g starts tracking, but the one
                    // marked and stored is pointers[0].
                    if (e3_2.g(pointers[l] as g2.e_2)) {
                        val pressed =
                            (pointers[0] as g2.e_2).apply { i = true }
                        activePointer = pressed
                        if (G) {
                            d1(pressed)
                        }
                        break@try_find_pointer
                    }
                }
                return
            }
            for (index in pointers.indices) {
                val e = pointers[index] as g2.e_2
                // A pointer that is consumed, has h false or has d set sends control to the cancel
                // check instead of completion.
                if (e.i || !e.h || e.d) {
                    val slop = (p2.l_2.h(
                        this,
                        q2.w1_2.t
                    ) as b3_2).f()
                    for (element in pointers) {
                        val pointer = element as g2.e_2
                        val endPtrs = pointer.c
                        // Compares each pointer with the start position. With slop 8, a pointer 10
                        // away cancels, while one 5 away keeps the press tracked.
                        val distance = Math.abs(v1.e_2.c(v1.e_2.d(endPtrs, activePointer!!.c)))
                        val over = distance > slop
                        val consumed = pointer.i || over
                        if (consumed) {
                            clearTracked(true)
                            return
                        }
                    }
                    return
                }
            }
            (pointers[0] as g2.e_2).i = true
            if (G) {
                c1(activePointer!!.c, true)
                H.invoke()
            }
            activePointer = null
        } else {
            if (pass == j2.q_2.Final && activePointer != null) {
                for (k in pointers.indices) {
                    val e = pointers[k] as g2.e_2
                    // On the Final pass, a consumed pointer other than the tracked one cancels the
                    // press.
                    if (e.i && e != activePointer) {
                        clearTracked(true)
                        return
                    }
                }
            }
        }
    }

    final override fun onPointerEvent(pointerEvent: j2.p_2, q: j2.q_2, complications: Long) {
        // The base class handles the event first, so its state is current before this tracking
        // runs.
        super.onPointerEvent(pointerEvent, q, complications)
        val addParams = pointerEvent.a as List<*>
        if (q == j2.q_2.Main) {
            if (activeChange != null) {
                for (k in addParams.indices) {
                    val change = addParams[k] as j2.a0_2
                    if (j2.z_2.c(change)) {
                        continue
                    } else {
                        // The padding is computed only once some change fails j2.z_2.c. Any change
                        // that then meets b() or j2.z_2.f cancels the press.
                        val touchPadding = a1(complications)
                        for (l in addParams.indices) {
                            val other = addParams[l] as j2.a0_2
                            if (other.b() || j2.z_2.f(other, complications, touchPadding)) {
                                clearTracked(false)
                                return
                            }
                        }
                        return
                    }
                }
                (addParams[0] as j2.a0_2).a()
                if (G) {
                    c1(activeChange!!.c, false)
                    H.invoke()
                }
                activeChange = null
            } else {
                // With nothing tracked, a press starts only when d3_2.f accepts the whole event.
                // The first change is then recorded after a() is called on it.
                if (d3_2.f(pointerEvent, true, false)) {
                    val down = (addParams[0] as j2.a0_2).apply { a() }
                    this.activeChange = down
                    if (G) {
                        e1(down)
                    }
                }
            }
        } else {
            if (q == j2.q_2.Final && activeChange != null) {
                for (x in addParams.indices) {
                    val change = addParams[x] as j2.a0_2
                    // Same rule as the Final pass in onPointerPass, checked with b() on the
                    // changes.
                    if (change.b() && change != activeChange) {
                        clearTracked(false)
                        return
                    }
                }
            }
        }
    }

    fun clearTracked(pointer: Boolean) {
        // The flag picks which track to clear: true clears the pointer-pass track, false the
        // change track. b1 then gets the same flag.
        if (pointer) {
            activePointer = null
        } else {
            activeChange = null
        }
        b1(pointer)
    }

}
