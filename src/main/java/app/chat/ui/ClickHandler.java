/*
 * Pointer-input handler that starts a tap detector whose tap callback wraps onClick in a
 * DispatchCallback. The variant picks the DispatchCallback mode: 0 maps to 2, 1 to 3, 2 to 4, and
 * any other value to 12. While the detector is suspended, its suspension marker is passed back
 * unchanged so the coroutine can resume; any other result finishes the handler with Unit.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import core.Unit;
import coroutines.Continuation;
import functions.Function0;
import gestures.TapGestureDetector;
import input.PointerScope;
import app.coroutine.CoroutineSingletons;

public final class ClickHandler implements PointerInputEventHandler {
    public final int variant;
    public final Function0 onClick;

    /**
     * The callback comes before the variant here, the reverse of ToggleClickHandler's argument
     * order.
     */
    public ClickHandler(Function0 function0, int variant) {
        this.variant = variant;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Object result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback(this.onClick, 2), continuation, 7);
                // Only the exact COROUTINE_SUSPENDED marker is returned as is; every other result
                // is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback(this.onClick, 3), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback(this.onClick, 4), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                // Catches every variant other than 0, 1 and 2, negative values included.
                Object result = TapGestureDetector.detectTapGestures(pointerScope, null, new DispatchCallback(this.onClick, 12), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
