/*
 * Runs one of twenty-two suspendable bodies, chosen by the fixed variant in b. Each body does a
 * different job: holding a lock around an action, forwarding channel results to a flow collector,
 * driving a shared state flow, building request objects for a service, or writing results into
 * Compose state. A caller passes an input value and a completion to invoke. invoke calls create,
 * which copies the captured arguments into a fresh instance and stores the input in the field that
 * variant reads, and then runs invokeSuspend. invokeSuspend branches on b and then on the label c.
 * Before any call that may return COROUTINE_SUSPENDED, a body saves its locals into the untyped
 * slots d, e and f, so a later resume can restore them.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Rect
import android.support.v4.media.session.c_2
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import android.widget.Toast

import club.dorvevex.linva.data.model.CorrectRequest
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.SentenceItem
import club.dorvevex.linva.data.model.StatsOverviewReply
import club.dorvevex.linva.data.model.UpdateProfileRequest

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import n.a2_2
import app.coroutines2.f2_2
import app.coroutines2.n2_2
import app.coroutines2.r3_2
import r.g3_2
import r.i3_2
import r.s2
import y0.b2_2
import y0.t2_2

/**
 * Suspend lambda that runs one of several bodies, chosen by [b]; [c] holds the resume point.
 */
class o0_2 : mb.i_2, tb.e_2 {
    /**
     * Starts at 0 on every fresh instance from create. A body sets it just before each call that
     * may suspend, so a resume re-enters at the right step. A label a body does not expect makes
     * it throw IllegalStateException.
     */
    @JvmField var c: Int = 0
    /**
     * Fixed at construction and never changed afterwards. Values 0 to 20 select explicit branches
     * in create and invokeSuspend. Any other value falls to the last branch, and create rebuilds
     * that branch with 21.
     */
    @JvmField val b: Int
    /**
     * Shared slot whose meaning depends on the variant. It holds the source in variant 1, the lock
     * owner in 10, the AtomicReference in 12 and the input scope in 14. Variant 14 also writes the
     * scope back into it before each suspension.
     */
    @JvmField var f: Any? = null
    /**
     * Last captured argument, assigned only by the constructors. Bodies read it as a collector, a
     * block, a MutableState or an initial value, depending on the variant.
     */
    @JvmField val g: Any?
    @JvmField var d: Any? = null
    /**
     * Receives the input value in variants 1, 3, 7, 8, 9, 12, 16, 17 and 18. Several bodies also
     * overwrite it to keep a local, such as a lock, a box or a session, across a suspension.
     */
    @JvmField var e: Any? = null

    /**
     * Variant 1. It leaves e empty so that create can put the caller's scope there.
     */
    constructor(source: q_2, condition: p_2, action: t8.i_2, continuation: kb.c_2?) : super(2, continuation) {
        b = 1
        f = source
        g = condition
        d = action
    }

    /**
     * General four-slot form, stored in the order e, d, f, g. create passes the slots back in that
     * same order, so a copy keeps every value in its place.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: kb.c_2?, variant: Int) : super(2, continuation) {
        b = variant
        e = first
        d = second
        f = third
        g = fourth
    }

    /**
     * Three-slot form stored in d, f and g. It leaves e free for the input value that create
     * assigns.
     */
    constructor(first: Any?, second: Any?, third: Any?, continuation: kb.c_2?, variant: Int) : super(2, continuation) {
        b = variant
        d = first
        f = second
        g = third
    }

    /**
     * Two-slot form stored in f and g. Variants 2, 6 and the last branch take their input in d,
     * and variant 20 uses this form too.
     */
    constructor(first: Any?, second: Any?, continuation: kb.c_2?, variant: Int) : super(2, continuation) {
        b = variant
        f = first
        g = second
    }

    /**
     * Variant 0. The lock goes to g and the action to f, the reverse of how variant 1 stores its
     * action.
     */
    constructor(mutex: nc.c_2, action: t8.i_2, continuation: kb.c_2?) : super(2, continuation) {
        b = 0
        g = mutex
        f = action
    }

    /**
     * Variant 10. Variant 11 also builds this form inline, passing a classifier owner and a
     * request block.
     */
    constructor(owner: p0.y_2, block: tb.e_2, continuation: kb.c_2?) : super(2, continuation) {
        b = 10
        f = owner
        g = block
    }

    /**
     * Variant 14. Only g is captured here; create places the input scope in f.
     */
    constructor(owner: i3_2, continuation: kb.c_2?) : super(2, continuation) {
        b = 14
        g = owner
    }

    /**
     * Variant 12. It stores the factory in d, the shared session reference in f and the block in
     * g.
     */
    constructor(factory: tb.c_2, reference: AtomicReference<Any?>, block: tb.e_2, continuation: kb.c_2?) : super(2, continuation) {
        b = 12
        d = factory
        f = reference
        g = block
    }

    /**
     * Builds a new instance with c at 0 from this one's captured slots, then stores value where
     * the variant's body reads its input. That slot is d for 2, 6 and the last branch, e for 1, 3,
     * 7, 8, 9, 12, 16, 17 and 18, and f for 14. Variants 0, 4, 5, 10, 11, 13, 15, 19 and 20
     * discard value. A fresh object is needed because a used one carries its label and saved
     * locals.
     */
    override fun create(value: Any?, completion: kb.c_2): kb.c_2 {
        return when (b) {
            // Reads the slots back in the order the variant-0 constructor expects, which is the
            // lock from g and then the action from f.
            0 -> o0_2(g as nc.c_2, f as t8.i_2, completion)
            1 -> {
                val lambda = o0_2(f as q_2, g as p_2, d as t8.i_2, completion)
                lambda.e = value
                lambda
            }
            2 -> {
                val lambda = o0_2(f, g, completion, 2)
                lambda.d = value
                lambda
            }
            3 -> {
                val lambda = o0_2(d, f, g, completion, 3)
                lambda.e = value
                lambda
            }
            // Copies all four slots, including e, so the captured e survives and the input value
            // is not used.
            4 -> o0_2(e, d, f, g, completion, 4)
            5 -> o0_2(e, d, f, g, completion, 5)
            6 -> {
                val lambda = o0_2(f, g, completion, 6)
                lambda.d = value
                lambda
            }
            7 -> {
                val lambda = o0_2(d, f, g, completion, 7)
                lambda.e = value
                lambda
            }
            8 -> {
                val lambda = o0_2(d, f, g, completion, 8)
                lambda.e = value
                lambda
            }
            9 -> {
                val lambda = o0_2(d, f, g, completion, 9)
                lambda.e = value
                lambda
            }
            10 -> o0_2(f as p0.y_2, g as tb.e_2, completion)
            11 -> o0_2(e, d, f, g, completion, 11)
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val lambda = o0_2(d as tb.c_2, f as AtomicReference<Any?>, g as tb.e_2, completion)
                lambda.e = value
                lambda
            }
            13 -> o0_2(e, d, f, g, completion, 13)
            14 -> {
                // The input goes into f, where the variant-14 body reads its scope.
                val lambda = o0_2(g as i3_2, completion)
                lambda.f = value
                lambda
            }
            15 -> o0_2(e, d, f, g, completion, 15)
            16 -> {
                val lambda = o0_2(d, f, g, completion, 16)
                lambda.e = value
                lambda
            }
            17 -> {
                val lambda = o0_2(d, f, g, completion, 17)
                lambda.e = value
                lambda
            }
            18 -> {
                val lambda = o0_2(d, f, g, completion, 18)
                lambda.e = value
                lambda
            }
            19 -> o0_2(e, d, f, g, completion, 19)
            20 -> o0_2(e, d, f, g, completion, 20)
            else -> {
                // Any b outside 0 to 20 is rebuilt as 21, so the copy always runs the last branch.
                val lambda = o0_2(f, g, completion, 21)
                lambda.d = value
                lambda
            }
        }
    }

    /**
     * Entry point. Every branch creates a fresh instance and starts its body with gb.g0_2.a as the
     * initial result. It returns either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (b) {
            2 -> {
                // Variant 2 unwraps the .a of the incoming gc.n_2 and wraps it in a new gc.n_2
                // before create. The body reads .a back out of d.
                val received = (value as gc.n_2).a
                (create(gc.n_2(received), completion as kb.c_2) as o0_2).invokeSuspend(gb.g0_2.a)
            }
            6, 7 -> {
                // these bodies never complete normally
                (create(value, completion as kb.c_2) as o0_2).invokeSuspend(gb.g0_2.a)
                // For variants 6 and 7, the marker is returned whatever invokeSuspend produced.
                lb.a_2.COROUTINE_SUSPENDED
            }
            else -> (create(value, completion as kb.c_2) as o0_2).invokeSuspend(gb.g0_2.a)
        }
    }

    /**
     * Each branch follows the same shape. At label 0 it does the first work, sets c and makes a
     * call that may suspend, returning the marker if that call does. At a later label it restores
     * the saved slots, passes result to c_2.F, and continues from where it stopped.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = lb.a_2.COROUTINE_SUSPENDED
        val unit: Any? = gb.g0_2.a
        when (b) {
            // Labels are 0 on entry, 1 after g.d(this), and 2 after the wrapped action has run.
            // Once d(this) has returned, every exit calls f(null) on the held mutex, including
            // exits through an exception.
            0 -> {
                val mutex: nc.a_2
                // Resumed after the action finished, so the only work left is the f(null) call
                // below.
                if (c == 2) {
                    mutex = e as nc.a_2
                    try {
                        c_2.F(result)
                    } catch (t: Throwable) {
                        (mutex as nc.c_2).f(null)
                        throw t
                    }
                } else {
                    val action: t8.i_2
                    if (c != 0) {
                        if (c != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        action = d as t8.i_2
                        mutex = e as nc.a_2
                        c_2.F(result)
                    } else {
                        c_2.F(result)
                        val lock = g as nc.c_2
                        action = f as t8.i_2
                        // The lock and action are saved into e and d before the possible
                        // suspension, because a resume at label 1 reads them back from there.
                        e = lock
                        d = action
                        c = 1
                        if (lock.d(this) == suspended) {
                            return suspended
                        }
                        mutex = lock
                    }
                    val outcome: Any?
                    try {
                        // d is cleared because the action is no longer needed after wrapping.
                        // Label 2 is set before ec.y_2.g runs the block, so a resume goes straight
                        // to the final f(null).
                        val block = a0.l_2(action, null, 1)
                        e = mutex
                        d = null
                        c = 2
                        outcome = ec.y_2.g(block, this)
                    } catch (t: Throwable) {
                        (mutex as nc.c_2).f(null)
                        throw t
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                (mutex as nc.c_2).f(null)
                return unit
            }
            // Builds a q0 from the source, the condition, the input scope from e and the action.
            // It hands that body and jc.n_2.a.f to ec.y_2.A. There is one suspension point, and a
            // resume simply returns unit.
            1 -> {
                var outcome: Any? = unit
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val scope = e as ec.v_2
                    ec.h0_2.a
                    val dispatcher = jc.n_2.a.f
                    val body = q0(f as q_2, g as p_2, scope, d as t8.i_2, null, 0)
                    c = 1
                    // If the call finishes without suspending, outcome stays unit.
                    if (ec.y_2.A(dispatcher, body, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // d holds the wrapped channel result, f a kotlin.jvm.internal.e0_2 box and g a
            // collector. A value that is not gc.m_2 only replaces box.a and returns; nothing is
            // emitted. A gc.m_2 triggers the emit or failure path below. For example, receiving x,
            // then y, then a gc.m_2 leaves y in the box and then emits y once.
            2 -> {
                val latest: kotlin.jvm.internal.e0_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    latest = e as kotlin.jvm.internal.e0_2
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val received = (d as gc.n_2).a
                    latest = f as kotlin.jvm.internal.e0_2
                    val closed = received is gc.m_2
                    if (!closed) {
                        latest.a = received
                    }
                    val collector = g as hc.f_2
                    if (!closed) {
                        return unit
                    }
                    // A gc.k_2 result with a non-null .a throws that value instead of emitting the
                    // pending one.
                    val failure = if (received is gc.k_2) received.a else null
                    if (failure != null) {
                        throw failure
                    }
                    val pending = latest.a
                    if (pending != null) {
                        // A pending value identical to ic.c_2.b is emitted as null; any other
                        // value is emitted as-is. The received item and the box are saved before
                        // emitting, for label 1.
                        val emitted = if (pending !== ic.c_2.b) pending else null
                        d = received
                        e = latest
                        c = 1
                        if (collector.a(emitted, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Reached after the emit resumes and also when nothing was pending. The box is set
                // to ic.c_2.c in both cases.
                latest.a = ic.c_2.c
                return unit
            }
            // The input in e is an hc.l0_2 whose ordinal picks the action. Ordinal 0 collects d
            // into the state in f, the only path that can suspend. Ordinal 1 does nothing. Ordinal
            // 2 calls state.k(null, g), and any other ordinal throws p0_2.
            3 -> {
                val state = f as hc.t0_2
                var outcome: Any? = unit
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val ordinal = (e as hc.l0_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw com.google.android.gms.internal.play_billing.p0_2()
                            }
                            // If g is the hc.j0_2.a_4 marker, UnsupportedOperationException is
                            // thrown instead of calling state.k.
                            val initial = g as Float?
                            if ((initial as Any?) === hc.j0_2.a_4) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            state.k(null, initial)
                        }
                    } else {
                        val upstream = d as hc.e_2
                        c = 1
                        if (upstream.b(state, this) == suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            // Labels are 1 for direct collection, 2 for waiting on subscriptions, 3 for collection
            // after that wait, and 4 for command handling. Resuming at 1, 3 or 4 returns unit.
            // Only a resume at 2 continues into the collection at label 3.
            4 -> {
                val upstream = d as hc.e_2
                val started = e as hc.q0
                val state = f as hc.t0_2
                if (c != 0) {
                    if (c == 1) {
                        c_2.F(result)
                        return unit
                    }
                    if (c != 2) {
                        if (c != 3 && c != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        c_2.F(result)
                        return unit
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    // When started is hc.m0_2.b, upstream is collected into the state right away
                    // without looking at subscriptions.
                    if (started === hc.m0_2.b) {
                        c = 1
                        if (upstream.b(state, this) == suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // Any started value other than hc.m0_2.b and hc.m0_2.c goes through the
                    // command path, and that path never reaches label 3.
                    if (started !== hc.m0_2.c) {
                        val subscriptions = state.h()
                        val commands = hc.o0_2(started, null)
                        hc.x_2.a
                        // The channel is built from the commands and the subscription flow with
                        // capacity -2 and SUSPEND overflow. skipFirst is then joined to it, and
                        // the result is passed twice through hc.j0_2.g.
                        val channel = ic.j_2(commands, subscriptions, kb.i_2.a, -2, gc.a_2.SUSPEND)
                        val skipFirst = hc.p0_2(2, null, 0)
                        val distinctCommands = hc.j0_2.g(hc.j0_2.g(hc.p_2(channel, skipFirst)))
                        // Each command reaches a variant-3 copy that carries upstream in d, the
                        // state in f and g as the initial value. create puts the command's hc.l0_2
                        // into e for each copy.
                        val onCommand = o0_2(upstream, state, g as Float?, null, 3)
                        c = 4
                        if (hc.j0_2.f(distinctCommands, onCommand, this) == suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // The hc.m0_2.c case waits on the subscription flow with e8.a_2(2, null, 1)
                    // before collecting. After label 2 it falls through to the collection below.
                    val subscriptions = state.h()
                    val firstSubscriber = e8.a_2(2, null, 1)
                    c = 2
                    if (hc.j0_2.j(subscriptions, firstSubscriber, this) == suspended) {
                        return suspended
                    }
                }
                c = 3
                if (upstream.b(state, this) != suspended) {
                    return unit
                }
                return suspended
            }
            // d holds the value being driven, e the target, f a MutableState with the spec and g a
            // MutableState with an optional listener. If the target already equals d.e.value, the
            // body returns at once and the listener is not called.
            5 -> {
                val animatable = d as n.c_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    if (e == animatable.e.value) {
                        return unit
                    }
                    val target = e
                    val specState: t2_2 = f as androidx.compose.runtime.MutableState
                    n.e_2.a
                    val spec = specState.value as n.j_2
                    c = 1
                    // The call passes 12 as its last argument. The listener runs only after this
                    // call has returned or resumed.
                    if (n.c_2.c(animatable, target, spec, null, this, 12) == suspended) {
                        return suspended
                    }
                }
                // The listener is read after the possible suspension, so a listener set meanwhile
                // is the one called. It gets d.d(), and a null listener is skipped.
                val listenerState: t2_2 = g as androidx.compose.runtime.MutableState
                n.e_2.a
                val listener = listenerState.value as tb.c_2?
                listener?.invoke(animatable.d())
                return unit
            }
            // The loop below has no exit, so this body returns only the suspension marker or
            // throws. factor is a boxed float that e0.h0_2 receives on every pass. When factor.a
            // is 0 after a pass, the body waits on a flow built from the scope before looping
            // again.
            6 -> {
                val factor: kotlin.jvm.internal.b0_2
                val scope: ec.v_2
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        factor = e as kotlin.jvm.internal.b0_2
                        scope = d as ec.v_2
                        c_2.F(result)
                    } else {
                        factor = e as kotlin.jvm.internal.b0_2
                        scope = d as ec.v_2
                        c_2.F(result)
                        // A resume at label 1 performs the zero check that the loop's body would
                        // otherwise do. A resume at label 2 goes straight back into the loop.
                        if (factor.a == 0.0f) {
                            val values = y0.q_2.F(m8.b_2(scope, 1))
                            val untilNonZero = n.h0_2(2, null)
                            d = scope
                            e = factor
                            c = 2
                            if (hc.j0_2.j(values, untilNonZero, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                } else {
                    c_2.F(result)
                    scope = d as ec.v_2
                    // Each run starts factor at 1.0, so the first pass runs without waiting.
                    factor = kotlin.jvm.internal.b0_2()
                    factor.a = 1.0f
                }
                // Each pass builds a new e0.h0_2 from f, g, factor and the scope, then hands it to
                // y0.q_2.t(context).a under label 1.
                while (true) {
                    val onFrame = e0.h0_2(f as androidx.compose.runtime.MutableState, g as n.i0_2, factor, scope, 2)
                    d = scope
                    e = factor
                    c = 1
                    if (context.x(f2_2.a) != null) {
                        throw ClassCastException()
                    }
                    if (y0.q_2.t(context).a(onFrame, this) == suspended) {
                        return suspended
                    }
                    // For example, after a pass sets factor.a to 0, the body waits on hc.j0_2.j
                    // with n.h0_2(2, null) under label 2 before the next pass.
                    if (factor.a == 0.0f) {
                        val values = y0.q_2.F(m8.b_2(scope, 1))
                        val untilNonZero = n.h0_2(2, null)
                        d = scope
                        e = factor
                        c = 2
                        if (hc.j0_2.j(values, untilNonZero, this) == suspended) {
                            return suspended
                        }
                    }
                }
            }
            // The input in e is passed, together with d, f and g and the flag 4, into an e0.r0_2
            // block, which runs through ec.y_2.g under label 1.
            7 -> {
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val pointerScope = e as q2.w0_2
                    val block = e0.r0_2(pointerScope, d as tb.c_2, f as n0.b_2, g as n0.m_2, null, 4)
                    c = 1
                    if (ec.y_2.g(block, this) == suspended) {
                        return suspended
                    }
                }
                // If the block ever returns or resumes, this body throws p0_2 instead of returning
                // unit.
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
            // d holds the transition, f the target, g an a2_2 and e the input scope. A differing
            // current value takes label 1; a matching one takes label 2 and runs toward 0. Both
            // labels return unit on resume.
            8 -> {
                val targetState = f as m7.k_2
                val transition = d as n.d1
                if (c != 0) {
                    if (c != 1 && c != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    return unit
                }
                c_2.F(result)
                val scope = e as ec.v_2
                val current = transition.c
                val fraction = transition.i
                // If transition.e is null, nothing runs and unit is returned without suspending.
                if (current.value != targetState) {
                    c = 1
                    val animation = transition.e
                    if (animation != null &&
                        n.r0_2.a(transition.l, n.x0_2(animation, transition, targetState, null), this) == suspended
                    ) {
                        return suspended
                    }
                    return unit
                }
                // The value of g.l is divided by 1,000,000. For example, 300,000,000 becomes 300.
                val durationMillis = ((g as a2_2).l.value as Number).toLong() / 1000000
                val start = fraction.h()
                // The duration scales with the current fraction. For example, a fraction of 0.5
                // with durationMillis 300 gives 150, and n.d_2.f then runs from 0.5 down to 0.
                val spec = n.d_2.v((fraction.h() * durationMillis).toInt(), 0, null, 6)
                val onFrame = e0.i0_2(scope, transition, targetState, 4)
                c = 2
                if (n.d_2.f(start, 0.0f, spec, onFrame, this, 4) != suspended) {
                    return unit
                }
                return suspended
            }
            // The request is built from d, the i, h and g values of the source in f, and the
            // string in g. service.v's result is returned directly, so a resume at label 1 returns
            // the resumed result unchanged.
            9 -> {
                val source = f as o8.a1_2
                val service = e as k8.j_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    return result
                }
                c_2.F(result)
                val request = CorrectRequest(d as String, source.i(), source.h(), source.g(), g as String)
                // e held the service. It is cleared once the service is in a local, so the
                // instance does not keep it during the call.
                e = null
                c = 1
                return service.v(request, this)
            }
            // Labels are 1 after taking owner.e, 2 after loading a classifier, and 3 after the
            // final call. f(null) runs once a classifier is known, or on a throw, before the final
            // call starts.
            10 -> {
                // At label 3 the mutex is already released and the slots are cleared, so only the
                // result is returned.
                if (c == 3) {
                    c_2.F(result)
                    return result
                }
                val mutex: nc.a_2
                var classifier: TextClassifier?
                if (c == 2) {
                    mutex = e as nc.a_2
                    try {
                        c_2.F(result)
                        classifier = result as TextClassifier?
                    } catch (t: Throwable) {
                        (mutex as nc.c_2).f(null)
                        throw t
                    }
                } else {
                    val owner: p0.y_2
                    if (c != 0) {
                        if (c != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        owner = d as p0.y_2
                        mutex = e as nc.a_2
                        c_2.F(result)
                    } else {
                        c_2.F(result)
                        owner = f as p0.y_2
                        val lock = owner.e
                        mutex = lock
                        e = mutex
                        d = owner
                        c = 1
                        if (lock.d(this) == suspended) {
                            return suspended
                        }
                    }
                    try {
                        classifier = owner.f
                        // An existing classifier is reused unless it is null or destroyed.
                        // Otherwise f8.r_2 is run with 300L through ec.y_2.B.
                        if (classifier == null || classifier.isDestroyed) {
                            val loader = f8.r_2(owner, null, 2)
                            e = mutex
                            d = null
                            c = 2
                            val received = ec.y_2.B(300L, loader, this)
                            if (received == suspended) {
                                return suspended
                            }
                            classifier = received as TextClassifier?
                        }
                    } catch (t: Throwable) {
                        (mutex as nc.c_2).f(null)
                        throw t
                    }
                }
                (mutex as nc.c_2).f(null)
                // The classifier may still be null here. It is wrapped with the block from g and
                // run with 200L through ec.y_2.B, and that result is the body's result.
                val classify = a0.l_2(classifier, g as tb.e_2, null)
                e = null
                d = null
                c = 3
                return ec.y_2.B(200L, classify, this)
            }
            // The input boxes are f for the range, d for the text and g for the selectable id,
            // while e is the manager. A suggested range replaces the selection only when it
            // differs from the current one and the layout is available.
            11 -> {
                val range = f as kotlin.jvm.internal.e0_2
                val text = d as kotlin.jvm.internal.e0_2
                val selectableId = g as kotlin.jvm.internal.d0_2
                val manager = e as p0.h1_2
                val registrar = manager.a
                val selection: a3.y0_2?
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    selection = result as a3.y0_2?
                } else {
                    c_2.F(result)
                    val classifierOwner = manager.w
                    // With no manager.w, selection is null and the body returns unit without
                    // suspending.
                    if (classifierOwner == null) {
                        selection = null
                    } else {
                        val chars = text.a as CharSequence
                        val currentRange = (range.a as a3.y0_2).a
                        c = 1
                        // Empty text, or a range for which a3.y0_2.c returns true, yields null
                        // without suspending, even though c is already 1.
                        val suggested: Any? = if (chars.length == 0 || a3.y0_2.c(currentRange)) {
                            null
                        } else {
                            val request = p0.x_2(currentRange, chars, null, classifierOwner)
                            // The request runs in a variant-10 instance, built by the constructor
                            // that takes an owner and a block, and dispatched on
                            // classifierOwner.a.
                            ec.y_2.A(classifierOwner.a, o0_2(classifierOwner, request, null), this)
                        }
                        if (suggested == suspended) {
                            return suspended
                        }
                        selection = suggested as a3.y0_2?
                    }
                }
                if (selection != null) {
                    val adjusted = selection.a
                    if (!a3.y0_2.a(range.a, adjusted)) {
                        // The selectable is looked up by id. Its d() must be the very same
                        // instance as text.a, not just an equal value, so text changed meanwhile
                        // is left alone.
                        val selectable = registrar.c.e(selectableId.a) as p0.t_2?
                        if (selectable != null && selectable.d() === text.a) {
                            val layout = selectable.c.invoke() as a3.v0_2?
                            if (layout != null) {
                                // the range packs its start in the high 32 bits and its end in the low 32 bits
                                val start = (adjusted shr 32).toInt()
                                val startDirection = p0.j1_2.u(layout, start)
                                val startAnchor = p0.d0_2(startDirection, start, selectableId.a)
                                // For example, adjusted = (5L shl 32) or 12L gives start 5 and end
                                // 12, each turned into an anchor with its direction from the
                                // layout.
                                val end = (adjusted and 0xffffffffL).toInt()
                                val endDirection = p0.j1_2.u(layout, end)
                                val id = selectableId.a
                                val endAnchor = p0.d0_2(endDirection, end, id)
                                // The new selection is published in three steps: it becomes the
                                // only entry of a fresh k.c0_2 in registrar.k_3, it is passed to
                                // manager.d, and manager.t is cleared.
                                val newSelection = p0.e0_2(startAnchor, endAnchor, false)
                                k.q_2.a
                                val selections = k.c0_2()
                                selections.h(newSelection, id)
                                registrar.k_3.value = selections
                                manager.d.invoke(newSelection)
                                manager.t = null
                            }
                        }
                    }
                }
                return unit
            }
            // e holds the input scope, d a factory, f the shared AtomicReference and g a block. A
            // new session pairs a job from the scope with the factory's value and is swapped into
            // the reference. If a previous session existed, its job is cancelled and awaited under
            // label 1. The block then runs under label 2.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val current = f as AtomicReference<Any?>
                // A resume at label 2 is handled inside the try below, so a failed block still
                // clears the reference.
                val resumed = c == 2
                val session: p1.v_2
                if (resumed) {
                    session = e as p1.v_2
                } else if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    session = e as p1.v_2
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val scope = e as ec.v_2
                    val job = ec.y_2.m(scope.n())
                    val sessionValue = (d as tb.c_2).invoke(scope)
                    session = p1.v_2(job, sessionValue)
                    // getAndSet makes this session visible before the old one is stopped.
                    val previous = current.getAndSet(session) as p1.v_2?
                    if (previous != null) {
                        val previousJob = previous.a
                        e = session
                        c = 1
                        // c(null) is called on the previous job before e(this) waits on it.
                        previousJob.c(null)
                        if (previousJob.e(this) == suspended) {
                            return suspended
                        }
                    }
                }
                val outcome: Any?
                try {
                    if (resumed) {
                        c_2.F(result)
                        outcome = result
                    } else {
                        // The session is saved in e before the call, because the clearing loops
                        // need it after a resume.
                        val block = g as tb.e_2
                        val sessionValue = session.b
                        e = session
                        c = 2
                        outcome = block.invoke(sessionValue, this)
                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                } catch (t: Throwable) {
                    // clear the slot unless another session has replaced this one
                    while (!current.compareAndSet(session, null) && current.get() === session) {
                    }
                    throw t
                }
                // The loop ends once compareAndSet succeeds, or once the reference holds some
                // other session. For example, if a newer run already swapped in its session, get()
                // !== session ends the loop and the newer session stays.
                while (!current.compareAndSet(session, null) && current.get() === session) {
                }
                return outcome
            }
            // g holds an observer, f a lifecycle owner, d the recomposer and e a box.
            // owner.lifecycle.b(observer) is called both on normal finish and when the run throws,
            // including a throw reported on resume.
            13 -> {
                val observer = g as r3_2
                val owner = f as x_2
                val recomposer = d as b2_2
                val resumed = c != 0
                if (resumed) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    c_2.F(result)
                    // When the box holds an n2_2, its b is set from recomposer.x before the run
                    // starts. An empty box skips this.
                    val clock = (e as kotlin.jvm.internal.e0_2).a as n2_2?
                    if (clock != null) {
                        clock.b = ec.y_2.b(recomposer.x)
                    }
                }
                try {
                    if (resumed) {
                        c_2.F(result)
                    } else {
                        c = 1
                        // The run block and the frame clock of this coroutine's context are
                        // combined into an e0.r0_2 with flag 13, which runs on recomposer.a.
                        val runBlock = y0.a2_2(recomposer, null)
                        val frameClock = y0.q_2.t(context)
                        if (ec.y_2.A(recomposer.a, e0.r0_2(recomposer, runBlock, frameClock, null, 13), this) == suspended) {
                            return suspended
                        }
                    }
                } catch (t: Throwable) {
                    owner.lifecycle.b(observer)
                    throw t
                }
                owner.lifecycle.b(observer)
                return unit
            }
            // g holds the owner and f the input scope. The loop receives requests from owner.f and
            // passes each to i3_2.E while the scope's n() passes ec.y_2.r. owner.g is set to null
            // on every exit, normal or thrown.
            14 -> {
                val owner = g as i3_2
                val scope: ec.v_2
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        scope = f as ec.v_2
                        try {
                            c_2.F(result)
                        } catch (t: Throwable) {
                            owner.g = null
                            throw t
                        }
                    } else {
                        // Label 1 resumes with the request just received, plus the state and owner
                        // saved before the wait.
                        val pendingState = d as s2
                        val target = e as i3_2
                        scope = f as ec.v_2
                        try {
                            c_2.F(result)
                            val request = result as g3_2
                            f = scope
                            e = null
                            d = null
                            c = 2
                            if (i3_2.E(target, pendingState, request, this) == suspended) {
                                return suspended
                            }
                        } catch (t: Throwable) {
                            owner.g = null
                            throw t
                        }
                    }
                } else {
                    c_2.F(result)
                    scope = f as ec.v_2
                }
                try {
                    while (ec.y_2.r(scope.n())) {
                        // The state is read before waiting on the channel. That earlier snapshot,
                        // saved in d across the wait, is what E receives.
                        val currentState = owner.b as s2
                        val channel = owner.f
                        f = scope
                        e = owner
                        d = currentState
                        c = 1
                        val received = channel.f(this)
                        if (received == suspended) {
                            return suspended
                        }
                        val request = received as g3_2
                        f = scope
                        e = null
                        d = null
                        c = 2
                        // d and e are cleared before E, so the instance does not hold the state or
                        // owner during that call.
                        if (i3_2.E(owner, currentState, request, this) == suspended) {
                            return suspended
                        }
                    }
                } catch (t: Throwable) {
                    owner.g = null
                    throw t
                }
                owner.g = null
                return unit
            }
            // The input list state in e is turned into a flow through r8.c1_2(listState, 0). It is
            // collected by an hc.t_2 built from the list in d, f and the MutableState in g with
            // flag 3.
            15 -> {
                var outcome: Any? = unit
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                } else {
                    c_2.F(result)
                    val listState = e as x.u_2
                    val values = y0.q_2.F(r8.c1_2(listState, 0))
                    val collector = hc.t_2(d as List<*>, f as r8.r1_2, g as androidx.compose.runtime.MutableState, 3)
                    c = 1
                    if (values.b(collector, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Two text/plain bodies are built, one from the SentenceItem's translated text and one
            // from the string in f. The optional file part in g is passed along to service.n. The
            // call's result is returned directly.
            16 -> {
                val service = e as k8.j_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    return result
                }
                c_2.F(result)
                val translated = (d as SentenceItem).translated
                val textBody = oc.a1_2.a(translated, oc.k0_2.b("text/plain"))
                val languageBody = oc.a1_2.a(f as String, oc.k0_2.b("text/plain"))
                val filePart = g as oc.p0_2?
                e = null
                c = 1
                return service.n(textBody, languageBody, filePart, this)
            }
            // Same call as variant 16, but the text comes from the string in d and the language
            // from target_lang of the MaterialDetail in f.
            17 -> {
                val service = e as k8.j_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    return result
                }
                c_2.F(result)
                val textBody = oc.a1_2.a(d as String, oc.k0_2.b("text/plain"))
                val targetLang = (f as MaterialDetail).target_lang
                val languageBody = oc.a1_2.a(targetLang, oc.k0_2.b("text/plain"))
                val filePart = g as oc.p0_2?
                e = null
                c = 1
                return service.n(textBody, languageBody, filePart, this)
            }
            // The request takes the current values of the two MutableStates in f and g, read at
            // call time, plus the string in d. service.y's result is returned as-is.
            18 -> {
                val service = e as k8.j_2
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    return result
                }
                c_2.F(result)
                val primary = (f as androidx.compose.runtime.MutableState).value as String
                val secondary = (g as androidx.compose.runtime.MutableState).value as String
                val request = UpdateProfileRequest(primary, secondary, d as String, "")
                e = null
                c = 1
                return service.y(request, this)
            }
            // Calls h8.d_2.i.l under label 1. CancellationException is rethrown unchanged. Any
            // other Exception, from the call or from its resume, shows a long toast and sets both
            // MutableStates to false. Success returns unit and leaves those states untouched.
            19 -> {
                val failure: Exception
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        c_2.F(result)
                        return unit
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        failure = ex
                    }
                } else {
                    c_2.F(result)
                    try {
                        val auth = h8.d_2.i
                        c = 1
                        if (auth.l(this) == suspended) {
                            return suspended
                        }
                        return unit
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        failure = ex
                    }
                }
                // The toast text is the failure's b when it is a k8.e_2 with non-null b. Otherwise
                // it is the string in e, so an IOException, for example, shows e.
                val message = (failure as? k8.e_2)?.b ?: e as String
                Toast.makeText(d as Context, message, Toast.LENGTH_LONG).show()
                val busy = f as androidx.compose.runtime.MutableState
                v8.i_2.a_4
                busy.value = false
                (g as androidx.compose.runtime.MutableState).value = false
                return unit
            }
            // The Rect in f is copied into an m3.q_2 by its four edges and passed, with the
            // session in d, to w2.c_2.a on the object in e. The resulting bounds are converted by
            // w1.m0_2.A and handed to the Consumer in g.
            20 -> {
                val bounds: Any?
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c_2.F(result)
                    bounds = result
                } else {
                    c_2.F(result)
                    val rect = f as Rect
                    val area = m3.q_2(rect.left, rect.top, rect.right, rect.bottom)
                    c = 1
                    bounds = w2.c_2.a(e as w2.c_2, d as ScrollCaptureSession, area, this)
                    if (bounds == suspended) {
                        return suspended
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (g as Consumer<Any?>).accept(w1.m0_2.A(bounds as m3.q_2))
                return unit
            }
            else -> {
                val stats: androidx.compose.runtime.MutableState
                val outcome: Any?
                if (c != 0) {
                    if (c != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    stats = e as androidx.compose.runtime.MutableState
                    outcome = try {
                        c_2.F(result)
                        result as StatsOverviewReply?
                    } catch (t: Throwable) {
                        // A Throwable from the call or its resume is passed to c_2.h, and that
                        // return becomes the outcome instead of propagating.
                        c_2.h(t)
                    }
                } else {
                    c_2.F(result)
                    stats = f as androidx.compose.runtime.MutableState
                    outcome = try {
                        val repository = h8.d_2.h
                        val request = h8.p_2(2, null, 13)
                        d = null
                        e = stats
                        c = 1
                        val received = repository.l(request, this)
                        if (received == suspended) {
                            return suspended
                        }
                        received as StatsOverviewReply?
                    } catch (t: Throwable) {
                        c_2.h(t)
                    }
                }
                // An outcome that is a gb.n_2 is treated as no reply, so a failed request stores
                // null.
                val reply = (if (outcome !is gb.n_2) outcome else null) as StatsOverviewReply?
                w8.d_2.a
                // The reply is stored first, and then the MutableState in g is set to false on
                // both success and failure.
                stats.value = reply
                (g as androidx.compose.runtime.MutableState).value = false
                return unit
            }
        }
    }
}
