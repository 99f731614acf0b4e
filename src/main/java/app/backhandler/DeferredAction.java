/*
 * Performs one step, chosen by kind, on an owner and an argument cast to that kind's types.
 * Several steps unregister or remove the argument from something the owner holds. Others clear a
 * stream state with a clear event, submit an event, add an observer, or register page entries. The
 * rest release audio, recorder and speech objects, or count down view attachments and clear the
 * view's listeners at zero. The kind-11 constructor pairs a playback controller with recorder
 * state.
 */
package app.backhandler;

import android.media.MediaRecorder;
import android.speech.SpeechRecognizer;
import android.support.v4.media.session.c_2;
import android.view.View;

import androidx.lifecycle.x_2;

import app.audio.AudioSession;
import app.audio.PlaybackController;
import app.audio.RecognizerSession;
import app.compose.lambda.ListenerHolder;
import app.recording.Observer;
import app.recording.Recorder;
import app.ui.CoroutineUtils;

import controls.Binding;
import controls.Event;
import controls.Holder;
import controls.Registry;
import controls.SearchConfig;
import controls.Token;

import events.ClearEvent;
import events.EventSink;
import events.StreamItem;

import flow.MutableStateFlow;

import holders.ListenerOwner;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.functions.Function1;

import navigation.BackCallbackRegistrar;

import pages.PageEntry;

import runtime.Config;
import runtime.MutableState;
import runtime.MutableState2;
import runtime.Task;

import views.AttachTracker;

import viewsupport.LifecycleWatcher;
import viewsupport.ViewCompatHelper;
import viewsupport.ViewListenerHelper;

// Disposal work that needs both an owner and an argument; the kind picks the pair.
public final class DeferredAction implements Task {
    /**
     * Values 0 to 13 pick their own branches; any other value removes the argument from a
     * ListenerOwner's listeners.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DeferredAction(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (i) {
            // Kinds 0 and 1 unregister this package's two back callback classes from the same
            // registrar type.
            case 0:
                ((BackCallbackRegistrar) owner).unregister((InvokeCallback) argument);
                return;
            case 1:
                ((BackCallbackRegistrar) owner).unregister((BackPredictiveHandler) argument);
                return;
            case 2:
                MutableState2 mutable = (MutableState2) owner;
                StreamItem streamItem = (StreamItem) mutable.getValue();
                // An empty state does nothing and emits no event.
                if (streamItem != null) {
                    ClearEvent clearEvent = new ClearEvent(streamItem);
                    EventSink eventSink = (EventSink) argument;
                    if (eventSink != null) {
                        eventSink.accept(clearEvent);
                    }
                    // The state is cleared whether or not a sink received the event.
                    mutable.setValue(null);
                    return;
                }
                return;
            case 3:
                ((ListenerHolder) owner).listeners.remove((Function1) argument);
                return;
            case 4:
                SearchConfig searchConfig = (SearchConfig) owner;
                Event event = (Event) argument;
                // Hands the event to the config's engine instead of removing anything.
                searchConfig.engine.submit(event);
                return;
            case 5:
                Registry registry = (Registry) owner;
                Registry registry2 = (Registry) argument;
                registry.children.remove(registry2);
                return;
            case 6:
                Registry registry3 = (Registry) owner;
                Binding binding = (Binding) argument;
                registry3.getClass();
                // The token comes from the binding's current holder; with no holder nothing is
                // removed.
                Holder holder = (Holder) binding.holderState.getValue();
                if (holder != null) {
                    Token token = holder.token;
                    registry3.tokens.remove(token);
                    return;
                }
                return;
            case 7:
                Registry registry4 = (Registry) owner;
                Token token2 = (Token) argument;
                registry4.tokens.remove(token2);
                return;
            // Adds the observer to the host rather than removing it.
            case 8:
                ((PageEntry) owner).host.observers.add((Observer) argument);
                return;
            case 9:
                // The owner's value must be a List of PageEntry; session() is called once per
                // entry, and each entry is registered with the session it returns.
                for (PageEntry pageEntry : (List<PageEntry>) ((MutableState) owner).getValue()) {
                    ((Recorder) argument).session().register(pageEntry);
                }
                return;
            case 10:
                AudioSession audioSession = (AudioSession) owner;
                // Stops the audio session and cancels its scope, then tears down the recognizer
                // the same way CleanupTask kind 9 does.
                audioSession.stop();
                CoroutineUtils.cancel(audioSession.scope, null);
                RecognizerSession recognizerSession = (RecognizerSession) argument;
                SpeechRecognizer speechRecognizer = recognizerSession.recognizer;
                if (speechRecognizer != null) {
                    speechRecognizer.destroy();
                }
                recognizerSession.recognizer = null;
                MutableStateFlow mutableStateFlow = recognizerSession.state;
                Boolean bool = Boolean.FALSE;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(null, bool);
                return;
            case 11:
                // A throwable from the recorder goes to c_2.h, so the controller is still released
                // afterwards.
                try {
                    MediaRecorder mediaRecorder = (MediaRecorder) ((MutableState2) argument).getValue();
                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                    }
                } catch (Throwable throwable) {
                    c_2.h(throwable);
                }
                ((PlaybackController) owner).release();
                return;
            case 12:
                AttachTracker attachTracker = (AttachTracker) owner;
                View view = (View) argument;
                // With attachCount 2 this leaves 1 and does nothing; with 1 it reaches 0, and the
                // view is cleared.
                int remaining = attachTracker.attachCount - 1;
                attachTracker.attachCount = remaining;
                // The last detach clears the view's listeners.
                if (remaining == 0) {
                    Field field = ViewCompatHelper.cachedField;
                    ViewListenerHelper.setListener(view, null);
                    ViewCompatHelper.setCallback(view, null);
                    // The tracker's own attach listener is removed from the view as well.
                    view.removeOnAttachStateChangeListener(attachTracker.attachListener);
                    return;
                }
                return;
            case 13:
                ((x_2) owner).getLifecycle().b((LifecycleWatcher) argument);
                return;
            default:
                ((ListenerOwner) owner).listeners.remove(argument);
                return;
        }
    }

    /**
     * Config is not kept; the controller becomes the owner and the recorder state the argument for
     * kind 11.
     */
    public DeferredAction(Config config, PlaybackController playbackController, MutableState2 audioSession) {
        this.kind = 11;
        this.owner = playbackController;
        this.argument = audioSession;
    }
}
