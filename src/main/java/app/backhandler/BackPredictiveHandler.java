/*
 * Feeds a predictive back gesture into a channel that a task launched in the given scope reads.
 * onBackCommitted starts a fresh channel and task, and onBackCancelled does the same when no
 * channel is open. onBackProgressed forwards each event, and onBackInvoked cancels both and clears
 * pending. setEnabledState mirrors the enabled flag onto both adapter views of the callback.
 */
package app.backhandler;

import activity.BackEventCompat;
import activity.BackPressedCallback;

import app.dispatch.SwitchingSuspendLambda;
import app.ui.CoroutineScope;
import app.ui.CoroutineUtils;
import app.ui.Job;
import app.ui.LaunchedJob;

import channels.BufferPolicy;
import channels.FlowProducer;
import channels.SendChannel;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function2;

import navigation.BackCallback;
import navigation.NavigationCallbackAdapter;

import support.ChannelFactory;

public final class BackPredictiveHandler extends BackCallback {
    /**
     * Starts as a kind-0 DefaultSuspendLambda, which returns Unit.
     */
    public Function2 callback;
    public FlowProducer channel;
    public LaunchedJob jobRef;
    /**
     * Set only by onBackCommitted; onBackCancelled reuses an open channel only while this is true.
     */
    public boolean pending;
    public final CoroutineScope scope;

    public BackPredictiveHandler(CoroutineScope coroutineScope, PredictiveBackHandlerInfo predictiveBackHandlerInfo) {
        super(predictiveBackHandlerInfo);
        this.scope = coroutineScope;
        this.callback = new DefaultSuspendLambda(2, null, 0);
    }

    @Override
    public final void onBackInvoked() {
        FlowProducer flowProducer = this.channel;
        if (flowProducer != null) {
            // Cancels with an exception and true, unlike the null-and-false cancel in
            // onBackCancelled.
            flowProducer.cancel(new CancellationException("onBack cancelled"), true);
        }
        Job job = this.jobRef;
        if (job != null) {
            job.cancel(null);
        }
        this.channel = null;
        this.jobRef = null;
        this.pending = false;
    }

    @Override
    public final void onBackCancelled() {
        if (this.channel != null && !this.pending) {
            onBackInvoked();
        }
        // channel and jobRef are set and cleared together, so a null channel means no job is held
        // either.
        if (this.channel == null) {
            this.pending = false;
            this.channel = ChannelFactory.create(-2, 4, BufferPolicy.SUSPEND);
            SwitchingSuspendLambda task = new SwitchingSuspendLambda(this, null, 3);
            this.jobRef = CoroutineUtils.launch(this.scope, null, task, 3);
        }
        FlowProducer flowProducer = this.channel;
        if (flowProducer != null) {
            flowProducer.cancel(null, false);
        }
        this.pending = false;
    }

    @Override
    public final void onBackProgressed(BackEventCompat backEventCompat) {
        SendChannel sendChannel = this.channel;
        // Events that arrive while no channel is open are dropped.
        if (sendChannel != null) {
            sendChannel.send(backEventCompat);
        }
    }

    @Override
    public final void onBackCommitted() {
        // The earlier channel and job are cancelled first, so the new channel never overlaps them.
        onBackInvoked();
        if (super.isReady()) {
            this.pending = true;
            this.channel = ChannelFactory.create(-2, 4, BufferPolicy.SUSPEND);
            SwitchingSuspendLambda task = new SwitchingSuspendLambda(this, null, 3);
            this.jobRef = CoroutineUtils.launch(this.scope, null, task, 3);
        }
    }

    public final void setEnabledState(boolean enabled) {
        // Disabling while ready tears down only a job that is no longer active; an active one
        // keeps running.
        if (!enabled && super.isReady()) {
            Job job = this.jobRef;
            if (job != null && !job.isActive()) {
                onBackInvoked();
            }
        }
        ((BackPressedCallback) this.player).setEnabled(enabled);
        ((NavigationCallbackAdapter) this.listenerMap).setEnabled(enabled);
    }
}
