/*
 * Each pointer input call copies the ten captured fields into locals and hands them, in
 * constructor order, to a new TranslationSession. That session goes with the receiver and
 * continuation to r.d3_2.e. The handler keeps no state of its own between calls, so every gesture
 * run starts a new session that shares the same MutableState and t2_2 objects held here.
 */
package app.home;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.audio.GestureCallbacks;
import app.audio.GestureConfig;

import app.coroutine.CoroutineSingletons;

import kotlin.Unit;

import pointer.PointerInputScope;

import coroutines.Continuation;

import runtime.MutableState;

import y0.t2_2;

/** Pointer input handler that runs a gesture session with the captured launcher, callbacks and state. */
public final class PointerGestureHandler implements PointerInputEventHandler {
    public final d.o_2 action;
    public final GestureConfig modifier;
    public final GestureCallbacks callbacks;
    public final HomeViewModel owner;
    public final int mode;
    public final MutableState offsetState;
    public final MutableState dragState;
    public final t2_2 scrollState;
    public final MutableState dragActive;
    public final t2_2 velocityState;

    public PointerGestureHandler(d.o_2 action, GestureConfig modifier, GestureCallbacks callbacks, HomeViewModel owner, int mode, MutableState offsetState, MutableState dragState, t2_2 scrollState, MutableState dragActive, t2_2 velocityState) {
        this.action = action;
        this.modifier = modifier;
        this.callbacks = callbacks;
        this.owner = owner;
        this.mode = mode;
        this.offsetState = offsetState;
        this.dragState = dragState;
        this.scrollState = scrollState;
        this.dragActive = dragActive;
        this.velocityState = velocityState;
    }

    @Override
    public Object invoke(PointerInputScope receiver, Continuation continuation) {
        t2_2 mutableState = velocityState;
        d.o_2 launcherWrapper = action;
        GestureConfig gestureConfig = modifier;
        GestureCallbacks gestureCallbacks = callbacks;
        HomeViewModel homeViewModel = owner;
        int i = mode;
        MutableState mutableState2 = offsetState;
        MutableState mutableState22 = dragState;
        t2_2 mutableState3 = scrollState;
        MutableState mutableState23 = dragActive;
        // The session gets a trailing null, and e gets null and 11 besides the receiver and
        // continuation; these are the same for every call.
        Object objRunScope = r.d3_2.e(receiver, new TranslationSession(launcherWrapper, gestureConfig, gestureCallbacks, homeViewModel, i, mutableState2, mutableState22, mutableState3, mutableState23, mutableState, null), null, continuation, 11);
        // When e returns the COROUTINE_SUSPENDED marker, it is passed back so the caller suspends.
        // Any other result, such as a finished value, is replaced by Unit.
        return objRunScope == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunScope : Unit.INSTANCE;
    }
}
