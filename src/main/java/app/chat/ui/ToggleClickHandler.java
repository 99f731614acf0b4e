/*
 * Pointer-input handler whose variant decides how the callback is tied to a tap detector. Variants
 * 0 and 1 install it as a tap callback inside DispatchCallback modes 0 and 1, but only while
 * enabled. Any other variant hands it straight to the detector as a three-argument function. When
 * the gate is closed, no detector starts and Unit is returned at once.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import core.AnyFunction;
import core.Unit;
import coroutines.Continuation;
import functions.Function0;
import functions.TernaryFunction;
import gestures.TapGestureDetector;
import input.PointerScope;
import app.coroutine.CoroutineSingletons;

public final class ToggleClickHandler implements PointerInputEventHandler {
    public final int variant;
    public final boolean enabled;
    public final AnyFunction callback;

    /**
     * The callback must be a Function0 for variants 0 and 1 and a TernaryFunction for the rest,
     * because the casts below throw otherwise.
     */
    public ToggleClickHandler(boolean enabled, AnyFunction callback, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Object result;
                // Because && short-circuits, no detector is called while disabled; when one is
                // called and suspends, its marker is returned so the coroutine can resume.
                if (this.enabled && (result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback((Function0) this.callback, 0), continuation, 7)) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object result;
                if (this.enabled && (result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback((Function0) this.callback, 1), continuation, 7)) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Here the callback is handed to the detector only while disabled
                Object result;
                // Here the callback fills a different detector argument slot than the
                // DispatchCallback in the other branches, and it goes in without a wrapper.
                if (!this.enabled && (result = TapGestureDetector.detectTapGestures(pointerScope, (TernaryFunction) this.callback, null, continuation, 11)) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
