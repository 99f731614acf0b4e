/*
 * Pointer-input handler that listens for taps and sends each one to an ExpandedStateToggle built
 * from the shared SnapshotStateMap and this row's index in mode 1. Double tap and long press are
 * left null and press uses NoPressGesture. While detection is suspended the marker is returned;
 * once it finishes the handler returns Unit.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class ExpandedStateHandler implements PointerInputEventHandler {
    /**
     * Snapshot state map shared with the toggle, so the toggle's writes there are seen by
     * composables that read it.
     */
    public final SnapshotStateMap mode;
    public final int index;

    public ExpandedStateHandler(SnapshotStateMap mode, int index) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(pointerScope, null, null, app.chat.ui.TapDefaultsKt.NoPressGesture, new ExpandedStateToggle(this.mode, this.index, 1), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
