/*
 * Maps an index to one of many unrelated single-argument functions. Each one uses the value
 * captured at construction and casts the invoke argument to the type its branch expects. Some
 * branches only wrap the capture in d.c_2 with a fixed tag, while others draw, clip, set semantics
 * or handle pointer changes. Branches 18 and 20 run the same pending-offset scroll algorithm on
 * two different state classes. Branches 22 and 23 update recomposer and snapshot-flow state under
 * the checks shown. An unmatched index, including a negative one, runs the final predicate branch.
 */
package p0

import android.app.Dialog
import android.content.Context
import android.media.ToneGenerator
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.CancellationException
import r.s2
import app.sheet.a3_2
import app.sheet.o2_2
import app.sheet.r6_2
import app.sheet.x4_2
import app.sheet.y4_2
import y0.l2

// Several single-argument lambdas with one captured value, grouped into one class and selected by index.
class r0_2(val index: Int, val capture: Any?) : tb.c_2 {
    override fun invoke(c1: Any?): Any? {
        return when (index) {
            0 -> {
                val observer = capture as r_2
                val change = c1 as j2.a0_2
                // The change is consumed only when the captured observer accepts change.c;
                // otherwise it is left untouched for other handlers.
                if (observer.c(change.c)) {
                    change.a()
                }
                gb.g0_2.a
            }
            // Branches 1, 6, 11, 15, 24 and 25 each return a d.c_2 built from the capture and a
            // fixed integer tag; the tag differs per branch.
            1 -> d.c_2(9, capture as f8.g_2)
            2 -> {
                (capture as e0.x1_2).invoke()
                gb.g0_2.a
            }
            3 -> {
                val onDrag = capture as a0.x0_2
                val change = c1 as j2.a0_2
                // The upper 32 bits of the packed long from j2.z_2.h hold a float's raw bits,
                // which are turned back into a Float before onDrag runs. The change is consumed
                // after onDrag returns.
                onDrag.invoke(change, java.lang.Float.intBitsToFloat((j2.z_2.h(change, false) shr 32).toInt()))
                change.a()
                gb.g0_2.a
            }
            4 -> {
                val scope = capture as s2
                val offset = c1 as v1.e_2
                // The packed long returned by scope.c is wrapped back into a v1.e_2, so callers
                // get the same type they passed in.
                val result = scope.c(scope.k, offset.a, scope.j)
                v1.e_2(result)
            }
            5 -> {
                val owner = capture as f8.t_2
                val enabled = c1 as Boolean
                // The enabled flag travels inside a new f8.s_2, which ec.y_2.s receives together
                // with owner.c.
                ec.y_2.s(owner.c, null, f8.s_2(owner, enabled, null, 0), 3)
                gb.g0_2.a
            }
            6 -> d.c_2(11, capture as ToneGenerator)
            7 -> {
                val color = capture as w1.a0_2
                val drawScope = c1 as y1.f_2
                // Horizontal line across the full width, just above the bottom edge
                val lineY = java.lang.Float.intBitsToFloat((drawScope.d() and 0xffffffffL).toInt()) - drawScope.e0(1.5f)
                // Each endpoint packs x into the upper 32 bits and y into the lower 32 bits. The
                // width comes from the upper half of drawScope.d() and the height from its lower
                // half. For example, a 400 by 100 size with e0(1.5f) equal to 3 draws from (0, 97)
                // to (400, 97), with stroke width e0(2f).
                y1.f_2.A(
                    drawScope, color.a,
                    (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(lineY).toLong() and 0xffffffffL),
                    (java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())).toLong() shl 32)
                        or (java.lang.Float.floatToRawIntBits(lineY).toLong() and 0xffffffffL),
                    drawScope.e0(2f), 0, 496
                )
                gb.g0_2.a
            }
            8 -> {
                val player = capture as ExoPlayer
                val context = c1 as Context
                // A new view is created on every call, while the player attached to it is the same
                // captured instance each time.
                val playerView = l7.f0_2(context)
                playerView.setPlayer(player)
                playerView.setUseController(true)
                playerView.setBackgroundColor(-16777216)
                playerView
            }
            9 -> {
                val sheet = capture as u0.x1_2
                val cacheScope = c1 as t1.f_2
                val fraction = (sheet.K.d() as m3.h_2).a
                // The band height is the cache scope's a() scaled by the fraction read from
                // sheet.K; for example, 600 times 0.25 gives a band 150 tall.
                val bandHeight = cacheScope.a() * fraction
                val shapePath = w1.l_2.a()
                val shape = sheet.J
                // When sheet.J is null, a fallback shape is obtained through y4_2.a from a value
                // read via p2.l_2.h. The chosen shape then yields an outline for the current size
                // and layout direction.
                val outline = (shape ?: y4_2.a(p2.l_2.h(sheet, y4_2.a) as x4_2, x0.s_2.d))
                    .a(cacheScope.a.d(), cacheScope.a.layoutDirection, cacheScope)
                if (outline is w1.x0_2) {
                    w1.d1.c(shapePath, outline.f)
                } else if (outline is w1.y0_2) {
                    w1.d1.a(shapePath, outline.f)
                } else {
                    // The outline must be one of the three handled kinds; any other kind throws.
                    if (outline !is w1.w0_2) {
                        throw com.google.android.gms.internal.play_billing.p0_2()
                    }
                    w1.d1.b(shapePath, outline.f)
                }
                // Band of the given height at the bottom, intersected with the shape
                val bandPath = w1.l_2.a()
                // The rectangle spans from x 0 to the full width and from the height minus the
                // band height down to the height. For example, an area 100 tall with a band of 30
                // covers y 70 to 100.
                w1.d1.c(bandPath,
                    v1.g_2(0.0f, java.lang.Float.intBitsToFloat((cacheScope.a.d() and 0xffffffffL).toInt()) - bandHeight,
                        java.lang.Float.intBitsToFloat((cacheScope.a.d() shr 32).toInt()),
                        java.lang.Float.intBitsToFloat((0xffffffffL and cacheScope.a.d()).toInt())))
                val clippedPath = w1.l_2.a()
                clippedPath.g(bandPath, shapePath, 1)
                // The combined path feeds a p.x_2 built with tag 17 and the sheet, and that p.x_2
                // is handed to cacheScope.b as this branch's result.
                cacheScope.b(p.x_2(clippedPath, 17, sheet))
            }
            10 -> {
                val animatable = capture as n.c_2
                val graphics = c1 as w1.k1_2
                val progress = (animatable.d() as Number).toFloat()
                val numerator = a3_2.d(graphics, progress)
                val denominator = a3_2.e(graphics, progress)
                // A zero denominator from a3_2.e makes graphics.k receive 1.0 instead of dividing.
                // Otherwise it receives the ratio, so 3 over 4 gives 0.75.
                graphics.k(if (denominator != 0.0f) numerator / denominator else 1.0f)
                graphics.t(a3_2.c)
                gb.g0_2.a
            }
            11 -> {
                val dialog: Dialog = capture as o2_2
                // Showing the dialog is a side effect of this call and happens before the d.c_2
                // result is returned.
                dialog.show()
                d.c_2(13, dialog)
            }
            12 -> {
                (capture as y0.f1_2).i(((c1 as m3.s_2).a shr 32).toInt())
                gb.g0_2.a
            }
            13 -> {
                val styles = capture as a3.w0_2
                var range = c1 as a3.h_2
                val item = range.a as a3.c_2
                // Only p_2 and o_2 items whose b is null get the captured styles, through a copy
                // of the range. Items that already have b, and any other item kind, return the
                // range unchanged.
                if (item is a3.p_2) {
                    if (item.b == null) {
                        val value = item.a
                        return a3.h_2.a(range, a3.p_2(value, styles), 0, 14)
                    }
                }
                if (item is a3.o_2) {
                    if (item.b == null) {
                        val value = item.a
                        range = a3.h_2.a(range, a3.o_2(value, styles), 0, 14)
                    }
                }
                range
            }
            14 -> {
                val nodes = capture as z0.b_2
                val items = nodes.a
                val size = nodes.c
                var position = 0
                // Calls c on only the first nodes.c entries of nodes.a, so array slots past that
                // count are skipped.
                while (position < size) {
                    (items[position] as n2.u0_2).c()
                    position++
                }
                gb.g0_2.a
            }
            15 -> d.c_2(14, capture as r6_2)
            16 -> {
                val value = capture as v0.e0_2
                val semantics = c1 as x2.c0_2
                // The range info is set only for a positive value, so zero or negative progress
                // leaves the semantics untouched.
                if (value.invoke() > 0.0f) {
                    val rangeInfo = x2.k_2(value.invoke(), yb.a_2(1.0f))
                    x2.a0_2.a
                    val key = x2.y_2.c
                    x2.a0_2.a[1]
                    semantics.b(key, rangeInfo)
                }
                gb.g0_2.a
            }
            17 -> {
                val state = capture as x.j_2
                state.v1(c1 as Int, state.d)
            }
            18 -> {
                val state = capture as x.u_2
                // The incoming delta is negated on entry and the consumed amount negated again on
                // exit. A direction the state cannot scroll in consumes 0: state.d() must hold for
                // a negative delta and state.c() for a positive one.
                var delta = -(c1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        u.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    // Accumulates into the pending offset h, and the step below runs only once its
                    // absolute value exceeds 0.5. For example, three drags of 0.2 reach 0.6, which
                    // rounds to 1.
                    state.h += delta
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        val rounded = Math.round(pending)
                        var next: x.m_2? = null
                        // next ends up non-null only when the current result accepts the rounded
                        // offset and, if a previous result c exists, c also accepts it. c is
                        // replaced by its moved form only in that case.
                        val candidate = (state.f.value as x.m_2).a(rounded, !state.b)
                        if (candidate != null) {
                            val previous = state.c
                            if (previous != null) {
                                val moved = previous.a(rounded, true)
                                if (moved != null) {
                                    state.c = moved
                                    next = candidate
                                }
                            } else {
                                next = candidate
                            }
                        } else {
                            next = candidate
                        }
                        if (next != null) {
                            state.g(next, state.b, true)
                            state.w.value = gb.g0_2.a
                            // i receives how much h changed during g, that is, the part of the
                            // pending offset the applied result absorbed.
                            state.i(pending - state.h, next)
                        } else {
                            val remeasurement = state.l
                            // When no result could be applied, l.k() runs if l is set, and i
                            // receives h() instead of a new result.
                            remeasurement?.k()
                            state.i(pending - state.h, state.h())
                        }
                    }
                    // A pending offset still above 0.5 is subtracted from the consumed amount and
                    // cleared. For example, a delta of 10 with 2 left pending consumes 8.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            19 -> (capture as g7.f0_2).i(c1 as Int)
            20 -> {
                val state = capture as y.x_2
                // Same algorithm as branch 18, but on a y.x_2 state: the pending offset lives in
                // g, rounding goes through vb.a_2.Q, and no flag is set before accumulating.
                var delta = -(c1 as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        u.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        val rounded = vb.a_2.Q(pending)
                        var next: y.q_2? = null
                        val candidate = (state.e.value as y.q_2).a(rounded, !state.b)
                        if (candidate != null) {
                            val previous = state.c
                            if (previous != null) {
                                val moved = previous.a(rounded, true)
                                if (moved != null) {
                                    state.c = moved
                                    next = candidate
                                }
                            } else {
                                next = candidate
                            }
                        } else {
                            next = candidate
                        }
                        if (next != null) {
                            state.f(next, state.b, true)
                            state.r_3.value = gb.g0_2.a
                            state.h(pending - state.g, next)
                        } else {
                            val remeasurement = state.j
                            remeasurement?.k()
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            21 -> {
                (capture as y0.p_2).y(c1)
                gb.g0_2.a
            }
            22 -> {
                val recomposer = capture as y0.b2_2
                val cause = c1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // Holds the lock on recomposer.c. If a job is present, the state moves to
                // ShuttingDown, the job is cancelled with the exception that carries the cause, r
                // is cleared, and job.g receives a y.n_2. With no job, the exception is stored in
                // e and the state goes straight to ShutDown.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    if (job != null) {
                        recomposer.u.k(null, y0.y1_2.ShuttingDown)
                        job.c(cancellation)
                        recomposer.r = null
                        job.g(y.n_2(recomposer, 5, cause))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.k(null, y0.y1_2.ShutDown)
                    }
                }
                gb.g0_2.a
            }
            23 -> {
                val manager = capture as l2
                val subscription = manager.f!!
                if (manager.f != subscription) {
                    y0.p1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val watchSet = manager.e
                val soleObject = manager.c
                // Watched objects are kept as a single object c until a second one arrives. Then
                // both move into a new set e and c is cleared. c and e are expected never to be
                // set together, which the else branch reports.
                if (watchSet == null) {
                    if (soleObject == null) {
                        manager.c = c1
                    } else {
                        k.w0_2.a
                        val newSet = k.o0_2()
                        newSet.a(soleObject)
                        newSet.a(c1)
                        manager.e = newSet
                        manager.c = null
                    }
                } else {
                    if (soleObject != null) {
                        y0.p1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    watchSet.a(c1)
                }
                gb.g0_2.a
            }
            24 -> d.c_2(15, capture as z.d0_2)
            25 -> d.c_2(17, capture as z.o0_2)
            else -> {
                // Unmatched indexes treat the capture as an optional predicate; with a null
                // capture, every argument passes.
                val predicate = capture as m1.h_2?
                if (predicate != null) predicate.a(c1) else true
            }
        }
    }
}
