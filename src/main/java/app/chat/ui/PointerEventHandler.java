/*
 * Adapts a pointer-input scope by passing it to r.d3_2.e together with a StateLambda built from
 * the stored values. kind 0, set by the first constructor, pairs a context with two mutable
 * states; Wave uses it this way for its time and tap-time states. kind 1 pairs a float list and a
 * callback with one state. Only the constructor that runs fixes kind.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.lambda.StateLambda;

import java.util.List;

public final class PointerEventHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object first;
    public final androidx.compose.runtime.MutableState state;
    public final Object second;

    public PointerEventHandler(e2.a_2 context, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableState tapState) {
        this.kind = 0;
        this.first = context;
        this.state = state2;
        this.second = tapState;
    }

    @Override
    public final Object invoke(j2.f0_2 pointerInputScope, kb.c_2 continuation) {
        gb.g0_2 unit = gb.g0_2.a;
        switch (this.kind) {
            case 0:
                e2.a_2 context = (e2.a_2) this.first;
                Object suspendCancellableCoroutine = r.d3_2.e(pointerInputScope, null, new StateLambda(context, this.state, (androidx.compose.runtime.MutableState) this.second, 8), continuation, 7);
                // A COROUTINE_SUSPENDED result is returned unchanged so the caller suspends, and
                // any other result is replaced by gb.g0_2.a.
                return suspendCancellableCoroutine == lb.a_2.COROUTINE_SUSPENDED ? suspendCancellableCoroutine : unit;
            default:
                List<Float> list = (List) this.first;
                tb.c_2 function1 = (tb.c_2) this.second;
                Object suspendCancellableCoroutine2 = r.d3_2.e(pointerInputScope, null, new StateLambda(list, function1, this.state, 16), continuation, 7);
                return suspendCancellableCoroutine2 == lb.a_2.COROUTINE_SUSPENDED ? suspendCancellableCoroutine2 : unit;
        }
    }

    public PointerEventHandler(List list, tb.c_2 callback, androidx.compose.runtime.MutableState state2) {
        this.kind = 1;
        this.first = list;
        this.second = callback;
        this.state = state2;
    }
}
