/*
 * Performs one release step, chosen by kind, on a target cast to that kind's type. The steps
 * include unregistering a launcher, stopping playback or location tracking, finishing an action
 * mode, and closing resources, panels, dialogs and overlays. Others release recorders, tone
 * generators and speech recognizers, run a confirmation, or clear callback and request references.
 * The kind-10 constructor builds the recorder step from a state holder. A target of the wrong type
 * for its kind throws ClassCastException.
 */
package app.backhandler;

import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.speech.SpeechRecognizer;
import android.support.v4.media.session.c_2;
import android.view.ActionMode;

import androidx.lifecycle.a1_2;

import app.audio.RecognizerSession;
import app.coroutines2.Confirmation;
import app.dispatch3.LocationTracker;
import app.dispatch3.PlaybackSession;
import app.pipeline.TrackProcessor;
import app.sheet.SheetDialog;
import app.sheet.SheetHolder;
import app.ui.Listener;
import app.ui3.ActionSession;

import controls.AnimationController;

import flow.MutableStateFlow;

import holders.CallbackHolder;
import holders.Machine;
import holders.Subscription;

import overlay.DropdownPanel;
import overlay.OverlayView;

import playback.PlaybackHelper;

import processing.ProcessorState;

import resources.Resource;
import resources.ResourceHolder;

import results.Launcher;

import runtime.Config;
import runtime.MutableState2;
import runtime.Task;

import support.Request;

// Disposal work for one target; the kind picks what is released.
public final class CleanupTask implements Task {
    /**
     * Values 0 to 16 pick their own branches; any other value falls to the default, which marks a
     * Machine finished.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Launcher launcher = ((LauncherHolder) this.target).launcher;
                if (launcher == null) {
                    // Running kind 0 before the holder's launcher is assigned fails with this
                    // exception instead of doing nothing.
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.unregister();
                return;
            case 1:
                ((PlaybackSession) this.target).stop();
                return;
            case 2:
                ActionSession actionSession = (ActionSession) this.target;
                ProcessorState processorState = actionSession.state;
                TrackProcessor trackProcessor = processorState.processor;
                if (trackProcessor != null) {
                    trackProcessor.unregisterListener();
                }
                // The state is reset even when no processor was attached.
                processorState.reset();
                ActionMode actionMode = actionSession.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Cleared after finishing, so a later run of this kind skips finish.
                actionSession.actionMode = null;
                return;
            case 3:
                // Reads the holder's current value at run time and closes it; a null value is
                // skipped.
                Resource resource = (Resource) ((ResourceHolder) this.target).resource.getValue();
                if (resource != null) {
                    resource.close();
                }
                return;
            // Detaches the controller's listener by setting it to null.
            case 4:
                ((AnimationController) this.target).setListener(null);
                return;
            case 5:
                LocationTracker locationTracker = (LocationTracker) this.target;
                locationTracker.stop();
                // The active flag is lowered after stop returns.
                locationTracker.active.setValue(Boolean.FALSE);
                return;
            // The confirmation's action is the cleanup itself and runs synchronously here.
            case 6:
                ((Confirmation) this.target).action.invoke();
                return;
            case 7:
                DropdownPanel dropdownPanel = (DropdownPanel) this.target;
                // Dismisses first, then closes the panel's closer; kind 13 does the same for a
                // sheet dialog.
                dropdownPanel.dismiss();
                dropdownPanel.closer.close();
                return;
            case 8:
                OverlayView overlayView = (OverlayView) this.target;
                // Closes the overlay, passes it to a1_2.h with null, then removes it from its
                // window manager synchronously.
                overlayView.close();
                a1_2.h(overlayView, null);
                overlayView.windowManager.removeViewImmediate(overlayView);
                return;
            case 9:
                RecognizerSession recognizerSession = (RecognizerSession) this.target;
                SpeechRecognizer speechRecognizer = recognizerSession.recognizer;
                if (speechRecognizer != null) {
                    speechRecognizer.destroy();
                }
                // Nulling the reference makes a repeat run skip destroy.
                recognizerSession.recognizer = null;
                MutableStateFlow mutableStateFlow = recognizerSession.state;
                Boolean bool = Boolean.FALSE;
                // getClass throws NullPointerException if the state is null, before the false
                // value is written.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(null, bool);
                return;
            case 10:
                // Any throwable from reading or releasing the recorder goes to c_2.h, so run
                // returns normally.
                try {
                    MediaRecorder mediaRecorder = (MediaRecorder) ((MutableState2) this.target).getValue();
                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                    }
                } catch (Throwable throwable) {
                    c_2.h(throwable);
                }
                return;
            case 11:
                ToneGenerator toneGenerator = (ToneGenerator) this.target;
                // Only this kind accepts a null target, and then it does nothing.
                if (toneGenerator != null) {
                    toneGenerator.release();
                }
                return;
            case 12:
                ((PlaybackHelper) this.target).release();
                return;
            case 13:
                SheetDialog sheetDialog = (SheetDialog) this.target;
                sheetDialog.dismiss();
                sheetDialog.closer.close();
                return;
            case 14:
                Listener listener = ((SheetHolder) this.target).listener;
                if (listener != null) {
                    // The listener gets a null result; with no listener nothing is called.
                    listener.onResult(null);
                    return;
                }
                return;
            case 15:
                ((CallbackHolder) this.target).callback = null;
                return;
            case 16:
                Subscription subscription = (Subscription) this.target;
                Request request = subscription.request;
                if (request != null) {
                    // The request is marked inactive before the subscription drops it.
                    request.active = false;
                }
                subscription.request = null;
                return;
            default:
                ((Machine) this.target).finished = true;
                return;
        }
    }

    // Releases the recorder held in the given state.
    public CleanupTask(Config config, MutableState2 recorderState) {
        this.kind = 10;
        this.target = recorderState;
    }
}
