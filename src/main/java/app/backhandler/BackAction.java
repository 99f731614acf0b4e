/*
 * Disables a back callback on disposal: resetState treats the handler as an InvokeCallback for
 * kind 0 and as a BackPredictiveHandler for any other kind.
 */
package app.backhandler;

import activity.BackPressedCallback;

import navigation.BackCallback;
import navigation.NavigationCallbackAdapter;

import owners.Owner;

public final class BackAction {
    public final int kind;
    public final BackCallback handler;

    public BackAction(Owner owner, BackCallback callback, int kind) {
        this.kind = kind;
        this.handler = callback;
    }

    public final void resetState() {
        int i = this.kind;
        BackCallback callback = this.handler;
        switch (i) {
            default:
                ((BackPredictiveHandler) callback).setEnabledState(false);
                return;
            // Kind 0 disables both adapter views directly; other kinds use setEnabledState(false),
            // which may also tear down a finished job.
            case 0:
                InvokeCallback invokeCallback = (InvokeCallback) callback;
                ((BackPressedCallback) invokeCallback.player).setEnabled(false);
                ((NavigationCallbackAdapter) invokeCallback.listenerMap).setEnabled(false);
                return;
        }
    }
}
