/*
 * A single two-argument function object whose behaviour is chosen by `kind`, with `captured`
 * holding the object that branch works on. Every call goes through invoke, which switches on kind
 * (0 to 28, with any other value falling to the last branch). The branch casts p1, p2 and captured
 * to the types it expects and returns a computed value or Unit. Branches share no state beyond
 * captured, so a mismatched kind and captured pair fails at the cast with ClassCastException. The
 * work ranges from text search and box ordering to sheet anchors, two-column sizing and draining
 * pending change sets.
 */
package app.auth.ui

import app.auth.ui.j_2
import app.auth.ui.t0_2
import app.auth.ui.y0_2
import android.app.RemoteAction
import android.content.Context
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import club.dorvevex.linva.MainActivity
import app.compose.lambda.e2_2
import app.compose.lambda.g3_2
import app.ui.e1_2
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.dispatch3.d2_2
import app.dispatch3.h1_2
import app.dispatch3.n1_2
import app.dispatch3.r1_2
import panels.Panel
import panels.PanelContent
import r.l2
import r.m2_2
import screens.MainContent
import screens.Screen
import screens.ScreenContent
import session.playback
import app.sheet.f5_2
import app.sheet.g5_2
import widgets.Widget
import widgets.WidgetContent
import y0.f2_2
import y0.t2_2
import y0.u1_2

/**
 * kind and captured are fixed at construction; invoke reads them on every call and never changes
 * them.
 */
class LambdaFunction(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The leading Int is discarded; only kind and captured are kept.
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(kind, captured)

    /**
     * Fixes kind to 26, so the arrangement becomes captured for the grid branch; scope is not
     * stored.
     */
    constructor(scope: y.a_2, arrangement: v.g_2) : this(26, arrangement)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val layout = captured as t0_2
            // Both arguments must be RectF; each is passed through w1.m0_2.F before reaching
            // layout.d.
            layout.d(w1.m0_2.F(p1 as RectF), w1.m0_2.F(p2 as RectF))
        }
        1 -> {
            val chars = captured as CharArray
            val text = p1 as CharSequence
            val startIndex = p2 as Int
            // Searches case-sensitively from startIndex for any listed char, so a match is one
            // char long; e.g. chars ",;" in "a;b" from 0 gives Pair(1, 1), and no match gives
            // null.
            val index = text.indexOfAny(chars, startIndex, false)
            if (index >= 0) Pair(index, 1) else null
        }
        2 -> {
            val manager = captured as n1_2
            val position = p2 as Long
            // p1 is ignored; the position comes back unchanged only when r1_2.a accepts it,
            // otherwise null.
            if (r1_2.a(manager, position)) position else null
        }
        3 -> {
            // y0.q_2.G(1) is passed as the trailing argument, as in branches 5, 11, 12, 14, 15, 21
            // and 25.
            e0.z_2.k(captured as d2_2, p1 as y0.k_2, y0.q_2.G(1))
            Unit
        }
        // Only p2's field a reaches e; p1 is unused.
        4 -> {
            (captured as e2_2).e((p2 as v1.e_2).a)
            Unit
        }
        5 -> {
            (captured as g3_2).a(y0.q_2.G(1), p1 as y0.k_2)
            Unit
        }
        6 -> {
            val activity = captured as MainActivity
            val composer = p1 as y0.k_2
            val changed = p2 as Int
            val composerImpl = composer as y0.g0_2
            // The body runs only when R accepts bit 0 of changed and whether its low two bits
            // differ from 2; e.g. changed = 2 gives R(0, false), and a refusal leads to U below.
            if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                val state: t2_2 = r0.e_2.d(playback.activeState, composer)
                val value = state.value as Boolean
                // `or` rather than `||` makes both g and i run even when the first returns true.
                val invalid = composerImpl.g(state) or composerImpl.i(activity)
                var effect = composerImpl.O()
                // Recreate the effect block when its inputs changed or nothing was remembered yet
                if (invalid || effect === y0.j_2.b) {
                    // The new block captures activity and state, and k0 stores it so a later pass
                    // can get it back from O() without rebuilding.
                    effect = androidx.lifecycle.r_2(activity, state, null, 1)
                    composerImpl.k0(effect)
                }
                // The stored block is cast unchecked to a two-argument function and handed to g
                // with the current Boolean value.
                @Suppress("UNCHECKED_CAST")
                y0.q_2.g(value, effect as (Any?, Any?) -> Any?, composer)
                // MainContent is emitted only after the effect has been registered.
                MainContent(0, composer)
            } else {
                composerImpl.U()
            }
            Unit
        }
        7 -> {
            val collector = captured as ic.p_2
            // count is the fold accumulator carried across elements; this branch returns its new
            // value.
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            // collector.b is looked up by the same key, so each element is matched against its
            // counterpart there.
            val collectElement = collector.b[key]
            // Under key ec.s_2.b the emitting job must trace back to the collecting job; under any
            // other key the element must be the identical object.
            if (key === ec.s_2.b) {
                val collectJob = collectElement as ec.x0_2?
                var job: ec.x0_2? = element as ec.x0_2
                var emissionParent: Any? = null
                // Walk up through scope coroutines to the job that actually emits
                while (job != null) {
                    if (job === collectJob || job !is jc.q_2) {
                        emissionParent = job
                        break
                    }
                    // A missing handle makes job null, ending the walk with emissionParent still
                    // null.
                    val handle = e1_2.b.get(job) as ec.l_2?
                    job = handle?.parent
                }
                // e.g. emitting from a child whose parent chain never reaches collectJob leaves
                // emissionParent different and throws.
                if (emissionParent !== collectJob) {
                    throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                if (collectJob != null) {
                    // When collectJob is null the job entry adds nothing to the count.
                    count++
                }
            } else if (element !== collectElement) {
                // Int.MIN_VALUE keeps the total far below zero even if later elements add to it.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        8 -> {
            val holder = captured as h0.e_2
            val composerImpl = p1 as y0.g0_2
            // The fixed key passed to a0 is matched by q(false) after the read, so the text is
            // produced between the two calls; branches 9 and 10 follow the same pattern.
            composerImpl.a0(666084174)
            val text = holder.b
            composerImpl.q(false)
            text
        }
        9 -> {
            val classification = captured as TextClassification
            val composerImpl = p1 as y0.g0_2
            composerImpl.a0(950061013)
            // A null label turns into the string "null" through toString on a nullable value.
            val label = (classification.label as CharSequence?).toString()
            composerImpl.q(false)
            label
        }
        10 -> {
            val action = captured as RemoteAction
            val composerImpl = p1 as y0.g0_2
            composerImpl.a0(-1376593684)
            // title is converted with toString before q(false) closes the pair.
            val title = action.title.toString()
            composerImpl.q(false)
            title
        }
        11 -> {
            ScreenContent(captured as Screen, p1 as y0.k_2, y0.q_2.G(1))
            Unit
        }
        12 -> {
            (captured as n.i0_2).a(y0.q_2.G(1), p1 as y0.k_2)
            Unit
        }
        13 -> {
            val observer = captured as n1.d0_2
            val changes = p1 as Set<*>
            // pending holds null, a single Set or a List of Sets.
            val pending = observer.b
            while (true) {
                val old = pending.get()
                // e.g. null becomes changes, setA becomes [setA, changes], and [setA, setB]
                // becomes [setA, setB, changes].
                val updated: Collection<*> = when (old) {
                    null -> changes
                    is Set<*> -> listOf(old, changes)
                    is List<*> -> old + listOf(changes)
                    else -> {
                        y0.l_2.b("Unexpected notification")
                        throw com.google.android.gms.internal.play_billing.p0_2()
                    }
                }
                do {
                    // After a successful swap, observer.a is invoked only when c() returns true.
                    if (pending.compareAndSet(old, updated)) {
                        if (observer.c()) {
                            observer.a.invoke(ac.m_2(23, observer))
                        }
                        return Unit
                    }
                } while (pending.get() === old)
            }
        }
        14 -> {
            vb.a_2.b(captured as n7.q_2, p1 as y0.k_2, y0.q_2.G(1))
            Unit
        }
        15 -> {
            WidgetContent(captured as Widget, p1 as y0.k_2, y0.q_2.G(1))
            Unit
        }
        16 -> {
            // a() is called on the change before the packed offset is written into the ref for the
            // caller to read.
            val offsetRef = captured as Ref.LongRef
            val change = p1 as j2.a0_2
            val offset = p2 as v1.e_2
            change.a()
            offsetRef.element = offset.a
            Unit
        }
        17 -> {
            val manager = captured as h1_2
            val builder = p1 as g0.a_2
            val context = p2 as Context
            // When d() returns null, both start and end stay null.
            val range = manager.d()
            val start = if (range != null) range.first as j_2 else null
            val end = if (range != null) range.second as y0_2 else null
            p0.a0_2.a(builder, context, false, start, end, manager.w, p.x_2(manager, 5, context))
            Unit
        }
        18 -> {
            val root = captured as n2.z_2
            // c() may return null; that side is then treated as a box with origin and end both 0.
            val firstCoordinates = (p1 as p0.t_2).c()
            val secondCoordinates = (p2 as p0.t_2).c()
            var secondOrigin = 0L
            val firstEnd: Long
            val firstOrigin: Long
            if (firstCoordinates != null) {
                // root.g gives the origin with x float bits in the high 32 bits and y in the low
                // 32.
                firstOrigin = root.g(firstCoordinates, 0L)
                // k() holds integer width high and height low, added to the origin for the far
                // corner; e.g. origin (10f, 20f) with size 30x40 gives (40f, 60f).
                val x = Float.fromBits((firstOrigin shr 32).toInt()) + (firstCoordinates.k() shr 32).toInt()
                val y = Float.fromBits((firstOrigin and 0xffffffffL).toInt()) + (firstCoordinates.k() and 0xffffffffL).toInt()
                firstEnd = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            } else {
                firstEnd = 0L
                firstOrigin = 0L
            }
            val secondEnd: Long
            if (secondCoordinates != null) {
                secondOrigin = root.g(secondCoordinates, 0L)
                val x = Float.fromBits((secondOrigin shr 32).toInt()) + (secondCoordinates.k() shr 32).toInt()
                val y = Float.fromBits((secondOrigin and 0xffffffffL).toInt()) + (secondCoordinates.k() and 0xffffffffL).toInt()
                val xBits = x.toRawBits().toLong()
                secondEnd = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
            } else {
                secondEnd = 0L
            }
            val firstBottom = Float.fromBits((firstEnd and 0xffffffffL).toInt())
            val firstTop = Float.fromBits((firstOrigin and 0xffffffffL).toInt())
            val firstHeight = firstBottom - firstTop
            val firstRight = Float.fromBits((firstEnd shr 32).toInt())
            val firstLeft = Float.fromBits((firstOrigin shr 32).toInt())
            val firstWidth = firstRight - firstLeft
            val secondBottom = Float.fromBits((secondEnd and 0xffffffffL).toInt())
            val secondTop = Float.fromBits((secondOrigin and 0xffffffffL).toInt())
            val secondHeight = secondBottom - secondTop
            val secondRight = Float.fromBits((secondEnd shr 32).toInt())
            val secondLeft = Float.fromBits((secondOrigin shr 32).toInt())
            val secondWidth = secondRight - secondLeft
            // Each overlap is clamped at 0, so boxes that do not meet count as zero overlap.
            val overlapTop = Math.max(firstTop, secondTop)
            val verticalOverlap = Math.max(0.0f, Math.min(firstBottom, secondBottom) - overlapTop)
            val overlapLeft = Math.max(firstLeft, secondLeft)
            val horizontalOverlap = Math.max(0.0f, Math.min(firstRight, secondRight) - overlapLeft)
            // Items sharing a row are ordered horizontally, all others vertically
            if ((verticalOverlap >= firstHeight * 0.5f || verticalOverlap >= secondHeight * 0.5f) &&
                (horizontalOverlap < firstWidth * 0.5f && horizontalOverlap < secondWidth * 0.5f)
            ) {
                // e.g. tops 0 and 5, both 20 tall, overlap vertically by 15 ≥ 10; if they overlap
                // horizontally by less than half of each width, the left edges are passed,
                // otherwise the tops.
                k7.e_2.e(firstLeft, secondLeft)
            } else {
                k7.e_2.e(firstTop, secondTop)
            }
        }
        19 -> {
            // Works like branch 16 but stores a Float delta.
            val deltaRef = captured as Ref.FloatRef
            val change = p1 as j2.a0_2
            val delta = p2 as Float
            change.a()
            deltaRef.element = delta
            Unit
        }
        20 -> {
            val state = captured as m2_2
            val x = p1 as Float
            val y = p2 as Float
            // The point is wrapped in l2 with state and passed with state.I0() to ec.y_2.s; the
            // branch then returns true unconditionally.
            ec.y_2.s(state.I0(), null, l2(state, x, y, null), 3)
            true
        }
        21 -> {
            (captured as u0.l2).a(y0.q_2.G(1), p1 as y0.k_2)
            Unit
        }
        22 -> {
            val sheetState = captured as f5_2
            val size = p1 as m3.s_2
            // fullHeight is read from the constraints in p2; p1 supplies the sheet size.
            val fullHeight = m3.b_2.g((p2 as m3.b_2).a)
            val anchors: MutableMap<g5_2, Float> = LinkedHashMap()
            var target = g5_2.Hidden
            anchors[target] = fullHeight
            // e.g. fullHeight 1000 and sheet height 600 give Hidden 1000, PartiallyExpanded 500
            // and Expanded 400; the middle anchor also needs sheetState.a to be false.
            if ((size.a and 0xffffffffL).toInt() > fullHeight / 2 && !sheetState.a) {
                anchors[g5_2.PartiallyExpanded] = fullHeight / 2.0f
            }
            val sheetHeight = (size.a and 0xffffffffL).toInt()
            // A zero-height sheet gets no Expanded anchor, leaving Hidden at minimum.
            if (sheetHeight != 0) {
                anchors[g5_2.Expanded] = Math.max(0.0f, fullHeight - sheetHeight)
            }
            val draggableAnchors = v0.i0_2(anchors)
            // target stays Hidden for ordinal 0; ordinal 1 picks Expanded if present; ordinal 2
            // prefers PartiallyExpanded, then Expanded; any other ordinal throws.
            when ((sheetState.d.h.value as g5_2).ordinal) {
                0 -> {}
                1 -> {
                    if (anchors.containsKey(g5_2.Expanded)) {
                        target = g5_2.Expanded
                    }
                }
                2 -> {
                    if (anchors.containsKey(g5_2.PartiallyExpanded)) {
                        target = g5_2.PartiallyExpanded
                    } else if (anchors.containsKey(g5_2.Expanded)) {
                        target = g5_2.Expanded
                    }
                }
                else -> throw com.google.android.gms.internal.play_billing.p0_2()
            }
            // Returns the anchors paired with the chosen target.
            Pair(draggableAnchors, target)
        }
        23 -> {
            val alignment = captured as p1.h_2
            val size = p1 as m3.s_2
            // x is fixed at 0 and only the height-based y from alignment.a goes into the low 32
            // bits.
            val offset = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
            m3.o_2(offset)
        }
        24 -> {
            val alignment = captured as p1.d_2
            val size = p1 as m3.s_2
            val direction = p2 as m3.t_2
            // alignment.a gets a zero size, the packed size and the layout direction.
            m3.o_2(alignment.a(0L, size.a, direction))
        }
        25 -> {
            PanelContent(captured as Panel, p1 as y0.k_2, y0.q_2.G(1))
            Unit
        }
        26 -> {
            val arrangement = captured as v.g_2
            val density = p1 as m3.d_2
            val constraints = p2 as m3.b_2
            // An unbounded width is reported through u.a_2.a, and the code then continues with
            // that width.
            if (m3.b_2.h(constraints.a) == Int.MAX_VALUE) {
                u.a_2.a("LazyVerticalGrid's width should be bound by parent.")
            }
            val width = m3.b_2.h(constraints.a)
            val available = width - density.o0(arrangement.a())
            // e.g. 101 px available gives cells of 51 and 50, since lower-index cells take the
            // remainder.
            val cellWidth = available / 2
            val remainder = available % 2
            val widths = ArrayList<Int>(2)
            for (index in 0 until 2) {
                widths.add((if (index < remainder) 1 else 0) + cellWidth)
            }
            val sizes = widths.toIntArray()
            val positions = IntArray(sizes.size)
            // positions is filled by arrangement.c using left-to-right order.
            arrangement.c(density, width, sizes, m3.t_2.Ltr, positions)
            v3.h_2(sizes, positions)
        }
        27 -> {
            val recomposer = captured as j1.o_2
            p1 as Int
            // p1 is cast but unused; p2 may match several types below, and every matching block
            // runs.
            if (p2 is y0.f_2) {
                var scopes = recomposer.h
                // The scope holder is created on first use and stored back on recomposer before j
                // is called.
                if (scopes == null) {
                    scopes = k.o0_2()
                    recomposer.h = scopes
                }
                scopes.j(p2)
                recomposer.f.c(p2)
            }
            if (p2 is f2_2) {
                recomposer.e(p2)
            }
            if (p2 is u1_2) {
                p2.d()
            }
            Unit
        }
        28 -> {
            val composer = p1 as y0.k_2
            val changed = p2 as Int
            val composerImpl = composer as y0.g0_2
            // When R accepts, this branch throws NullPointerException; otherwise U runs and Unit
            // is returned.
            if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                throw NullPointerException()
            }
            composerImpl.U()
            Unit
        }
        else -> {
            // Runs under the a_4 lock, so both sets are walked and d is cleared as one step.
            val recomposer = captured as y0.w0_2
            val changes = p1 as Set<*>
            synchronized(recomposer.a_4) {
                val pending = recomposer.b
                // record is called once for each element of pending.
                val record = y.n_2(changes, 3, recomposer)
                val elements = pending.b
                val metadata = pending.a
                val lastIndex = metadata.size - 2
                // Visit every occupied slot of the hash set, eight control bytes per metadata word
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is skipped when every byte has its top bit set and its lowest bit
                        // clear, so no byte can be below 128.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every word but the last, where (i - lastIndex).inv()
                            // ushr 31 is 1, giving 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Bytes below 128 mark occupied slots; the element index is word
                                // times 8 plus the byte.
                                if ((slot and 0xffL) < 128L) {
                                    record.invoke(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // A word of fewer than 8 slots is the last one, so the scan stops.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Same walk over d, calling m(Unit) on each occupied element.
                val channels = recomposer.d
                val channelElements = channels.b
                val channelMetadata = channels.a
                val lastChannelIndex = channelMetadata.size - 2
                if (lastChannelIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = channelMetadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastChannelIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (channelElements[(i shl 3) + j] as gc.u_2).m(Unit)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastChannelIndex) {
                            break
                        }
                        i++
                    }
                }
                // d is cleared only after every element has been sent Unit.
                recomposer.d.b()
            }
            Unit
        }
    }
}
