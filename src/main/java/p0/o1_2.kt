/*
 * Maps an integer index, fixed at construction, to one of many unrelated single-argument
 * functions, so each instance always runs the same branch. invoke casts its argument to the type
 * that branch expects, so passing the wrong type for the chosen index throws ClassCastException.
 * Branches range from reading a field of a model object to setting keyframes, semantics properties
 * and options. q1_2 uses index 0 to build a q1_2 from a Long.
 */
package p0

import android.content.Context
import club.dorvevex.linva.data.model.AssessPhoneme
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.MaterialItem
import club.dorvevex.linva.data.model.SentenceItem
import app.sheet.a3_2
import v.t2_2
import y0.u2_2

// Several single-argument lambdas grouped into one class, selected by index.
class o1_2(val index: Int) : tb.c_2 {
    override fun invoke(o: Any?): Any? {
        return when (index) {
            // The argument must be a boxed Long; it becomes the starting value of the new q1_2's
            // AtomicLong d.
            0 -> q1_2(o as Long)
            1 -> {
                val extras = o as z4.c_2
                p7.d_2(androidx.lifecycle.a1_2.b(extras))
            }
            2 -> {
                val destination = o as m7.d0_2
                val parent = destination.c
                // Returns the destination's parent only when parent.e.a equals destination.b.a,
                // otherwise null; branch 3 runs the same test.
                if (parent != null && parent.e.a == destination.b.a) parent else null
            }
            3 -> {
                val destination = o as m7.d0_2
                val parent = destination.c
                if (parent != null && parent.e.a == destination.b.a) parent else null
            }
            4 -> {
                val options = o as m7.q0
                // Sets flag c on the passed options in place; like the other side-effect branches,
                // it returns gb.g0_2.a rather than the options.
                options.c = true
                gb.g0_2.a
            }
            5 -> (o as m7.d0_2).b.a
            // Branches 6 and 7 both negate an Int, so 5 becomes -5, while Int.MIN_VALUE stays
            // Int.MIN_VALUE because negation overflows.
            6 -> -(o as Int)
            7 -> -(o as Int)
            8 -> {
                val composer = o as y0.o1_2
                // The value read through contextLocal must be a Context, or the cast below throws.
                val contextLocal: u2_2 = q2.u0_2.b
                // TV (leanback) devices get a different value
                if (!(y0.q_2.z(composer, contextLocal) as Context).packageManager
                        .hasSystemFeature("android.software.leanback")) {
                    r.b_2.c
                } else {
                    r.e_2.b
                }
            }
            9 -> {
                r.h0_2.a
                gb.g0_2.a
            }
            10 -> {
                r.p0_2.Companion
                true
            }
            11 -> {
                // Yields false only for a non-null type whose a equals 2; null or any other a
                // yields true.
                val type = o as j2.n0_2?
                !(type != null && type.a == 2)
            }
            12 -> gb.g0_2.a
            13 -> (o as MaterialItem).id
            14 -> {
                // Each N call replaces one symbol in the previous call's result, so the five
                // replacements run in order from the innermost call outward.
                val phoneme = o as AssessPhoneme
                // Normalizes phoneme symbols to the ones used for display
                bc.r_2.N(bc.r_2.N(bc.r_2.N(bc.r_2.N(bc.r_2.N(phoneme.p, "\u0279", "r"), "\u0261", "g"),
                        "\u027e", "t"), "\u1d7b", "\u026a"), "\u1d7f", "\u028a")
            }
            15 -> (o as SentenceItem).translated
            16 -> n.z1_2(1)
            17 -> m.m_2.c(m.t0_2.a(n.d_2.v(220, 0, null, 6), 2), m.t0_2.b(n.d_2.v(180, 0, null, 6), 2))
            18 -> (o as Language).code
            19 -> {
                val scope = o as p2.q0
                // Stores the upper 32 bits of the packed long from scope.b().k() as an Int under
                // u0.s_2.b, then resets u0.s_2.a to 0.
                scope.c(u0.s_2.b, (scope.b().k() shr 32).toInt())
                scope.c(u0.s_2.a, 0.0f)
                gb.g0_2.a
            }
            20 -> {
                val semantics = o as x2.c0_2
                x2.a0_2.d(semantics, 0)
                gb.g0_2.a
            }
            21 -> {
                x2.a0_2.g(o as x2.c0_2)
                gb.g0_2.a
            }
            22 -> {
                a3_2.a
                true
            }
            23 -> {
                x2.a0_2.g(o as x2.c0_2)
                gb.g0_2.a
            }
            24 -> {
                val semantics = o as x2.c0_2
                x2.a0_2.a
                semantics.b(x2.y_2.y, gb.g0_2.a)
                gb.g0_2.a
            }
            25 -> gb.g0_2.a
            26 -> {
                val keyframes = o as n.l0_2
                // One full turn in quarter steps, each quarter held before moving on
                keyframes.a = 6000
                val quarter = 90.0f
                // Each angle is set twice, once on arrival and once at a later time. For example,
                // 90 comes at 300 and again at 1500, so it holds for 1200 before moving toward 180
                // by 1800. Only the first keyframe has its b set.
                keyframes.a(quarter, 300).b = x0.y_2.b
                keyframes.a(quarter, 1500)
                val half = 180.0f
                keyframes.a(half, 1800)
                keyframes.a(half, 3000)
                val threeQuarters = 270.0f
                keyframes.a(threeQuarters, 3300)
                keyframes.a(threeQuarters, 4500)
                val full = 360.0f
                keyframes.a(full, 4800)
                keyframes.a(full, 6000)
                gb.g0_2.a
            }
            27 -> {
                val semantics = o as x2.c0_2
                x2.a0_2.a
                val key = x2.y_2.m
                x2.a0_2.a[5]
                semantics.b(key, true)
                gb.g0_2.a
            }
            // Index 28 reads field g of a t2_2; any other unmatched index, including a negative
            // one, reads field f.
            28 -> (o as t2_2).g
            else -> (o as t2_2).f
        }
    }
}
