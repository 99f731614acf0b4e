/*
 * Packs twenty-one two-argument suspend bodies into one SuspendLambda, with functionId choosing
 * the body and skinId holding the object that body casts and works on. A call goes through invoke,
 * which uses create to make a fresh instance with the same skinId and functionId and then runs
 * invokeSuspend once with a Unit result. Each body is a small state machine on resumeLabel. A body
 * stores the next label before it makes a suspending call and returns COROUTINE_SUSPENDED if that
 * call suspends. The later resume then re-enters the same body at the stored label, so the steps
 * already done are not repeated.
 */
package app.compose.lambda

import android.support.v4.media.session.c_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.r_2
import app.action.ActionRunner
import app.audio.AudioSamplesLoader
import app.auth.ui.TextRange
import app.auth.ui.TrackId
import app.backhandler.ActionCallback
import app.color.ResultBox
import app.coroutines2.MultiCaseCoroutine
import app.dispatch.PagerController
import app.dispatch.RetryScheduler
import app.dispatch3.LocationTracker
import app.drawer.DrawerController
import app.frame.FrameAction
import app.media.loader.JobSlot
import app.pointer.PointerNode
import app.runtime.ConsumerPair
import app.runtime.CounterState
import app.runtime.MutableState2
import app.scheduler.IoDispatcher
import app.scroll.FlowSource
import app.scroll.ScrollAnimator
import app.sheet.FadeState
import app.sheet.ScrollBinder
import app.toggle.ToggleSpring
import app.ui.CoroutineUtils
import app.ui4.DragState
import app.ui4.MagnifierNode
import app.ui4.SelectionHandleNode
import app.ui4.SessionWorker
import app.worker.SessionWorkers
import navigation.AnimatedValue
import navigation.AnimationController
import navigation.AnimationHelper
import navigation.ListIdGenerator
import navigation.SearchController
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.c0_2

/**
 * Several two-argument suspend lambdas in one class; [functionId] selects the body and
 * [skinId] holds the value the body works on.
 */
class CoroutineTask(
    val skinId: Any?,
    continuation: Continuation<Any?>?,
    val functionId: Int
) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {

    // State-machine label; body 19 uses it as the target index instead.
    var resumeLabel: Int = 0

    /**
     * Builds body 12 around a one-argument suspend block, which that body later calls with this
     * coroutine as its continuation.
     */
    constructor(block: Function1<Continuation<Any?>, Any?>, continuation: Continuation<Any?>?) : this(block, continuation, 12)

    /**
     * Body 19 never suspends, so it does not need resumeLabel as a step counter and uses it to
     * carry the target index instead.
     */
    constructor(controller: DrawerController, index: Int, continuation: Continuation<Any?>?) : this(controller, continuation, 19) {
        // Sets the index after the primary constructor has already set the label to 0.
        resumeLabel = index
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion is treated as a continuation of Any?, so each body can return whatever
        // its last call produced.
        val continuation = completion as Continuation<Any?>
        // Each case copies skinId and functionId into a new instance, so a fresh run starts at
        // label 0 and does not share state with this one. The only exception is body 19, whose
        // index is copied across through the secondary constructor. Any functionId outside 0 to 19
        // maps to 20, which the else branch of invokeSuspend also handles.
        return when (functionId) {
            0 -> CoroutineTask(skinId, continuation, 0)
            1 -> CoroutineTask(skinId, continuation, 1)
            2 -> CoroutineTask(skinId, continuation, 2)
            3 -> CoroutineTask(skinId, continuation, 3)
            4 -> CoroutineTask(skinId, continuation, 4)
            5 -> CoroutineTask(skinId, continuation, 5)
            6 -> CoroutineTask(skinId, continuation, 6)
            7 -> CoroutineTask(skinId, continuation, 7)
            8 -> CoroutineTask(skinId, continuation, 8)
            9 -> CoroutineTask(skinId, continuation, 9)
            10 -> CoroutineTask(skinId, continuation, 10)
            11 -> CoroutineTask(skinId, continuation, 11)
            // Body 12 goes through the block constructor, which casts skinId back to a
            // one-argument suspend function.
            12 -> CoroutineTask(skinId as Function1<Continuation<Any?>, Any?>, continuation)
            13 -> CoroutineTask(skinId, continuation, 13)
            14 -> CoroutineTask(skinId, continuation, 14)
            15 -> CoroutineTask(skinId, continuation, 15)
            16 -> CoroutineTask(skinId, continuation, 16)
            17 -> CoroutineTask(skinId, continuation, 17)
            18 -> CoroutineTask(skinId, continuation, 18)
            // Passes resumeLabel on so that the new instance positions to the same index.
            19 -> CoroutineTask(skinId as DrawerController, resumeLabel, continuation)
            else -> CoroutineTask(skinId, continuation, 20)
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        // create ignores p1, so the receiver argument has no effect. Every call runs on a new
        // instance and leaves this one untouched.
        val coroutine = create(p1, p2) as CoroutineTask
        return when (functionId) {
            11 -> coroutine.invokeSuspend(Result.success(Unit))
            10 -> { coroutine.invokeSuspend(Result.success(Unit)); COROUTINE_SUSPENDED }
            19 -> { coroutine.invokeSuspend(Result.success(Unit)); Unit }
            else -> coroutine.invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // Held in a local so that each body can compare suspending results against it by identity.
        val coroutineSuspended = COROUTINE_SUSPENDED

        // Each body casts skin to the type it needs. A functionId paired with the wrong kind of
        // skinId fails with a ClassCastException when that body starts.
        val skin = skinId
        return when (functionId) {
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // The label is set before the call on purpose. If the launch suspends, the
                        // resume comes back at label 1 and only checks the result, instead of
                        // launching a second time.
                        if (CoroutineUtils.launch(r_2(skin as JobSlot, null, 5), this) === coroutineSuspended) return coroutineSuspended
                    }
                    // Label 1 is a resume after the suspending call. getOrThrow rethrows any
                    // failure from that call, and otherwise the body falls through to return Unit.
                    // Any other label throws.
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            1 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        val obj = ResultBox()
                        val setting = skin as SettingsRepository
                        // Collects the repository's source with a ResultConsumer that holds a new
                        // ResultBox, mode 0 and the repository. The body ends only when collect
                        // returns.
                        if (setting.source.get().collect(ResultConsumer(obj, 0, setting), this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            14 -> {
                when (resumeLabel) {
                    0 -> {
                        // The path is read before the switch to IoDispatcher, so the loader
                        // receives a plain string.
                        val absolutePath = (skin as File).absolutePath
                        resumeLabel = 1
                        val loaded = CoroutineUtils.withContext(IoDispatcher, AudioSamplesLoader(absolutePath, null, 0), this)
                        if (loaded === coroutineSuspended) return coroutineSuspended
                        // Unlike most bodies, body 14 makes the loader's value its own result. On
                        // resume, the value comes back through getOrThrow at label 1.
                        loaded
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Runs the action with this as its continuation, and finishes once run
                        // completes.
                        if ((skin as ActionRunner).run(this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            3 -> {
                val pointer = skin as PointerNode
                when (resumeLabel) {
                    0 -> {
                        // Stores label 2, although a resume at label 1 or label 2 is handled the
                        // same way.
                        resumeLabel = 2
                        val handler: PointerInputEventHandler = pointer.pointerHandler
                        // Runs the handler with the node as its pointer scope.
                        val block: suspend PointerInputScope.() -> Unit = { with(handler) { invoke() } }
                        // Starts the block directly on the current thread, with the node itself as
                        // the PointerInputScope receiver. If the handler suspends, this body
                        // resumes when the handler finishes.
                        if (block.startCoroutineUninterceptedOrReturn(pointer, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1, 2 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            4 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Waits 1200 ms and then sets the state to false. The reset happens on
                        // both paths, whether the delay suspended or returned at once.
                        if (CoroutineUtils.delay(1200L, this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (skin as MutableState2<Boolean>).value = false
                Unit
            }

            5 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Scrolls the pager to one past the index read from its position counter.
                        // For example, a current index of 3 scrolls to 4.
                        val e = PagerController.scrollTo(skin as RetryScheduler, ((skin as RetryScheduler).position.indexState as CounterState).current() + 1, this)
                        if (e == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            6 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Runs the controller's animation and finishes when it completes.
                        if (AnimationController.animate(skin as AnimationController, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            7 -> {
                val counter = skin as CounterState
                when (resumeLabel) {
                    0 -> {
                        // A counter at zero or below ends the body at once, with no delay and no
                        // change.
                        if (counter.current() <= 0) return Unit
                        resumeLabel = 1
                        if (CoroutineUtils.delay(1000L, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The counter is read again after the one-second delay, so any change made
                // meanwhile is kept. For example, a counter of 5 becomes 4, but if it was set to 8
                // during the wait it becomes 7.
                counter.update(counter.current() - 1)
                Unit
            }

            8 -> {
                val handle = skin as SelectionHandleNode
                when (resumeLabel) {
                    0 -> {
                        // Three separate objects made by the same call go to the consumer along
                        // with the node and mode 2. They are new on each run of this body.
                        val startIdx = c0_2(0)
                        val endIdx = c0_2(0)
                        val prevHandle = c0_2(0)
                        val collector = handle.handleSource.interactions()
                        val consumer = TranslationCoroutine(startIdx, endIdx, prevHandle, handle, 2)
                        resumeLabel = 1
                        // The body finishes only after collection of the handle source's
                        // interactions returns.
                        if (collector.collect(consumer, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            9 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Runs the worker through SessionWorkers, passing null as its second
                        // argument.
                        if (SessionWorkers.run(skin as SessionWorker, null, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            15 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Animates the fade state's animatable toward 0f and finishes when the
                        // animation call returns.
                        if (SearchController.animateTo((skin as FadeState).animatable, 0f, null, null, this, 14) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            16 -> {
                val binder = skin as ScrollBinder
                when (resumeLabel) {
                    0 -> {
                        val idx = c0_2(0)
                        val collector = binder.interactionSource.interactions()
                        // Makes one fresh object for the consumer, paired with mode 11 and the
                        // binder.
                        val consumer = ResultConsumer(idx, 11, binder)
                        resumeLabel = 1
                        if (collector.collect(consumer, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            13 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Launches a MultiCaseCoroutine over the source's events with mode 8. As
                        // in body 14, the launch result, not Unit, becomes this body's result.
                        val launched = CoroutineUtils.launch(MultiCaseCoroutine((skin as FlowSource).events, null, 8), this)
                        if (launched === coroutineSuspended) return coroutineSuspended
                        launched
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            12 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Passes this as the continuation, so a block that suspends resumes this
                        // body at label 1 when it is done.
                        if ((skin as Function1<Continuation<Any?>, Any?>).invoke(this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            10 -> {
                val magnifier = skin as MagnifierNode
                // Label 0 is a fresh start and label 1 follows a channel receive. Label 2 follows
                // a frame wait: it first updates any handle, as the loop would have done, and is
                // then treated like a fresh start so that it waits on the channel again.
                val resumedFromReceive = when (resumeLabel) {
                    0 -> false
                    1 -> { resumeResult.getOrThrow(); true }
                    2 -> { resumeResult.getOrThrow(); magnifier.magnifierHandle?.update(); false }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Unless resumed from a receive, wait for the next update before the loop.
                if (!resumedFromReceive) {
                    // With no channel, the body skips the first wait and goes straight into the
                    // frame loop.
                    val channel = magnifier.updateChannel
                    if (channel != null) {
                        resumeLabel = 1
                        if (channel.receive(this) === coroutineSuspended) return coroutineSuspended
                    }
                }
                // The loop has no exit. The body ends only when a resumed failure is rethrown or
                // one of its calls throws. A typical cycle is receive (label 1), then frame (label
                // 2), then update, then receive again.
                while (true) {
                    // With a handle, or with no channel to wait on, each pass waits one frame and
                    // then updates any handle. The handle is
                    // read again after the frame because it may have been cleared meanwhile.
                    if (magnifier.magnifierHandle != null || magnifier.updateChannel == null) {
                        // With no handle but a channel present, this step is skipped, and the pass
                        // only waits for the next channel value.
                        resumeLabel = 2
                        val gen = ListIdGenerator(24)
                        // Takes the frame clock from this coroutine's own context.
                        if (ConsumerPair.frameClock(context).withFrame(FrameAction(gen, 1), this) === coroutineSuspended) return coroutineSuspended
                        magnifier.magnifierHandle?.update()
                    }
                    // With no channel, continue goes back to the frame step, so the loop then
                    // updates once per frame.
                    val channel = magnifier.updateChannel ?: continue
                    resumeLabel = 1
                    if (channel.receive(this) === coroutineSuspended) return coroutineSuspended
                }
            }

            11 -> {
                val tracker = skin as LocationTracker
                when (resumeLabel) {
                    0 -> {
                        // No current target, or no observer below, ends the body at once with Unit
                        // and without dispatching anything.
                        val loc = tracker.currentTarget() ?: return Unit
                        val trackId = loc.first as TrackId
                        val range = loc.second as TextRange
                        val observer = tracker.observer ?: return Unit
                        resumeLabel = 1
                        // The target pair is cast to a TrackId and a TextRange, and only the
                        // range's packed value is passed to the observer.
                        if (observer.dispatch(trackId, range.packedValue, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            18 -> {
                when (resumeLabel) {
                    0 -> {
                        val drag = skin as DragState
                        // The offset is the target index minus the current index. For example, a
                        // target of 7 and a current index of 4 scroll by 3, and a target before
                        // the current index gives a negative offset.
                        val dragOffset = drag.targetIndex.current() - drag.currentIndex.current()
                        resumeLabel = 1
                        if (ScrollAnimator.scrollBy(drag, dragOffset, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            17 -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // Invokes the callback with this as its continuation and finishes when it
                        // completes.
                        if ((skin as ActionCallback).invoke(this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            19 -> {
                // Rethrows any failure passed in. This body has no suspension point, so it runs
                // through in a single call.
                resumeResult.getOrThrow()
                val controller = skin as DrawerController
                val captureIdx = resumeLabel
                val flowState = controller.position
                val stateFlow = flowState.firstOffset
                // Prefetching is cancelled and its handle cleared unless the list already sits at
                // the target with offset 0. For example, with a first index of 5, an offset of 0
                // and a target of 5, this step is skipped.
                if (flowState.firstIndex.current() != captureIdx || stateFlow.current() != 0) {
                    controller.prefetch.cancel()
                    controller.prefetch.handle = null
                    controller.layoutState
                }
                // Requests the target index at offset 0, clears the anchor and asks for a
                // remeasure if a remeasurement object is present.
                flowState.requestPosition(captureIdx, 0)
                flowState.anchor = null
                controller.remeasurement?.remeasure()
                Unit
            }

            else -> {
                when (resumeLabel) {
                    0 -> {
                        resumeLabel = 1
                        // The else branch serves functionId 20 and any id outside 0 to 19. It
                        // animates the toggle's value to 0f with a spring spec built from the
                        // values given here.
                        val animation = (skin as ToggleSpring).animation as AnimatedValue
                        val spec = AnimationHelper.spring(0f, 400f, 0.5f, 1)
                        if (AnimationHelper.animateState(animation, 0f, spec, true, null, this, 8) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
        }
    }
}
