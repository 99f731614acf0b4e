/*
 * Packs one deferred call into a function object: the constructor stores a receiver, a case number
 * and a payload, and invoke casts both stored values to the types that case expects and then runs
 * it. Cases mostly pass a value to a callback, update a Compose MutableState or start a coroutine
 * through ec.y_2.s. Cases 8 and 9 return true, case 12 and the fallback return a newly built
 * object, and the rest return Unit. A receiver or payload of the wrong type for its case throws
 * ClassCastException only when invoke runs.
 */
package app.home

import android.content.Context
import androidx.lifecycle.a1_2
import androidx.media3.exoplayer.ExoPlayer

import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.WordLookupReply

import java.io.File

import k.o0_2

import n5.i0_2

import app.practice.Segment
import app.practice.WordToken

import app.sheet.f5_2
import app.sheet.g5_2
import app.sheet.r6_2
import app.sheet.u2_2

import y0.v1_2
import androidx.compose.runtime.MutableState

import z.f1_2

/**
 * Any caseIndex outside 0..14 falls through to the else branch, so no index is rejected.
 */
class DeferredAction(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as kotlin.jvm.functions.Function1<Any?, Unit>
                callback.invoke(rb.c_2.A(payload as File))
                return Unit
            }
            1 -> {
                val b = receiver as d.o_2
                (payload as MutableState).setValue(false)
                b.a("video/*", null)
                return Unit
            }
            2 -> {
                val b = receiver as Segment
                val c1 = payload as MutableState
                val d1 = b.blankIndex
                // A null blankIndex leaves the state as it was instead of clearing it.
                if (d1 != null) c1.setValue(d1.toInt())
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as kotlin.jvm.functions.Function1<WordToken, Unit>
                callback.invoke(payload as WordToken)
                return Unit
            }
            4 -> {
                val b = receiver as ExoPlayer
                val c1 = payload as kotlin.jvm.functions.Function0<*>
                (b as e5.g_2).I()
                c1.invoke()
                return Unit
            }
            5 -> {
                app.practice.AudioPlayer.playBase64Audio(receiver as Context, (payload as WordLookupReply).audio_base64)
                return Unit
            }
            6 -> {
                val b = receiver as app.membership.MembershipViewModel
                val c1 = payload as MutableState
                // The flag is reset first, so a repeated invoke does nothing until something sets
                // the flag to true again.
                if (c1.getValue() as Boolean) {
                    c1.setValue(false)
                    val a = y8.PaymentStatus.value
                    // The shared status is read and then cleared, so each status value is handled
                    // by only one invoke.
                    y8.PaymentStatus.value = null
                    val h = b.orderState
                    if (a == "cancel") {
                        h.j(app.stats.RecordingFiles.appContext.getString(R.string.msg_pay_cancelled))
                    } else if (a == "fail") {
                        h.j(app.stats.RecordingFiles.appContext.getString(R.string.msg_pay_incomplete))
                    } else {
                        ec.y_2.s(
                            a1_2.g(b),
                            null,
                            app.membership.PaymentPoller(b, null),
                            3
                        )
                    }
                }
                return Unit
            }
            7 -> {
                val b = receiver as app.membership.Plan
                (payload as MutableState).setValue(b.key)
                return Unit
            }
            8 -> {
                val b = receiver as f5_2
                val c1 = payload as ec.v_2
                // u2_2 is launched only when b.d.d returns true for PartiallyExpanded, but the
                // case returns true either way.
                val a = b.d.d.invoke(g5_2.PartiallyExpanded)
                if (a as Boolean) {
                    ec.y_2.s(c1, null, u2_2(b, null, 7), 3)
                }
                return true
            }
            9 -> {
                val b = receiver as ec.v_2
                val c1 = payload as r6_2
                ec.y_2.s(b, null, v0.t_2(c1, null, 0), 3)
                return true
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as kotlin.jvm.functions.Function1<String, Unit>
                callback.invoke(payload as String)
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as kotlin.jvm.functions.Function1<ui.stats.ListItemValue, Unit>
                callback.invoke(payload as ui.stats.ListItemValue)
                return Unit
            }
            12 -> {
                val b = receiver as y0.x_2
                val c1 = payload as y.x_2
                val value = b.getValue() as y.h_2
                val a = aa.a_2(c1.d.f.getValue() as yb.f_2, value)
                return y.k_2(
                    c1,
                    value,
                    a
                )
            }
            13 -> {
                val b = receiver as i0_2
                val c1 = payload as v1_2
                // c1 runs only when the value read from b.b is exactly 0.
                if ((b.b as j1.a_2).get() == 0) c1.invoke()
                return Unit
            }
            14 -> {
                val b = receiver as o0_2
                val c1 = payload as y0.p_2
                val b1 = b.b
                val a = b.a
                // i indexes the last metadata word to scan; with fewer than two words it is
                // negative and nothing is visited.
                val i = a.size - 2
                // walks the set's metadata words and visits every occupied slot
                if (i >= 0) {
                    var i1 = 0
                    while (true) {
                        var l = a[i1]
                        // A byte with its top bit set marks a free slot; the masked value equals
                        // the all-top-bits constant only when all eight bytes are free, and such a
                        // word is skipped.
                        if ((l.inv() shl 7 and l and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For i1=0 and i=2, (0-2).inv() is 1, which shifts to 0 and gives 8
                            // bytes; when i1 equals i the shift gives 1, so the last word scans
                            // only 7.
                            val i4 = 8 - ((i1 - i).inv() ushr 31)
                            for (i5 in 0 until i4) {
                                // The low byte below 128 marks an occupied slot whose element is
                                // at i1*8+i5, e.g. word 2, byte 3 gives 19.
                                if (0xffL and l < 128) {
                                    val j = b1[(i1 shl 3) + i5]
                                    c1.z(j)
                                }
                                l = l shr 8
                            }
                            // Only the last word has i4 of 7, so the walk ends after it.
                            if (i4 != 8) break
                        }
                        if (i1 == i) break
                        i1++
                    }
                }
                return Unit
            }
            else -> {
                val b = receiver as m1.h_2
                val c1 = payload as m1.d_2
                return f1_2(b, hb.x_2.a, c1)
            }
        }
    }
}
