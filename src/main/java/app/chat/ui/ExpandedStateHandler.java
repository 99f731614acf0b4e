package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import core.Unit;
import coroutines.Continuation;
import gestures.TapGestureDetector;
import input.PointerScope;
import app.coroutine.CoroutineSingletons;
import state.ExpandMode;

/**
 * Passes mode and index to an ExpandedStateToggle built with variant 1. A new toggle is created on
 * every invocation.
 */
public final class ExpandedStateHandler implements PointerInputEventHandler {
    public final ExpandMode mode;
    public final int index;

    public ExpandedStateHandler(ExpandMode mode, int index) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        Object result = TapGestureDetector.detectTapGestures(pointerScope, null, new ExpandedStateToggle(this.mode, this.index, 1), continuation, 7);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
