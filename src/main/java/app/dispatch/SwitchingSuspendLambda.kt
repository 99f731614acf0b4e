/*
 * Runs one of many two-argument suspend bodies, chosen by the integer variant fixed when the
 * object is built. A caller builds an instance with one of the constructors. invoke(p1, p2) then
 * calls create to copy it onto the new completion and runs invokeSuspend on that copy.
 * invokeSuspend is a hand-written state machine. label records where to resume; firstArg and
 * secondArg carry the captured inputs and any local that must survive a suspension. Each
 * suspending call passes COROUTINE_SUSPENDED upward so the runtime can later resume the same
 * instance. Any variant outside 0–28 runs the default body at the end of invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import app.dispatch.i_2
import app.dispatch.k_2
import app.dispatch.u_2
import app.dispatch.v0_2
import android.content.Context
import android.view.textclassifier.TextClassifier
import api.ApiException
import app.AppGlobals
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialItem
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import login.LoginUiState
import login.LoginViewModel
import n.h2_2
import app.dispatch3.d2_2
import player.MaterialNavigator
import app.coroutines2.g2_2
import app.coroutines2.m1_2
import app.coroutines2.n1_2
import app.coroutines2.n2_2
import app.coroutines2.r2
import r.d3_2
import r.e3_2
import screen.ScreenUiState
import screen.ScreenViewModel
import y0.q1_2
import y0.t2_2

/**
 * Two-argument suspend lambda whose body is selected by [variant]; [firstArg] and [secondArg]
 * hold the values captured by the chosen body.
 */
class SwitchingSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks both the body run by invokeSuspend and the copy rule in create. It never changes after
     * construction. The constructors without a variant parameter fix it at 19, 25 or 12.
     */
    @JvmField val variant: Int
    /**
     * Resume point of the state machine, where 0 means not yet started. A body sets it before each
     * suspending call so the next invokeSuspend continues after that call. A value the body does
     * not expect raises IllegalStateException.
     */
    @JvmField var label = 0
    /**
     * Holds the first captured input for most variants. Variants 3, 5, 14 and 19 also use it to
     * park a local (a flag, a list, a transform or a counter) across a suspension, then read it
     * back by cast on resumption.
     */
    @JvmField var firstArg: Any? = null
    /**
     * Holds the second captured input. For variant 19 it carries the object written back before
     * every send in the loop.
     */
    @JvmField var secondArg: Any? = null

    /**
     * Used only for variant 19. arity is passed through to SuspendLambda, and create fills
     * secondArg with the invoke argument afterwards.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        variant = 19
    }

    /**
     * Fixes variant 25. A null classifier is allowed; the body then completes with null without
     * calling the block.
     */
    constructor(classifier: TextClassifier?, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 25
        firstArg = classifier
        secondArg = block
    }

    /**
     * General constructor that stores both captured values and takes the variant explicitly.
     * create uses it for most variants and for the fallback value 29.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        firstArg = first
        secondArg = second
    }

    /**
     * Leaves firstArg null. For variants 1, 6, 7, 8, 9, 10, 13 and 28, create fills it with the
     * invoke argument. For 3, 5 and 14 it stays free as a scratch slot.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        secondArg = second
    }

    /**
     * Fixes variant 12. It runs the block on data.b and completes with whatever the block returns.
     */
    constructor(block: Function2<Any?, Any?, Any?>, data: l4.c_2, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 12
        firstArg = block
        secondArg = data
    }

    /**
     * Builds a fresh copy at label 0 for each run, so two runs never share a state machine. The
     * branches differ in where the invoke argument goes: variants 1, 6, 7, 8, 9, 10, 13 and 28
     * store it in firstArg, and 19 stores it in secondArg. All others drop it and copy both
     * captured slots. For example, variant 9 created with value x yields a copy whose firstArg is
     * x and whose secondArg is the captured flow.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            1, 6, 7, 8, 9, 10, 13, 28 -> SwitchingSuspendLambda(secondArg, continuation, variant).also { it.firstArg = value }
            // These bodies need only secondArg at start. firstArg begins null so it can act as a
            // scratch slot.
            3, 5, 14 -> SwitchingSuspendLambda(secondArg, continuation, variant)
            12 -> SwitchingSuspendLambda(firstArg as Function2<Any?, Any?, Any?>, secondArg as l4.c_2, continuation)
            19 -> SwitchingSuspendLambda(2, continuation).also { it.secondArg = value }
            25 -> SwitchingSuspendLambda(firstArg as TextClassifier?, secondArg as Function2<Any?, Any?, Any?>, continuation)
            // Listing the variants explicitly keeps them on the general constructor. Any number
            // not matched here becomes 29 in the copy.
            0, 2, 4, 11, 15, 16, 17, 18, 20, 21, 22, 23, 24, 26, 27 -> SwitchingSuspendLambda(firstArg, secondArg, continuation, variant)
            else -> SwitchingSuspendLambda(firstArg, secondArg, continuation, 29)
        }
    }

    /**
     * p2 must be a Continuation, or the cast throws ClassCastException. The starting
     * Result.success(Unit) passes the first throwOnFailure check, so the copy always starts at
     * label 0.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Every branch follows one pattern. At label 0 it checks result, reads its inputs, sets label
     * and calls a suspending function, returning COROUTINE_SUSPENDED if that call suspended. When
     * resumed it validates label, rethrows a failure carried by result and continues after the
     * call. Any other return value completes the coroutine with that value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val self = this
        when (variant) {
            // Calls e3_2.f with the captured statement, a k_2 built from the block, and this
            // continuation; it completes with Unit.
            0 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val statement = self.firstArg as j2.f0_2
                    val block = self.secondArg as v0_2
                    // label must be set before the call. That way a suspended call resumes into
                    // the else branch instead of running the call a second time.
                    self.label = 1
                    if (e3_2.f(statement, k_2(block, null, 0), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // Any label but 1 means invokeSuspend was reached without a matching start, so
                    // the coroutine fails at once.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                // The called function's own result is discarded; this body always completes with
                // Unit.
                return Unit
            }
            // Forwards to the captured block, using the invoke argument held in firstArg as its
            // first parameter. The coroutine completes with Unit once the block does.
            1 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val scope = self.firstArg as ec.v_2
                    val block = self.secondArg as Function2<Any?, Any?, Any?>
                    self.label = 1
                    if (block.invoke(scope, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Passes the captured b0.i_2 and i_2 to r0.e_2.c, then completes with Unit.
            2 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val iface = self.firstArg as b0.i_2
                    val worklist = self.secondArg as i_2
                    self.label = 1
                    if (r0.e_2.c(iface, worklist, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Hands a parameters object built from the item to the captured block, then requires
            // the BooleanRef passed into the d.k_2 object to have been set. The check at the end
            // fails unless something set the flag's element to true by the time the block
            // finished.
            3 -> {
                val downloadSingle = self.secondArg as d.l_2
                val that: Ref.BooleanRef
                if (label == 0) {
                    self.throwOnFailure(result)
                    // When Y0() is false nothing runs, and the coroutine completes with Unit
                    // before any flag is created.
                    if (!downloadSingle.Y0()) return Unit
                    that = Ref.BooleanRef()
                    val block = downloadSingle.d
                    // The !! throws NullPointerException if e is null at this point.
                    val item = downloadSingle.e!!
                    val flow = hc.b_2(item, true)
                    val progressFlow = d.k_2(that, null)
                    val params = hc.n_2(flow, progressFlow)
                    // The flag is parked in firstArg so the resumed call can recover the same
                    // object instead of creating a new one.
                    self.firstArg = that
                    self.label = 1
                    if (block.invoke(params, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    that = self.firstArg as Ref.BooleanRef
                    self.throwOnFailure(result)
                }
                // Runs on both the direct path and the resumed path. It throws
                // IllegalStateException with this message if the flag is still false.
                check(that.element) { "You must collect the progress flow" }
                return Unit
            }
            // Wraps the captured d2_2 in e0.g0_2 and passes it with the statement to d3_2.e. The
            // trailing 7 is forwarded as given.
            4 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val statement = self.firstArg as j2.f0_2
                    val action = self.secondArg as d2_2
                    val retry = e0.g0_2(action, 1)
                    self.label = 1
                    if (d3_2.e(statement, null, retry, self, 7) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            5 -> {
                // Advances to the next item, loading more first when the end of the list is reached.
                val that = self.secondArg as MaterialNavigator
                val books: List<MaterialItem>
                // Stays true after a load, or when hasMore is true but loadMore is null. It
                // becomes false only when hasMore is false, which skips the second lookup and goes
                // straight to the loop fallback.
                var recheck = true
                if (label == 0) {
                    self.throwOnFailure(result)
                    val currentIndex = that.currentIndex()
                    // A negative index means no current item. Nothing is selected and the
                    // coroutine completes.
                    if (currentIndex < 0) return Unit
                    books = that.items.value as List<MaterialItem>
                    // Worked example: with 5 items and current index 2, index 3 is selected at
                    // once. At index 4 the end is reached and loading or looping is considered.
                    if (currentIndex + 1 < books.size) {
                        that.select(books[currentIndex + 1])
                        return Unit
                    }
                    if (!that.hasMore) {
                        recheck = false
                    } else {
                        val loader = that.loadMore
                        if (loader != null) {
                            // The list as read before loading is saved so the resumed call still
                            // has it for the loop fallback below.
                            self.firstArg = books
                            self.label = 1
                            if (loader.invoke(self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    books = self.firstArg as List<MaterialItem>
                    self.throwOnFailure(result)
                }
                // The index and the items are read again rather than reused, so a list that has
                // grown meanwhile is seen. For example, if it now has 8 items and the index is
                // still 4, item 5 is selected.
                if (recheck) {
                    val idx = that.currentIndex()
                    val currentBooks = that.items.value as List<MaterialItem>
                    if (idx >= 0 && idx + 1 < currentBooks.size) {
                        that.select(currentBooks[idx + 1])
                        return Unit
                    }
                }
                // Wrapping with c0(books) happens only when no next item was found, loopEnabled's
                // value is true, and the saved list is non-empty. An empty list selects nothing.
                if (that.settings.loopEnabled.a.value as Boolean && !books.isEmpty()) {
                    that.select(hb.p_2.c0(books) as MaterialItem)
                }
                return Unit
            }
            // Passes hc.j_2(0, statement) to the collector's b, then completes with Unit.
            6 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val statement = self.firstArg as gc.s_2
                    val collector = self.secondArg as hc.q_2
                    self.label = 1
                    if (collector.b(hc.j_2(0, statement), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Calls d on the captured query with the gc.s_2 taken from firstArg, which holds the
            // invoke argument.
            7 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val collector = self.firstArg as gc.s_2
                    val query = self.secondArg as ic.e_2
                    self.label = 1
                    if (query.d(collector, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Calls h on the ic.f_2 with the invoke argument, cast to hc.f_2, then completes with
            // Unit.
            8 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val value = self.firstArg as hc.f_2
                    val flow = self.secondArg as ic.f_2
                    self.label = 1
                    if (flow.h(value, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Passes the invoke argument, uncast, to a on the captured hc.f_2.
            9 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val value = self.firstArg
                    val flow = self.secondArg as hc.f_2
                    self.label = 1
                    if (flow.a(value, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Calls l4.f_2.a with the Companion, the list in secondArg and the invoke argument. A
            // failure from that call reaches the caller through throwOnFailure.
            10 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val value = self.firstArg as l4.m_2
                    val transforms = self.secondArg as List<*>
                    self.label = 1
                    if (l4.f_2.a(l4.g_2.Companion, transforms, value, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Chooses its path from the state returned by store.g.h(). An l4.c_2 runs the work at
            // once (label 1). An l4.p0_2 or l4.v0_2 that equals message.c first awaits l4.c0_2.d
            // (label 2), then runs the same work (label 3). Every other state throws.
            11 -> {
                val message = self.secondArg as l4.n0_2
                val store = self.firstArg as l4.c0_2
                if (label == 0) {
                    self.throwOnFailure(result)
                    val state = store.g.h()
                    if (state is l4.c_2) {
                        val block = message.a as Function2<Any?, Any?, Any?>
                        val reply = message.d
                        self.label = 1
                        // Returns the call's result directly, even if it is COROUTINE_SUSPENDED.
                        // After a resume at label 1 the delivered value becomes the result.
                        return store.h().b(l4.z_2(store, reply, block, null), self)
                    }
                    if (state !is l4.p0_2 && state !is l4.v0_2) {
                        // An l4.m0_2 state rethrows the Throwable held in its b field unchanged.
                        if (state is l4.m0_2) throw state.b
                        if (state is l4.o0_2) throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        throw com.google.android.gms.internal.play_billing.p0_2()
                    }
                    val pending = message.c
                    // A state that is not the same object as message.c ends the coroutine by
                    // throwing its b field.
                    if (state != pending) throw (state as l4.p0_2).b
                    self.label = 2
                    if (l4.c0_2.d(store, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // Labels 1 and 3 are both resumes after store.h().b, so either one completes
                    // with the value it received.
                    if (label == 1 || label == 3) {
                        self.throwOnFailure(result)
                        return result.getOrNull()
                    }
                    if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                // Reached directly when l4.c0_2.d returned without suspending, or after a resume
                // at label 2.
                val block2 = message.a as Function2<Any?, Any?, Any?>
                val reply2 = message.d
                self.label = 3
                return store.h().b(l4.z_2(store, reply2, block2, null), self)
            }
            // Unlike most variants it completes with the transform's own result rather than Unit.
            // At label 1 it passes the resumed value through.
            12 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val transform = self.firstArg as Function2<Any?, Any?, Any?>
                    val data = self.secondArg as l4.c_2
                    self.label = 1
                    return transform.invoke(data.b, self)
                }
                if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                self.throwOnFailure(result)
                return result.getOrNull()
            }
            // Passes the l4.n0_2 from the invoke argument and the captured store to l4.c0_2.b,
            // then completes with Unit.
            13 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val value = self.firstArg as l4.n0_2
                    val store = self.secondArg as l4.c0_2
                    self.label = 1
                    if (l4.c0_2.b(store, value, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            14 -> {
                // Consumes queued messages until the pending counter drops to zero.
                val collector = self.secondArg as i5.p_2
                if (label == 0) {
                    self.throwOnFailure(result)
                    val limiter = collector.d as t9.i_2
                    // Starting with the counter at zero or below fails at once with
                    // IllegalStateException("Check failed.").
                    if ((limiter.b as AtomicInteger).get() <= 0) throw IllegalStateException("Check failed.")
                } else {
                    // Label 1 means the producer's fetch suspended. The transform parked in
                    // firstArg is now applied to the fetched value, which arrives in result.
                    if (label == 1) {
                        val pending = self.firstArg as Function2<Any?, Any?, Any?>
                        self.throwOnFailure(result)
                        // firstArg is cleared once the transform is taken back, so nothing is
                        // parked there while the transform runs.
                        self.firstArg = null
                        self.label = 2
                        if (pending.invoke(result.getOrNull(), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        self.throwOnFailure(result)
                    }
                    val limiter = collector.d as t9.i_2
                    // Each processed value decrements the counter, and reaching exactly zero
                    // completes the coroutine. For example, a counter of 3 lets three values
                    // through.
                    if ((limiter.b as AtomicInteger).decrementAndGet() == 0) return Unit
                }
                // Each pass calls ec.y_2.i on scope.n(), fetches one value from the producer and
                // then applies the transform. The transform is parked in firstArg with label 1
                // before the fetch, so a suspended fetch resumes in the branch above.
                while (true) {
                    val scope = collector.a as ec.v_2
                    ec.y_2.i(scope.n())
                    val transform = collector.b as Function2<Any?, Any?, Any?>
                    val producer = collector.c as gc.f_2
                    self.firstArg = transform
                    self.label = 1
                    val value = producer.f(self)
                    if (value == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    self.firstArg = null
                    self.label = 2
                    if (transform.invoke(value, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (((collector.d as t9.i_2).b as AtomicInteger).decrementAndGet() == 0) return Unit
                }
            }
            // Sends n1.a_2(h2_2(24), 1) through the session obtained from this coroutine's
            // context. It then asks firstArg's i() for a target. If one is returned, it hands that
            // target an hc.j_2 value wrapping secondArg and suspends. A later resume at label 2
            // throws.
            15 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val child = h2_2(24)
                    self.label = 1
                    val session = y0.q_2.t(self.context)
                    val request = n1.a_2(child, 1)
                    if (session.a(request, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    self.throwOnFailure(result)
                } else if (label == 2) {
                    self.throwOnFailure(result)
                    // A resume after the label 2 step always ends in a throw, so this path never
                    // completes normally.
                    throw com.google.android.gms.internal.play_billing.p0_2()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val config = (self.firstArg as n0.b_2).i()
                if (config != null) {
                    val value = hc.j_2(4, self.secondArg as n0.k_2)
                    self.label = 2
                    // The return value of hc.i0_2.k is ignored and COROUTINE_SUSPENDED is returned
                    // regardless. Completion therefore depends on this continuation being resumed
                    // later.
                    hc.i0_2.k(config as hc.i0_2, value, self)
                    return COROUTINE_SUSPENDED
                }
                // When i() returns null, the coroutine completes with Unit right after the
                // request.
                return Unit
            }
            16 -> {
                // Toggles the value between 1 and 0 every 500 ms until cancelled; it is reset to 0 on exit.
                val lifecycle = self.secondArg as n0.g_2
                // The entry label is captured here because the steps below overwrite label before
                // checking where to continue.
                val entryLabel = label
                when (entryLabel) {
                    0 -> {
                        self.throwOnFailure(result)
                        // If firstArg holds an ec.x0_2, c(null) is called on it and its e(self) is
                        // awaited before any toggling starts. If it is null, toggling begins at
                        // once.
                        val transform = self.firstArg as ec.x0_2?
                        if (transform != null) {
                            self.label = 1
                            transform.c(null)
                            val joined = transform.e(self)
                            // Only a suspended e() pauses here. Any other result falls through to
                            // the toggling below.
                            if ((if (joined != COROUTINE_SUSPENDED) Unit else joined) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> self.throwOnFailure(result)
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    when (entryLabel) {
                        2 -> {
                            self.throwOnFailure(result)
                            throw com.google.android.gms.internal.play_billing.p0_2()
                        }
                        3 -> self.throwOnFailure(result)
                        else -> {
                            // Label 4 resumes after the wait at 0, so the value goes back to 1
                            // before the next 500 ms wait.
                            if (entryLabel == 4) {
                                self.throwOnFailure(result)
                                lifecycle.c.i(1f)
                            } else {
                                lifecycle.c.i(1f)
                                // When lifecycle.a is false the coroutine suspends through
                                // ec.y_2.d at label 2. Resuming from there always throws.
                                if (!lifecycle.a) {
                                    self.label = 2
                                    ec.y_2.d(self)
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            self.label = 3
                            // A fresh start holds the value at 1 for 500 ms before entering the
                            // loop.
                            if (ec.y_2.h(500L, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    // Each iteration sets 0 and waits 500 ms at label 4, then sets 1 and waits 500
                    // ms at label 3. A resume at label 3 re-enters the loop here, and a resume at
                    // label 4 goes through the branch above, so the cycle continues from where it
                    // paused.
                    while (true) {
                        lifecycle.c.i(0f)
                        self.label = 4
                        if (ec.y_2.h(500L, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        lifecycle.c.i(1f)
                        self.label = 3
                        if (ec.y_2.h(500L, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (ex: Throwable) {
                    // Any Throwable, cancellation included, resets the value to 0 before it is
                    // rethrown, so the value never stays at 1 after exit.
                    lifecycle.c.i(0f)
                    throw ex
                }
            }
            // Calls r2.a with both captured values, ignores its return and suspends. A later
            // resume throws, so this variant never completes with a value.
            17 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    self.label = 1
                    r2.a(self.firstArg as n0.m_2, self.secondArg as androidx.lifecycle.o0_2, self)
                    return COROUTINE_SUSPENDED
                }
                if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                self.throwOnFailure(result)
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
            // Calls the repository's P with the string in secondArg, then updates uiState from its
            // current value. Success uses copyDefault with the final argument 463. An ApiException
            // stores its errorMessage, and any other Exception stores the err_login_failed string;
            // both use the final argument 207.
            18 -> {
                val action = self.firstArg as LoginViewModel
                // The label is checked before the try. Otherwise the IllegalStateException for a
                // bad label would be caught by the Exception handler and shown as a login error.
                if (label == 0) {
                    self.throwOnFailure(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        val single = action.repository
                        self.label = 1
                        if (single.P(self.secondArg as String, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        // On resume, a failed result is rethrown inside the try, so it reaches the
                        // same catch clauses as an exception thrown directly by P.
                        self.throwOnFailure(result)
                    }
                    val k = action.uiState
                    val cur = k.value as LoginUiState
                    k.k(null, LoginUiState.copyDefault(cur, null, null, null, false, false, null, false, 0, null, 463))
                } catch (ex: ApiException) {
                    val k = action.uiState
                    val cur2 = k.value as LoginUiState
                    k.k(null, LoginUiState.copyDefault(cur2, null, null, null, false, false, null, false, 0, ex.errorMessage, 207))
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    val k = action.uiState
                    val c = k.value as LoginUiState
                    val errMsg = AppGlobals.appContext.getString(R.string.err_login_failed)
                    k.k(null, LoginUiState.copyDefault(c, null, null, null, false, false, null, false, 0, errMsg, 207))
                }
                return Unit
            }
            // Loops forever, sending a u_2 built from a shared LongRef (starting at -1), the
            // number 23 and the captured object through the session from this coroutine's context.
            // It ends only through an exception or cancellation.
            19 -> {
                val health = self.secondArg as q1_2
                val count: Ref.LongRef
                if (label == 0) {
                    self.throwOnFailure(result)
                    count = Ref.LongRef()
                    count.element = -1L
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    count = self.firstArg as Ref.LongRef
                    self.throwOnFailure(result)
                }
                while (true) {
                    val message = u_2(count, 23, health)
                    // Both objects are written back to the slots before every send, so a resumed
                    // call recovers the same LongRef and the next message reuses it.
                    self.secondArg = health
                    self.firstArg = count
                    self.label = 1
                    val session = y0.q_2.t(self.context)
                    if (session.a(message, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            // Passes hc.j_2(5, context) to contextEvents.a.b. It then throws whether the call
            // suspended or not, so it never completes with a value.
            20 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val character = self.firstArg as ScreenViewModel
                    val value = self.secondArg as Context
                    val queue = character.contextEvents
                    self.label = 1
                    if (queue.a.b(hc.j_2(5, value), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
            // Same shape as variant 20, but uses callbackEvents and hc.j_2(6, value) with a tb.a_2
            // value.
            21 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val character = self.firstArg as ScreenViewModel
                    val value = self.secondArg as tb.a_2
                    val queue = character.callbackEvents
                    self.label = 1
                    if (queue.a.b(hc.j_2(6, value), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
            // When the screen's items are non-empty, calls f on the x.u_2 in firstArg with the
            // last index, for example 4 for five items. An empty list completes at once, so no
            // index of -1 is passed.
            22 -> {
                val state: t2_2 = self.secondArg as androidx.compose.runtime.MutableState
                if (label == 0) {
                    self.throwOnFailure(result)
                    if (!(state.value as ScreenUiState).items.isEmpty()) {
                        val list = self.firstArg as x.u_2
                        val lastIndex = (state.value as ScreenUiState).items.size - 1
                        self.label = 1
                        if (list.f(lastIndex, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Passes the t.f_2 action to the provider's b, then completes with Unit.
            23 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val provider = self.firstArg as t.j_2
                    val action = self.secondArg as t.f_2
                    self.label = 1
                    if (provider.b(action, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Same as variant 23, but the action is a t.g_2. Both variants go through the same b
            // method on t.j_2.
            24 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val provider = self.firstArg as t.j_2
                    val action = self.secondArg as t.g_2
                    self.label = 1
                    if (provider.b(action, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // With a null classifier the body completes with null without calling the block.
            // Otherwise it returns the block's result, or at label 1 the value the block resumed
            // with.
            25 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val classifier = self.firstArg as TextClassifier?
                    if (classifier != null) {
                        self.label = 1
                        return (self.secondArg as Function2<Any?, Any?, Any?>).invoke(classifier, self)
                    }
                    return null
                }
                if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                self.throwOnFailure(result)
                return result.getOrNull()
            }
            // Wraps the transform with u.b_2.a and passes it to the owner cast to q2.o_2. label is
            // set to 1, but this path returns Unit in the same call without suspending.
            26 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val owner = self.firstArg as n1_2
                    val transform = self.secondArg as a3.j_2
                    val singleStream: m1_2 = u.b_2.a(transform)
                    self.label = 1
                    (owner as q2.o_2).a(singleStream)
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Builds c2.m0_2(11, response) and passes it with the handler to r0.e_2.c. This is the
            // same helper that variant 2 uses.
            27 -> {
                if (label == 0) {
                    self.throwOnFailure(result)
                    val handler = self.firstArg as p3.q_2
                    val response = self.secondArg as v1.g_2
                    val call = c2.m0_2(11, response)
                    self.label = 1
                    if (r0.e_2.c(handler, call, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                return Unit
            }
            // Builds an ec.i_2 around intercepted() and calls q() on it. It then calls
            // session.b(), stores an f3.l0_2 callback in book.b and passes j2.h0_2(action, 5,
            // pair) to cont.t. Any path that reaches the end throws.
            28 -> {
                val action = self.firstArg as g2_2
                if (label == 0) {
                    self.throwOnFailure(result)
                    val pair = self.secondArg as q2.w0_2
                    self.firstArg = action
                    self.label = 1
                    val cont = ec.i_2(1, self.intercepted())
                    cont.q()
                    val book = pair.b
                    val session = book.a
                    session.b()
                    val callback = f3.l0_2(book, session)
                    book.b.set(callback)
                    val working = j2.h0_2(action, 5, pair)
                    cont.t(working)
                    // p() returning COROUTINE_SUSPENDED pauses here. The action was already saved
                    // in firstArg before this point.
                    if (cont.p() == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
            else -> {
                // Default body for variant 29, or for any number not matched above. It passes
                // hc.j_2(7, secondArg) to b on the hc.r0_2 in firstArg, then throws whether the
                // call suspended or not.
                if (label == 0) {
                    self.throwOnFailure(result)
                    val value = self.firstArg as hc.r0_2
                    self.label = 1
                    if (value.b(hc.j_2(7, self.secondArg as n2_2), self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    self.throwOnFailure(result)
                }
                throw com.google.android.gms.internal.play_billing.p0_2()
            }
        }
    }

    /**
     * Rethrows the exception carried by a failed Result and does nothing for a success. Every body
     * calls it before using a resumed value, so a failure from the awaited call surfaces at that
     * step.
     */
    private fun throwOnFailure(result: Result<Any?>) {
        result.exceptionOrNull()?.let { throw it }
    }
}
