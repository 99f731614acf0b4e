/*
 * Packs fifteen suspend lambdas into one SuspendLambda class. caseIndex values 0 to 13 each select
 * their own body, and any other value selects one further body. The constructors store captured
 * values in caseIndex and the generic slots stateA to stateE. create copies them into a fresh
 * instance and drops the call's argument into a slot that depends on the case; invoke runs that
 * copy, and invokeSuspend dispatches on caseIndex. Every body is a state machine on label: before
 * a suspending call it saves the locals it will need into the state slots and sets label, and it
 * returns COROUTINE_SUSPENDED when the callee does. On resume, the branch for that label restores
 * the locals and continues. Any label a body does not expect ends in IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose.lambda

import android.content.Context
import android.view.View
import app.analysis.SentenceAnalyzer
import app.api.ApiException
import app.api.ApiService
import app.audio.AudioDecoding
import app.audio.AudioSlicer
import app.auth.AuthManager
import app.login.AuthRequest
import app.network.ApiClient
import app.stats.RecordingFiles
import app.upload.FormFields
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.SentenceItem
import club.dorvevex.linva.data.model.UserLanguageProfile
import app.compose.lambda.c3_2
import app.compose.lambda.d2_2
import app.compose.lambda.l2
import app.compose.lambda.p_2
import app.compose.lambda.q0
import app.compose.lambda.s1_2
import app.compose.lambda.s2
import app.compose.lambda.t1_2
import app.compose.lambda.t_2
import app.compose.lambda.z_2
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.coroutines2.o3_2

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body that runs.
 */
class SuspendWorker : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry and is set to the next point just
     * before each suspending call, so a resumed invokeSuspend jumps to the branch with that
     * number.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in create, invoke and invokeSuspend. It is fixed for the life of an
     * instance and is copied unchanged by create, so every run of a given lambda takes the same
     * branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Generic slot whose meaning depends on caseIndex. It holds a captured value in some bodies
     * (the value state in 0 and 11, the back stack in 5) and the create argument in 9 and 13.
     * Elsewhere it keeps locals across a suspension.
     */
    @JvmField
    var stateA: Any? = null

    /**
     * In body 2 it receives the create argument. Several bodies overwrite it before suspending, so
     * its type at a given label follows whichever body wrote it last.
     */
    @JvmField
    var stateB: Any? = null

    /**
     * Receives the create argument in bodies 4, 5, 7, 8, 11 and 12. Otherwise it carries locals
     * over suspensions, such as the lock in body 3 or the iterator in body 2. Bodies 3, 7 and 11
     * set it to null before some suspensions.
     */
    @JvmField
    var stateC: Any? = null

    /**
     * Holds a captured value in most bodies. In the last body it holds the collector passed to
     * create and is rewritten before every suspension there.
     */
    @JvmField
    var stateD: Any? = null

    /**
     * The only slot that is read-only after construction, so create passes it through unchanged to
     * the copy.
     */
    @JvmField
    val stateE: Any?

    constructor(
        requester: b0.c_2,
        value: f3.f0_2,
        textState: s1_2,
        layoutProxy: c3_2,
        offsetMapping: f3.v_2,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // This constructor serves body 1 only, which is why the index is fixed here instead of
        // being passed in.
        caseIndex = 1
        stateA = requester
        stateB = value
        stateC = textState
        stateD = layoutProxy
        stateE = offsetMapping
    }

    /**
     * Shared by bodies 4, 7, 8 and 12, whose create step fills stateC with its argument after
     * copying the four slots given here.
     */
    constructor(
        stateA: Any?,
        stateB: Any?,
        stateD: Any?,
        stateE: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.stateA = stateA
        this.stateB = stateB
        this.stateD = stateD
        this.stateE = stateE
    }

    /**
     * Used by bodies 3, 9, 10 and 13. create stores its argument in stateA for 9 and 13 and drops
     * it for 3 and 10.
     */
    constructor(
        stateB: Any?,
        stateD: Any?,
        stateE: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.stateB = stateB
        this.stateD = stateD
        this.stateE = stateE
    }

    /**
     * Used by bodies 0 and 6, which capture all five slots and take nothing from create's
     * argument.
     */
    constructor(
        stateC: Any?,
        stateA: androidx.compose.runtime.MutableState,
        stateB: Any?,
        stateD: Any?,
        stateE: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.stateC = stateC
        this.stateA = stateA
        this.stateB = stateB
        this.stateD = stateD
        this.stateE = stateE
    }

    /**
     * Body 2: stateD is the input list and stateE the list that results are added to. create then
     * stores its argument in stateB as the starting value.
     */
    constructor(items: List<*>, results: ArrayList<*>, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 2
        stateD = items
        stateE = results
    }

    constructor(
        navigator: n7.j_2,
        backStack: androidx.compose.runtime.MutableState,
        progress: y0.d1,
        inPredictiveBack: androidx.compose.runtime.MutableState,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Body 5 keeps navigator, back stack, progress and flag; create adds the event source as
        // stateC.
        caseIndex = 5
        stateB = navigator
        stateA = backStack
        stateD = progress
        stateE = inPredictiveBack
    }

    constructor(
        client: ApiClient,
        text: String,
        valueState: androidx.compose.runtime.MutableState,
        targetState: androidx.compose.runtime.MutableState,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Body 11 keeps the client in stateB, the text in stateD and the two states in stateA and
        // stateE; create puts its argument in stateC.
        caseIndex = 11
        stateB = client
        stateD = text
        stateA = valueState
        stateE = targetState
    }

    constructor(producer: () -> Any?, completion: Continuation<Any?>?) : super(2, completion) {
        // Always records 14, which falls into the last body; create stores the collector argument
        // in stateD.
        caseIndex = 14
        stateE = producer
    }

    /**
     * Builds the instance that actually runs: a new SuspendWorker with label 0 and the same
     * captured slots. One lambda object can therefore be started any number of times without runs
     * sharing resume state. Only the bodies that read the argument keep it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created: SuspendWorker
        when (caseIndex) {
            0 -> created = SuspendWorker(stateC, stateA as androidx.compose.runtime.MutableState, stateB, stateD, stateE, continuation, 0)
            1 -> created = SuspendWorker(
                stateA as b0.c_2,
                stateB as f3.f0_2,
                stateC as s1_2,
                stateD as c3_2,
                stateE as f3.v_2,
                continuation
            )
            2 -> {
                created = SuspendWorker(stateD as List<*>, stateE as ArrayList<*>, continuation)
                // Body 2's current value starts as the argument given to create.
                created.stateB = value
            }
            3 -> created = SuspendWorker(stateB, stateD, stateE, continuation, 3)
            4 -> {
                created = SuspendWorker(stateA, stateB, stateD, stateE, continuation, 4)
                created.stateC = value
            }
            5 -> {
                created = SuspendWorker(
                    stateB as n7.j_2,
                    stateA as androidx.compose.runtime.MutableState,
                    stateD as y0.d1,
                    stateE as androidx.compose.runtime.MutableState,
                    continuation
                )
                created.stateC = value
            }
            6 -> created = SuspendWorker(stateC, stateA as androidx.compose.runtime.MutableState, stateB, stateD, stateE, continuation, 6)
            7 -> {
                created = SuspendWorker(stateA, stateB, stateD, stateE, continuation, 7)
                created.stateC = value
            }
            8 -> {
                created = SuspendWorker(stateA, stateB, stateD, stateE, continuation, 8)
                created.stateC = value
            }
            9 -> {
                created = SuspendWorker(stateB, stateD, stateE, continuation, 9)
                created.stateA = value
            }
            10 -> created = SuspendWorker(stateB, stateD, stateE, continuation, 10)
            11 -> {
                created = SuspendWorker(
                    stateB as ApiClient,
                    stateD as String,
                    stateA as androidx.compose.runtime.MutableState,
                    stateE as androidx.compose.runtime.MutableState,
                    continuation
                )
                created.stateC = value
            }
            12 -> {
                created = SuspendWorker(stateA, stateB, stateD, stateE, continuation, 12)
                created.stateC = value
            }
            13 -> {
                created = SuspendWorker(stateB, stateD, stateE, continuation, 13)
                created.stateA = value
            }
            else -> {
                created = SuspendWorker(stateE as () -> Any?, continuation)
                created.stateD = value
            }
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create always returns a new object, so the label of this instance is never advanced and
        // every invoke starts the body at label 0.
        val worker = create(p1, p2 as Continuation<*>) as SuspendWorker
        return when (caseIndex) {
            // These bodies only ever suspend or throw.
            4 -> {
                worker.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            in 0..13 -> worker.invokeSuspend(Result.success(Unit))
            else -> {
                worker.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Entry point for the first run and every resumption. result carries the value or failure of
     * the call that suspended. Each body calls getOrThrow on it, so a failed call is rethrown
     * where it was awaited.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Body 0 collects a flow built from the value state. However the collection ends, it
            // calls z_2.q on the text state exactly once.
            0 -> {
                val textState = stateC as s1_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val valueState = stateA as androidx.compose.runtime.MutableState
                            // y0.q_2.F turns the t_2 wrapper around the value state into the flow
                            // collected below; the q0 collector receives the text state and the
                            // other three captured values.
                            val flow: hc.q_2 = y0.q_2.F(t_2(valueState, 1))
                            val collector = q0(textState, stateB as f3.g0_2, stateD as p0.d2_2, stateE as f3.n_2, 0)
                            // Set before the call so a later resume lands in branch 1, where the
                            // completion or failure of the collection is handled.
                            label = 1
                            if (flow.b(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // Runs the same z_2.q step as the normal exit below before the failure
                            // propagates, so that step pairs with every way the collection can
                            // finish.
                            z_2.q(textState)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            z_2.q(textState)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                z_2.q(textState)
                return Unit
            }
            // Body 1 computes a rectangle for the current text position and passes it to
            // requester.a. It returns that call's suspension, or Unit when the call completes
            // directly.
            1 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val requester = stateA as b0.c_2
                        val value = stateB as f3.f0_2
                        val delegate: d2_2 = (stateC as s1_2).a
                        val layoutResult: a3.v0_2 = (stateD as c3_2).a
                        val offsetMapping = stateE as f3.v_2
                        label = 1
                        // The offset is derived from value.b through a3.y0_2.e and then mapped by
                        // offsetMapping.w, so it indexes the laid-out text rather than the raw
                        // value.
                        val offset = offsetMapping.w(a3.y0_2.e(value.b))
                        // Area to bring into view: the character at the offset, the one before it,
                        // or a default-sized box when the text is empty.
                        val area: v1.g_2
                        // Example: with 5 laid-out characters, offset 3 uses character 3, offset 5
                        // falls back to character 4, and offset 0 on an empty text uses the
                        // default box.
                        if (offset < layoutResult.a.a.b.length) {
                            area = layoutResult.b(offset)
                        } else if (offset != 0) {
                            area = layoutResult.b(offset - 1)
                        } else {
                            val size = l2.b(delegate.b, delegate.g, delegate.h)
                            // Only the low 32 bits of the packed size from l2.b become the height,
                            // for example a packed value whose low half is 20 gives a box 1 wide
                            // and 20 tall at the origin.
                            area = v1.g_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                        }
                        val requested = requester.a(area, this)
                        if (requested === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Body 2 walks the input list with an iterator, carrying a current value that is
            // returned once the iterator is exhausted.
            2 -> {
                val results: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        current = stateB
                        val items = stateD as List<*>
                        results = stateE as MutableList<Any?>
                        iterator = items.iterator()
                    }
                    1 -> {
                        current = stateA
                        iterator = stateC as Iterator<*>
                        results = stateB as MutableList<Any?>
                        val matched = result.getOrThrow()
                        if (matched as Boolean) {
                            results.add(l4.e_2(1, null))
                            stateB = results
                            stateC = iterator
                            stateA = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                    2 -> {
                        iterator = stateC as Iterator<*>
                        results = stateB as MutableList<Any?>
                        current = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An empty input list returns the starting value from create unchanged.
                if (!iterator.hasNext()) {
                    return current
                }
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                // Results, iterator and current value are stored before leaving, so branch 1 can
                // pick them up again from stateB, stateC and stateA.
                stateB = results
                stateC = iterator
                stateA = current
                label = 1
                throw NullPointerException()
            }
            // Body 3 moves a transition state to targetState. It resets the state if the target
            // changed, reads it under its lock, waits for any running animation, rebuilds the
            // animation when needed, then runs it and settles.
            3 -> {
                val animations = stateE as n.a2_2
                val targetState = stateD
                val transitionState = stateB as n.d1
                lateinit var lockedState: n.d1
                lateinit var lock: nc.c_2
                // 1: read under the lock, 2: wait for the running animation, 3: start the new one, 4: finish
                var resumePoint: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val currentValue = transitionState.b.getValue()
                        // Only a changed target resets progress to 0, hands the target to
                        // animations, records the old value through q1 and stores the new target
                        // in b. An unchanged target keeps the current progress.
                        if (targetState != currentValue) {
                            n.d1.w1(transitionState)
                            transitionState.F1(0.0f)
                            animations.p(targetState)
                            animations.n(0L)
                            transitionState.q1(currentValue)
                            transitionState.b.setValue(targetState)
                        }
                        lock = transitionState.k
                        stateC = lock
                        stateA = transitionState
                        label = 1
                        // lock.d suspends until the lock is held. The lock and state are saved
                        // first so branch 1 can read them and release the lock.
                        if (lock.d(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        lockedState = transitionState
                        resumePoint = 1
                    }
                    1 -> {
                        lockedState = stateA as n.d1
                        lock = stateC as nc.c_2
                        result.getOrThrow()
                        resumePoint = 1
                    }
                    2 -> {
                        result.getOrThrow()
                        resumePoint = 2
                    }
                    3 -> {
                        result.getOrThrow()
                        resumePoint = 3
                    }
                    4 -> {
                        result.getOrThrow()
                        resumePoint = 4
                    }
                    5 -> {
                        result.getOrThrow()
                        transitionState.F1(0.0f)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (resumePoint == 1) {
                    // The finally releases the lock right after reading d, so it is held only for
                    // that read, even if the read throws.
                    val lockedValue = try {
                        lockedState.d
                    } finally {
                        lock.f(null)
                    }
                    // If d already equals the target, there is nothing to wait for and the code
                    // jumps straight to point 3.
                    if (targetState == lockedValue) {
                        resumePoint = 3
                    } else {
                        stateC = null
                        stateA = null
                        label = 2
                        var animated: Any?
                        if (transitionState.m == Long.MIN_VALUE) {
                            val seekAnimation = transitionState.p
                            animated = y0.q_2.t(context).a(seekAnimation, this)
                            if (animated !== COROUTINE_SUSPENDED) {
                                animated = Unit
                            }
                        } else {
                            animated = transitionState.A1(this)
                            if (animated !== COROUTINE_SUSPENDED) {
                                animated = Unit
                            }
                        }
                        if (animated === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        resumePoint = 2
                    }
                }
                if (resumePoint == 2) {
                    label = 3
                    // z1 is awaited at point 2 before the animation is examined at point 3.
                    if (n.d1.z1(transitionState, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    resumePoint = 3
                }
                if (resumePoint == 3) {
                    val currentState = transitionState.c
                    val fraction = transitionState.i
                    // Returns early when c already equals the target, which skips q1, y1 and the
                    // final reset of progress to 0.
                    if (currentState.getValue() == targetState) {
                        return Unit
                    }
                    // The animation is rebuilt only while the fraction is below 1, and only when
                    // there is no animation or the existing one still has a spec in b.
                    if (fraction.h() < 1.0f) {
                        var animation = transitionState.o
                        if (animation == null || animation.b != null) {
                            val spec: n.i2_2? = if (animation != null) animation.b else null
                            // Velocity starts as n.d1.s. With a spec it comes from spec.t, using
                            // the start time, the initial velocity and the stored last velocity
                            // when there is one. Without a spec but with a nonzero start time it
                            // comes from the duration; otherwise it stays the default.
                            var velocity = n.d1.s
                            if (animation != null && spec != null) {
                                val startTime = animation.a
                                val initialVelocity = animation.e
                                n.d1.v1()
                                val lastVelocity = animation.f
                                if (lastVelocity == null) {
                                    n.d1.v1()
                                } else {
                                    velocity = lastVelocity
                                }
                                velocity = spec.t(startTime, initialVelocity, n.d1.t, velocity) as n.l_2
                            } else if (animation != null && animation.a != 0L) {
                                val duration = animation.g
                                // A Long.MIN_VALUE duration falls back to the state's total f, and
                                // the value is divided by 1e9. For example, 500,000,000 gives 0.5
                                // and a velocity argument of 2.0; zero or less keeps the default.
                                val seconds = (if (duration == Long.MIN_VALUE) transitionState.f else duration) / 1E09f
                                if (seconds <= 0.0f) {
                                    n.d1.v1()
                                } else {
                                    velocity = n.l_2(1.0f / seconds)
                                }
                            } else {
                                n.d1.v1()
                            }
                            if (animation == null) {
                                animation = n.w0_2()
                            }
                            // The rebuilt animation restarts at the current fraction, with a
                            // cleared spec, a zero start time and the state's full total duration.
                            val startVelocity = animation.e
                            animation.b = null
                            animation.c = false
                            animation.d = fraction.h()
                            startVelocity.e(fraction.h(), 0)
                            val totalDuration = transitionState.f
                            animation.g = totalDuration
                            animation.a = 0L
                            animation.f = velocity
                            // h gets the remaining share of the total: with fraction 0.25 and
                            // total 400, the product passed to vb.a_2.R is 300.0.
                            animation.h = vb.a_2.R((1.0 - fraction.h()) * totalDuration)
                            transitionState.o = animation
                        }
                    }
                    // Both slots are cleared before suspending at point 4, since the remaining
                    // steps only use the captured values.
                    stateC = null
                    stateA = null
                    label = 4
                    if (n.d1.x1(transitionState, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // After x1, the target is recorded with q1 and y1 is awaited under label 5.
                // Progress returns to 0 on both the direct path and the label 5 resume.
                transitionState.q1(targetState)
                label = 5
                if (n.d1.y1(transitionState, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                transitionState.F1(0.0f)
                return Unit
            }
            // Body 4 builds a request for the host view and may launch a side job. It reports the
            // request to an optional callback, publishes it in session.c and passes it to host.a.
            4 -> {
                val session = stateD as n0.b_2
                val host = stateA as q2.w0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = stateC as ec.v_2
                        val view: View = host.a
                        val handler = n0.k_2(view)
                        val request = n0.r_2(host.a, n0.a_2(stateE as n0.m_2), handler)
                        // The extra job in scope is launched only when the m0.d_2.a flag is set;
                        // it receives the session and the same handler as the request.
                        if (m0.d_2.a) {
                            ec.y_2.s(scope, null, a0.l_2(session, handler, null, 15), 3)
                        }
                        val onRequest = stateB as ((Any?) -> Any?)?
                        if (onRequest != null) {
                            onRequest.invoke(request)
                        }
                        // session.c holds the request while host.a is pending; both failure
                        // handlers reset it to null before rethrowing.
                        session.c = request
                        try {
                            label = 1
                            host.a(request, this)
                            return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            session.c = null
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                            throw com.google.android.gms.internal.play_billing.p0_2()
                        } catch (e: Throwable) {
                            session.c = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Body 5 handles a back gesture. With fewer than two back-stack entries it forwards
            // the events elsewhere. Otherwise it passes the top two entries to navigator.g,
            // collects progress events, and then calls navigator.e with the entry from j0.
            5 -> {
                val progress = stateD as y0.d1
                val inPredictiveBack = stateE as androidx.compose.runtime.MutableState
                val navigator = stateB as n7.j_2
                val backStack: y0.t2_2 = stateA as androidx.compose.runtime.MutableState
                val entry: m7.k_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = stateC as hc.e_2
                        // With fewer than two entries there is no earlier entry, so events.b
                        // receives n7.x_2.a as its collector and the body ends after that call.
                        if ((backStack.getValue() as List<*>).size < 2) {
                            label = 1
                            if (events.b(n7.x_2.a, this) !== COROUTINE_SUSPENDED) {
                                return Unit
                            }
                            return COROUTINE_SUSPENDED
                        }
                        // Progress is reset to 0 before the gesture's events are collected, so
                        // each gesture starts from zero.
                        progress.i(0.0f)
                        entry = hb.p_2.j0(backStack.getValue() as List<*>) as m7.k_2
                        navigator.g(entry)
                        // Index size - 2 is the entry just below the top; with 3 entries it is
                        // index 1.
                        navigator.g(
                            (backStack.getValue() as List<*>)[(backStack.getValue() as List<*>).size - 2] as m7.k_2
                        )
                        try {
                            // t1_2 receives inPredictiveBack and progress. entry is saved in
                            // stateC so branch 2 can finish with it after the collection resumes.
                            val collector = t1_2(inPredictiveBack, 5, progress)
                            stateC = entry
                            label = 2
                            if (events.b(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // inPredictiveBack is set to false on every exit once collection
                            // starts: a failed collection, a failed navigator.e, or normal
                            // completion.
                            inPredictiveBack.setValue(false)
                            throw e
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> {
                        entry = stateC as m7.k_2
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            inPredictiveBack.setValue(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // navigator.e runs only after the event collection has finished without error.
                    navigator.e(entry, false)
                } catch (e: Throwable) {
                    inPredictiveBack.setValue(false)
                    throw e
                }
                inPredictiveBack.setValue(false)
                return Unit
            }
            6 -> {
                // Sends the code request, sets the timer state to 60 and shows failures in the error state.
                val errorState = stateD as androidx.compose.runtime.MutableState
                // The label is read once up front because it changes to 1 inside the try before
                // the request is sent.
                val resumedAt = label
                if (resumedAt != 0 && resumedAt != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (resumedAt == 0) {
                    result.getOrThrow()
                }
                try {
                    if (resumedAt == 0) {
                        val auth: AuthManager = RecordingFiles.auth
                        val value = (stateA as androidx.compose.runtime.MutableState).getValue() as String
                        // A null code makes the !! throw NullPointerException inside the try, so
                        // it is reported with the generic send-failure message rather than
                        // escaping.
                        val code = stateC as String?
                        label = 1
                        // AuthRequest carries the value state's text and the code. If auth.client
                        // is not an ApiClient, the ClassCastException is also caught below and
                        // shown as the generic error.
                        val sent = (auth.client as ApiClient).request(AuthRequest(value, code!!, null, 1), this)
                        if (sent === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    (stateB as y0.f1_2).i(60)
                } catch (e: ApiException) {
                    // ApiException is caught first so its own errorMessage is shown; any other
                    // Exception gets the string resource. After success or either handled failure,
                    // stateE is set to false, but a Throwable that is not an Exception skips that
                    // step.
                    errorState.setValue(e.errorMessage)
                } catch (e: Exception) {
                    val appContext: Context = RecordingFiles.appContext
                    errorState.setValue(appContext.getString(R.string.err_send_code_failed))
                }
                (stateE as androidx.compose.runtime.MutableState).setValue(false)
                return Unit
            }
            // Body 7 uploads media with text form fields built from the profile, the captured file
            // part and the extra values, and returns the upload result as is.
            7 -> {
                val profile = stateA as UserLanguageProfile
                val api = stateC as ApiService
                val uploaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val sourceLang = FormFields.text(profile.source_lang)
                        val targetLang = FormFields.text(profile.target_lang)
                        val level = FormFields.text(profile.level)
                        val flag = FormFields.text("false")
                        val filePart = stateB as oc.p0_2
                        val mediaType = FormFields.text("video")
                        // Every part except filePart goes through FormFields.text. The count field
                        // is the decimal text of the captured c0_2 value's a.
                        val count = FormFields.text((stateD as kotlin.jvm.internal.c0_2).a.toString())
                        val extra = FormFields.text(stateE as String)
                        stateC = null
                        label = 1
                        // Returned directly, so a COROUTINE_SUSPENDED result suspends the body and
                        // the upload result later arrives in branch 1.
                        uploaded = api.uploadMedia(
                            sourceLang, targetLang, level, flag, filePart, mediaType, count, extra, this
                        )
                    }
                    1 -> {
                        uploaded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return uploaded
            }
            // Body 8 builds an r.d0_2 handler from the scope and three captured values, and awaits
            // r.e3_2.f on the pointer scope with it.
            8 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = stateC as ec.v_2
                        val pointerScope = stateA as j2.f0_2
                        val handler = r.d0_2(scope, stateB as s2, stateD as p_2, stateE as r.u1_2, null, 2)
                        label = 1
                        if (r.e3_2.f(pointerScope, handler, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            9 -> {
                val logic = stateD as r.s2
                // latestEvent.a holds the event being applied; it is replaced when a pending event
                // is merged into it.
                val latestEvent = stateE as kotlin.jvm.internal.e0_2
                val scrollingState = stateB as r.i3_2
                val scrollScope: r.r2
                lateinit var eventRef: kotlin.jvm.internal.e0_2
                var received: Any? = null
                var merge: Boolean
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scrollScope = stateA as r.r2
                        merge = false
                    }
                    1 -> {
                        eventRef = stateC as kotlin.jvm.internal.e0_2
                        scrollScope = stateA as r.r2
                        received = result.getOrThrow()
                        merge = true
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Applies the latest event, then waits for the next one until an event marks the end.
                while (true) {
                    if (merge) {
                        // On a resume, the received value becomes latestEvent.a through eventRef,
                        // which refers to the same holder as latestEvent.
                        eventRef.a = received
                        val event = latestEvent.a as r.g3_2
                        val tracker = scrollingState.e as k7.e0_2
                        val time = event.b
                        // Each position packs two floats: the high 32 bits go to tracker b and the
                        // low 32 bits to tracker c, both stamped with the event's time b.
                        val position = event.a
                        (tracker.b as k2.d_2).a(Float.fromBits((position shr 32).toInt()), time)
                        (tracker.c as k2.d_2).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
                        // If r.i3_2.G returns an event from f, it is fed to the trackers the same
                        // way and merged into latestEvent through a.
                        val pending = r.i3_2.G(scrollingState.f)
                        if (pending != null) {
                            val pendingTracker = scrollingState.e as k7.e0_2
                            val pendingTime = pending.b
                            val pendingPosition = pending.a
                            (pendingTracker.b as k2.d_2).a(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
                            (pendingTracker.c as k2.d_2).a(
                                Float.fromBits((pendingPosition and 0xffffffffL).toInt()),
                                pendingTime
                            )
                            latestEvent.a = (latestEvent.a as r.g3_2).a(pending)
                        }
                    }
                    // The merged event's a is passed through logic.e and logic.i; the result then
                    // goes through target.d and target.h, is applied with scrollScope.a(1, …), and
                    // is passed back through target.e and target.g.
                    val delta = logic.i(logic.e((latestEvent.a as r.g3_2).a))
                    val target = scrollingState.b as r.s2
                    val offset = target.h(target.d(delta))
                    target.g(target.e(scrollScope.a(1, offset)))
                    // Flag c is checked only after the delta has been applied, so the final event
                    // still scrolls.
                    if ((latestEvent.a as r.g3_2).c) {
                        return Unit
                    }
                    val events = scrollingState.f
                    stateA = scrollScope
                    stateC = latestEvent
                    label = 1
                    // Waits for the next event from f via ec.y_2.g. scrollScope and latestEvent
                    // are saved first so branch 1 can restore them and merge the received value.
                    received = ec.y_2.g(o3_2(events, null, 8), this)
                    if (received === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    eventRef = latestEvent
                    merge = true
                }
            }
            // Body 10 analyzes the sentences, decodes the audio file once if any vector has data,
            // slices the samples per sentence and combines everything with vb.a_2.S. An empty
            // analysis, all-empty vectors or a null decode give null.
            10 -> {
                val sentences = stateD as List<*>
                val vectors: List<*>
                val pairedValues: List<*>?
                var decoded: Any? = null
                when (label) {
                    0, 1 -> {
                        val analyzed: Any?
                        if (label == 0) {
                            result.getOrThrow()
                            val analyzer = stateB as SentenceAnalyzer
                            label = 1
                            analyzed = SentenceAnalyzer.analyze(analyzer, sentences, this)
                            if (analyzed === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            analyzed = result.getOrThrow()
                        }
                        val pair = analyzed as Pair<*, *>
                        // The analysis yields a pair of vectors and paired values; an empty first
                        // list returns null before any decoding.
                        val firstList = pair.first as List<*>?
                        pairedValues = pair.second as List<*>?
                        if (firstList != null && firstList.isEmpty()) {
                            return null
                        }
                        vectors = firstList!!
                        // Audio is decoded only when at least one vector holds data.
                        var started = false
                        val iterator = vectors.iterator()
                        while (!started && iterator.hasNext()) {
                            if ((iterator.next() as FloatArray).isEmpty()) {
                                continue
                            }
                            val absolutePath = (stateE as File).absolutePath
                            stateC = vectors
                            stateA = pairedValues
                            label = 2
                            // Decoding runs via ec.y_2.A on lc.e_2.c. Vectors and paired values
                            // are stored first because branch 2 needs them after the resume. The
                            // loop stops after the first decode, so the file is decoded at most
                            // once.
                            decoded = ec.y_2.A(lc.e_2.c, AudioDecoding(absolutePath, null, 0), this)
                            if (decoded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            started = true
                        }
                        if (!started) {
                            return null
                        }
                    }
                    2 -> {
                        pairedValues = stateA as List<*>?
                        vectors = stateC as List<*>
                        decoded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var combined: Any? = null
                val decodedPair = decoded as Pair<*, *>?
                if (decodedPair != null) {
                    val samples = decodedPair.first as FloatArray
                    // The decoded pair is read as a sample array followed by a numeric sample
                    // rate.
                    val sampleRate = (decodedPair.second as Number).toInt()
                    // Both slice lists get one entry per sentence in sentence order, so they line
                    // up with the sentences and the vectors passed to vb.a_2.S.
                    val firstSlices = ArrayList<FloatArray>(sentences.size)
                    val secondSlices = ArrayList<FloatArray>(sentences.size)
                    for (item in sentences as List<SentenceItem>) {
                        val startMs = item.start_ms
                        val rate = sampleRate.toLong()
                        val msPerSecond = 1000L
                        // Millisecond bounds become sample indices with Long arithmetic: a start
                        // of 1,500 ms at a rate of 16,000 gives 1500 * 16000 / 1000 = 24,000.
                        val slice = AudioSlicer.slice(
                            samples,
                            (startMs * rate / msPerSecond).toInt(),
                            (item.end_ms * rate / msPerSecond).toInt(),
                            sampleRate
                        )
                        firstSlices.add(slice.first as FloatArray)
                        secondSlices.add(slice.second as FloatArray)
                    }
                    combined = vb.a_2.S(vectors, pairedValues, firstSlices, secondSlices)
                }
                return combined
            }
            // Body 11 loads the language profile through the client and then awaits auth.refresh.
            // The profile value is only cast and is not kept by this body.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val client = stateB as ApiClient
                        val text = stateD as String
                        val valueState = stateA as androidx.compose.runtime.MutableState
                        val targetState = stateE as androidx.compose.runtime.MutableState
                        try {
                            // The text and both states go into the o0_2 call object passed to
                            // client.request.
                            val call = androidx.lifecycle.o0_2(text, valueState, targetState, null, 18)
                            stateC = null
                            label = 1
                            val loaded = client.request(call, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // A result that is not a UserLanguageProfile throws ClassCastException
                            // here, which the catch below also absorbs.
                            loaded as UserLanguageProfile
                        } catch (e: Throwable) {
                            // A failed profile load is ignored; the session is refreshed either way.
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow() as UserLanguageProfile
                        } catch (e: Throwable) {
                            // A failed profile load is ignored; the session is refreshed either way.
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val auth: AuthManager = RecordingFiles.auth
                stateC = null
                label = 2
                // Label 2 is set first so a suspended refresh resumes in branch 2 and ends there.
                if (auth.refresh(this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Body 12 runs the t8.i_2 block through androidx.lifecycle.o0_2. The INITIALIZED state
            // is rejected, a DESTROYED lifecycle returns at once, and otherwise the call is
            // awaited via ec.y_2.g.
            12 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = stateC as y0.q1_2
                        val lifecycle = stateA as androidx.lifecycle.q_2
                        val minState = stateB as androidx.lifecycle.p_2
                        // t8.i_2 receives the captured stateD and stateE values and the producer.
                        val block = t8.i_2(stateD as kb.h_2, stateE as hc.e_2, producer, null)
                        label = 1
                        if (minState == androidx.lifecycle.p_2.INITIALIZED) {
                            throw IllegalArgumentException(
                                "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
                            )
                        }
                        var repeated: Any?
                        if ((lifecycle as androidx.lifecycle.a0_2).d == androidx.lifecycle.p_2.DESTROYED) {
                            repeated = Unit
                        } else {
                            repeated = ec.y_2.g(androidx.lifecycle.o0_2(lifecycle, minState, block, null), this)
                            if (repeated !== COROUTINE_SUSPENDED) {
                                repeated = Unit
                            }
                        }
                        if (repeated === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Body 13 lives in runRecomposeLoop, which reads the same slots and label as the other
            // bodies.
            13 -> return runRecomposeLoop(result)
            else -> {
                // Emits the producer's value, then re-reads it after every change signal and emits it when it differs.
                val producer = stateE as () -> Any?
                val resumedAt = label
                val collector: hc.f_2
                val tracker: q5.p_2
                val changes: gc.j_2
                var last: Any? = null
                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()
                        collector = stateD as hc.f_2
                        // tracker.a holds the object from y0.l2, and changes comes from f5.i_2.a;
                        // both stay in use until the catch below disposes of them.
                        tracker = q5.p_2()
                        tracker.a = y0.l2()
                        changes = f5.i_2.a(1, 6, null)
                    }
                    1, 2, 3 -> {
                        // Branches 1 to 3 restore the same four slots, which every suspension
                        // point in this body writes before suspending.
                        last = stateB
                        changes = stateA as gc.j_2
                        tracker = stateC as q5.p_2
                        collector = stateD as hc.f_2
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var skipReceive = false
                    if (resumedAt == 0) {
                        // tracker.n reads the producer against changes; the first value is emitted
                        // without comparison.
                        last = tracker.n(changes, producer)
                        stateD = collector
                        stateC = tracker
                        stateA = changes
                        stateB = last
                        label = 1
                        if (collector.a(last, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // Resuming at label 2 means a change signal was just received, so the wait
                        // is skipped and the value is re-read at once. Labels 1 and 3 go back to
                        // waiting.
                        skipReceive = resumedAt == 2
                        result.getOrThrow()
                    }
                    while (true) {
                        if (!skipReceive) {
                            stateD = collector
                            stateC = tracker
                            stateA = changes
                            stateB = last
                            label = 2
                            if (changes.f(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        skipReceive = false
                        val next = tracker.n(changes, producer)
                        // Equal values are not emitted: with last 3 and a re-read 3, nothing is
                        // sent; with 4, the collector gets 4 and last becomes 4.
                        if (next != last) {
                            stateD = collector
                            stateC = tracker
                            stateA = changes
                            // stateB gets next before suspending, so a resume at label 3 restores
                            // it as last.
                            stateB = next
                            label = 3
                            if (collector.a(next, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            last = next
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, including cancellation while waiting, unregisters changes
                    // through l1, then disposes tracker.a through a1, clears it and rethrows.
                    val observer = tracker.a as e5.g_2?
                    if (observer != null) {
                        observer.l1(changes)
                    }
                    val disposable = tracker.a as e5.g_2?
                    if (disposable == null) {
                        y0.p1_2.b("Called dispose on a manager that has been disposed of")
                    }
                    disposable!!.a1()
                    tracker.a = null
                    throw e
                }
            }
        }
    }

    /**
     * Runs body 13. It claims the recomposer for a job derived from the scope, registers it, adds
     * its info to the shared set, and calls s on the scopes of its known compositions. It then
     * awaits the main block, and on every exit after that point releases the claim and rethrows
     * any failure.
     */
    private fun runRecomposeLoop(result: Result<Any?>): Any? {
        val job: ec.x0_2
        val unregister: m5.b_2
        var failure: Throwable? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                // job is ec.y_2.m applied to the scope's n(); it is both what the recomposer
                // records in d and what cleanup compares against.
                job = ec.y_2.m((stateA as ec.v_2).n())
                val recomposer = stateB as y0.b2_2
                // The checks run in order under recomposer.c: a stored close cause is rethrown, a
                // state at or below ShuttingDown is rejected, and an existing job in d is
                // rejected. Only then is d set.
                synchronized(recomposer.c) {
                    val closeCause = recomposer.e
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.u.getValue() as y0.y1_2).compareTo(y0.y1_2.ShuttingDown) <= 0) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.d != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.d = job
                    if (recomposer.y() != null) {
                        y0.l_2.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                // n1.h_2.d receives a z1_2 wrapping the recomposer and returns the handle whose
                // a() runs during cleanup.
                unregister = n1.h_2.d(y0.z1_2(0, stateB as y0.b2_2))
                val info = (stateB as y0.b2_2).y
                // Adds this recomposer's info to the shared set, retrying until the compare-and-set succeeds.
                while (true) {
                    val running = y0.b2_2.z
                    val current = running.getValue() as e1.e_2
                    var updated = current as h1.c_2
                    val empty = i1.b_2.a
                    val links = updated.c
                    // Entries map a key to a pair of links. An info that is already present leaves
                    // the set unchanged, so the loop ends without writing.
                    if (!links.containsKey(info)) {
                        if (updated.isEmpty()) {
                            // First entry: info becomes both first and last key, and both its
                            // links are the empty marker.
                            val added = links.b(info, h1.a_2(empty, empty))
                            updated = h1.c_2(info, info, added)
                        } else {
                            val lastKey = updated.b
                            val lastLink = links.get(lastKey)!! as h1.a_2
                            // Appending: the old last key keeps its first link and gets info as
                            // its second; info gets the old last key and the empty marker; info
                            // becomes the last key.
                            val added = links.b(lastKey, h1.a_2(lastLink.a, info)).b(info, h1.a_2(lastKey, empty))
                            updated = h1.c_2(updated.a, info, added)
                        }
                    }
                    // running.i writes only if current is still the stored value; otherwise the
                    // loop reads again and rebuilds from the newer set.
                    if (current !== updated && !running.i(current, updated)) {
                        continue
                    }
                    break
                }
                try {
                    val owner = stateB as y0.b2_2
                    // owner.D() is read under the lock, and the compositions are then walked
                    // outside it.
                    val compositions = synchronized(owner.c) {
                        owner.D()
                    }
                    val size = compositions.size
                    for (i in 0 until size) {
                        // Elements of f.c that are y0.u1_2 with a non-null composition get
                        // composition.s(scope, null); all other elements are skipped.
                        for (element in (compositions[i] as y0.p_2).f.c) {
                            val scope = element as? y0.u1_2
                            if (scope != null) {
                                val composition = scope.a
                                if (composition != null) {
                                    composition.s(scope, null)
                                }
                            }
                        }
                    }
                    val block = t8.i_2(stateD as y0.a2_2, stateE as q2.c1_2, null, 7)
                    // job and the handle are saved so branch 1 can run the same cleanup after the
                    // resume.
                    stateA = job
                    stateC = unregister
                    label = 1
                    if (ec.y_2.g(block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    // The failure is held rather than thrown so the cleanup below still runs
                    // first.
                    failure = e
                }
            }
            1 -> {
                unregister = stateC as m5.b_2
                job = stateA as ec.x0_2
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        unregister.a()
        val recomposer = stateB as y0.b2_2
        synchronized(recomposer.c) {
            // d is cleared only if it still holds this run's job, which leaves any later job's
            // claim untouched.
            if (recomposer.d === job) {
                recomposer.d = null
            }
            if (recomposer.y() != null) {
                y0.l_2.a("called outside of runRecomposeAndApplyChanges")
            }
        }
        // y0.w1_2.a is called with the companion and the same info that the loop above added.
        y0.w1_2.a(y0.b2_2.Companion, (stateB as y0.b2_2).y)
        val error = failure
        // A failure from the composition walk, the awaited block or the resume is rethrown only
        // after cleanup has finished.
        if (error != null) {
            throw error
        }
        return Unit
    }
}
