/*
 * Runs one of several deferred tasks, chosen by an integer kind fixed at construction. Three
 * untyped slots (target, payload, extra) hold that task's inputs, and run casts them to the types
 * that kind expects. The tasks cover completing futures (kinds 0 and 1), starting a floating
 * action mode (2), sending a custom session command (3), dispatching a media key (4), notifying a
 * controller (5) and scheduling a log event on a transport backend (6). They also cover updating a
 * period queue tracker (7), forwarding session events (8–10 and 13–14), joining a surface sync
 * group (11), releasing an AudioTrack (12) and loading emoji metadata (any other kind).
 */
package app.dispatch2

import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.ActionMode
import android.view.AttachedSurfaceControl
import android.view.KeyEvent
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import androidx.lifecycle.z0_2
import app.analytics.AnalyticsCollector
import app.audio.AudioOutput
import app.backends.Backend
import app.callbacks.SyncCallback
import app.collect.FixedList
import app.collect.ListBuilder
import app.compat.SurfaceCompat
import app.compat.SyncGroupCompat
import app.drm.DispatchTarget
import app.drm.SessionEventListener
import app.emoji.BackgroundLoader
import app.emojiconfig.DefaultConfigFactory
import app.emojiinit.LoadCallback
import app.futures.BaseFuture
import app.futures.CallbackRunner
import app.futures.CancelledState
import app.futures.DirectExecutor
import app.futures.FutureFunction
import app.futures.ManualFuture
import app.futures.ObservableFuture
import app.glyphs.FontMetadataLoader
import app.glyphs.LoadCallbackAdapter
import app.glyphs.MetadataLoader
import app.metrics.LogEventEntry
import app.metrics.LogEventSource
import app.metrics.PeriodQueueTracker
import app.playback.ForwardingListener
import app.playback.PlaybackSession
import app.player.Period
import app.player.Transactions
import app.render.ApiClient
import app.scheduling.ScheduleCallback
import app.session.Command
import app.session.CommandCallback
import app.session.CommandPolicy
import app.session.CommandResult
import app.session.CommandSet
import app.session.ControllerInfo
import app.session.ControllerListener
import app.session.ControllerRecord
import app.session.KeyEventTask
import app.session.QueuedTask
import app.session.SessionController
import app.session.SessionImpl
import app.session.SessionService
import app.session.SessionUtils
import app.session.StubTask
import app.source.LoadData
import app.source.PeriodId
import app.store.EventStore
import app.support.Checks
import app.support.FutureSupport
import app.tasks.PendingTask
import app.transport.ServiceClient
import app.uploader.UploadBackend
import app.ui3.ActionModeCallbackWrapper
import app.ui3.ActionModeHost
import app.ui3.ModeHandle
import app.ui3.TextActionCallback
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

/**
 * The slots mean something different for each kind, so if a constructor's kind and the stored
 * objects do not match, the casts in run throw ClassCastException.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?
    val extra: Any?

    /** Kind 6's schedule callback, told whether the event was queued; null for the other kinds. */
    var scheduleCallback: ScheduleCallback? = null

    /**
     * extra1 becomes payload and extra2 becomes extra; the caller must pass a kind whose branch in
     * run casts these exact types.
     */
    constructor(target: Any?, extra1: Any?, extra2: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = extra1
        this.extra = extra2
    }

    /**
     * service is not stored; the task looks up mediaId as a custom command on session and sends it
     * with extras.
     */
    constructor(service: SessionService, session: SessionController, mediaId: String, extras: Bundle) {
        this.kind = 3
        this.target = session
        this.payload = mediaId
        this.extra = extras
    }

    /**
     * Kind 6 stores callback as payload and request as extra, so the backend name is read from
     * callback at run time; transport is told the outcome.
     */
    constructor(target: ServiceClient, callback: LogEventSource, transport: ScheduleCallback, request: LogEventEntry) {
        this.kind = 6
        this.target = target
        this.payload = callback
        this.extra = request
        this.scheduleCallback = transport
    }

    /**
     * target runs first, then wrapped is completed with listener as its value, unless wrapped is
     * already cancelled.
     */
    constructor(wrapped: ManualFuture, target: PendingTask, listener: CommandResult) {
        this.kind = 1
        this.payload = wrapped
        this.target = target
        this.extra = listener
    }

    override fun run() {
        when (kind) {
            0 -> {
                val input = target as ObservableFuture
                val done: BaseFuture = payload as ManualFuture
                val fn = extra as FutureFunction
                // input must already be done; each failure is copied onto done and returns early,
                // so fn only ever sees a successful value.
                val value = try {
                    FutureSupport.getDone(input)
                } catch (e: CancellationException) {
                    // Cancellation of the input becomes cancellation of done, without
                    // interrupting.
                    done.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    // ExecutionException is unwrapped so done fails with the original cause; the
                    // wrapper is used only when it has no cause.
                    val cause = e.cause ?: e
                    done.completeExceptionally(cause)
                    return
                } catch (e: RuntimeException) {
                    done.completeExceptionally(e)
                    return
                } catch (e: Error) {
                    done.completeExceptionally(e)
                    return
                }
                try {
                    // A throw from fn or from completeWith fails done instead of escaping to the
                    // executor thread.
                    done.completeWith(fn.apply(value))
                } catch (e: Throwable) {
                    done.completeExceptionally(e)
                }
            }
            1 -> {
                val future: BaseFuture = payload as ManualFuture
                val listener = target as PendingTask
                val result = extra as CommandResult
                try {
                    // A future cancelled before this runs skips the listener entirely, so its side
                    // effects never happen.
                    if (future.state is CancelledState) {
                        return
                    }
                    listener.run()
                    future.complete(result)
                } catch (e: Throwable) {
                    future.completeExceptionally(e)
                }
            }
            2 -> {
                val session = target as ActionModeHost
                val callback = payload as TextActionCallback
                val pin = extra as ModeHandle
                val mode = session.view.startActionMode(ActionModeCallbackWrapper(callback), ActionMode.TYPE_FLOATING)
                session.currentMode = mode
                // startActionMode returns null when no mode was started, and the handle is then
                // closed instead of being left open.
                if (mode == null) pin.close()
            }
            3 -> {
                val session = target as SessionController
                val mediaId = payload as String
                val params = extra as Bundle
                session.verifyThread()
                val state = session.impl
                // A disconnected session counts as having no commands, so only CommandPolicy can
                // let the action through.
                val commands = if (state.isConnected()) state.availableCommands else CommandSet.EMPTY
                // look for an available custom command with this action
                val iterator = commands.commands.readOnlyIterator()
                var commandAvailable = false
                while (iterator.hasNext()) {
                    val item = iterator.next() as Command
                    // Only commands with code 0 match by custom action, so a code 0 command whose
                    // action equals mediaId enables sending.
                    if (item.code == 0 && item.customAction == mediaId) {
                        commandAvailable = true
                        break
                    }
                }
                if (commandAvailable || CommandPolicy.isSupported(mediaId)) {
                    val query = Command(params, mediaId)
                    session.verifyThread()
                    // When not connected, nothing is sent and the future is completed at once with
                    // a CommandResult of -100.
                    val result: ObservableFuture = if (state.isConnected()) {
                        state.sendCommand(query, params)
                    } else {
                        FutureSupport.immediate(CommandResult(-100))
                    }
                    val notifiedResult = CommandCallback(mediaId, 0)
                    // DirectExecutor runs the callback on whichever thread completes the result.
                    result.addListener(CallbackRunner(result, 0, notifiedResult), DirectExecutor.INSTANCE)
                }
            }
            4 -> {
                val session = target as KeyEventTask
                val receiver = payload as ControllerInfo
                val keyEvent = extra as KeyEvent
                val mediaSession = session.sessionImpl
                // A trusted controller's key is dispatched directly, while any other controller
                // gets command 1 through the stub for its remote user.
                if (mediaSession.isTrustedController(receiver)) {
                    mediaSession.dispatchMediaKey(keyEvent, false, false)
                } else {
                    val handler = mediaSession.stub
                    val seq = StubTask(handler, 1)
                    handler.dispatchCommand(1, seq, receiver.remoteUser, true)
                }
                // Cleared after either branch has dispatched.
                session.pendingDispatch = null
            }
            5 -> {
                val result = target as SessionImpl
                val callback = payload as ControllerListener?
                val controllerInfo = extra as ControllerRecord
                // A released session skips notification.
                if (!result.isReleased()) {
                    SessionUtils.notifyController(result.player, controllerInfo)
                }
            }
            6 -> {
                val client = target as ServiceClient
                val callback = payload as LogEventSource
                val backendId = callback.backendName
                val request = extra as LogEventEntry
                val log = ServiceClient.LOGGER

                try {
                    val backendFactory: Backend? = client.backends.lookup(backendId)
                    // An unregistered backend logs a warning and queues no event; the callback gets
                    // the error, not a throw.
                    if (backendFactory == null) {
                        val msg = "Transport backend '$backendId' is not registered"
                        log.warning(msg)
                        scheduleCallback!!.onSchedule(IllegalArgumentException(msg))
                    } else {
                        // The backend decorates the request before it is queued through the
                        // client's guard with a QueuedTask of kind 3.
                        val event = (backendFactory as UploadBackend).decorate(request)
                        (client.guard as EventStore).runGuarded(QueuedTask(client, callback, event, 3))
                        scheduleCallback!!.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // An exception from lookup, decoration or queueing is logged and handed to the
                    // schedule callback instead of propagating.
                    log.warning("Error scheduling event ${e.message}")
                    scheduleCallback!!.onSchedule(e)
                }
            }
            7 -> {
                val creator = target as PlaybackSession
                val capturer = payload as ListBuilder
                val windowInfo = extra as PeriodId
                val analytics: AnalyticsCollector = creator.analytics
                val queue = capturer.build()
                val tracker = analytics.queueTracker
                val player = analytics.player
                // The tracker keeps an immutable copy, so later changes to the builder do not
                // reach it.
                tracker.queue = FixedList.copyOf(queue)
                // An empty queue leaves the playing and reading periods as they were.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId
                    tracker.readingPeriod = windowInfo
                }
                // The current period is resolved only when unset, from the player, the new queue,
                // the playing period and the tracker's period.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(
                        player,
                        tracker.queue as FixedList?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as Period?
                    )
                }
                // The timelines are refreshed from the player on every run, whether or not the
                // queue changed.
                tracker.updateTimelines(player.currentTimeline())
            }
            8 -> {
                val client = target as ForwardingListener
                val identity = payload as Pair<*, *>
                val sessionRef = extra as LoadData
                val broadcaster = client.owner
                // The pair's first element is cast to the window index and its second element to a
                // nullable period id.
                broadcaster.eventListener.onMediaDataChanged(identity.first as Int, identity.second as PeriodId?, sessionRef)
            }
            9 -> {
                val client = target as ForwardingListener
                val identity = payload as Pair<*, *>
                val error = extra as Exception
                val broadcaster = client.owner
                broadcaster.eventListener.onSessionError(identity.first as Int, identity.second as PeriodId?, error)
            }
            10 -> {
                val client = target as ForwardingListener
                val identity = payload as Pair<*, *>
                val eventData = extra as z0_2
                val broadcaster = client.owner
                broadcaster.eventListener.onSessionEvent(identity.first as Int, identity.second as PeriodId?, eventData)
            }
            11 -> {
                val client = target as ApiClient
                val surfaceView = payload as SurfaceView
                val runnable = extra as androidx.lifecycle.j0_2
                // The root surface control is null when the view is not attached to a window, and
                // then nothing runs.
                val surfaceControl: AttachedSurfaceControl? = surfaceView.getRootSurfaceControl()
                if (surfaceControl != null) {
                    val group: SurfaceSyncGroup = SyncGroupCompat.newSyncGroup()
                    client.syncGroup = group
                    // The group must accept the surface control before runnable runs, and the
                    // transaction is then applied on the next draw.
                    Checks.check(group.add(surfaceControl, SyncCallback(0)))
                    runnable.run()
                    SurfaceCompat.applyOnDraw(surfaceControl, Transactions.create())
                }
            }
            12 -> {
                val audioTrack = target as AudioTrack
                val handler = payload as Handler
                val releaseRunnable = extra as AudioReleaseListener
                try {
                    // The finally block still posts the listener and counts this release when
                    // flush or release throws.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posting only while the handler's thread is alive keeps a dead looper from
                    // receiving the listener.
                    if (handler.looper.thread.isAlive) {
                        handler.post(androidx.lifecycle.j0_2(21, releaseRunnable))
                    }
                    synchronized(AudioOutput.releaseLock) {
                        // Under the shared lock, the last pending release shuts down and clears
                        // the executor; with two pending, the second task to finish does this.
                        if (--AudioOutput.pendingReleases == 0) {
                            val executor: ExecutorService = AudioOutput.releaseExecutor
                            executor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            13 -> {
                val metadata = target as DispatchTarget
                val callback = payload as SessionEventListener
                val exception = extra as Exception
                // Kinds 13 and 14 read the window index and period id from target and pass them
                // straight to the listener.
                callback.onSessionError(metadata.windowIndex, metadata.periodId, exception)
            }
            14 -> {
                val metadata = target as DispatchTarget
                val callback = payload as SessionEventListener
                val eventData = extra as z0_2
                callback.onSessionEvent(metadata.windowIndex, metadata.periodId, eventData)
            }
            else -> {
                // Reached for every kind outside 0 to 14.
                val initConfig = target as BackgroundLoader
                val metadataCallback = payload as LoadCallback
                val threadPoolExecutor = extra as ThreadPoolExecutor

                try {
                    // A null config is turned into a throw so it takes the same failure path as
                    // any other error.
                    val emojiCompat = DefaultConfigFactory.create(initConfig.context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )

                    val repo = emojiCompat.metadataLoader as FontMetadataLoader
                    // The executor is set under the loader's lock before load starts.
                    synchronized(repo.lock) {
                        repo.executor = threadPoolExecutor
                    }

                    (emojiCompat.metadataLoader as MetadataLoader).load(LoadCallbackAdapter(metadataCallback, threadPoolExecutor))
                } catch (e: Throwable) {
                    // On failure the callback is told and the executor is shut down; on success
                    // the executor stays alive for the adapter.
                    metadataCallback.onFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }
        }
    }
}
