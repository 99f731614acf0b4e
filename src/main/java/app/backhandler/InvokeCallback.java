/*
 * Back callback that runs its assignable action on onBackCancelled; BackAction kind 0 disables it.
 */
package app.backhandler;

import android.support.v4.media.session.c_2;

import kotlin.jvm.functions.Function0;

import navigation.BackCallback;

public final class InvokeCallback extends BackCallback {
    public Function0 action;

    @Override
    public final void onBackCancelled() {
        // Throws NullPointerException if action was never assigned.
        this.action.invoke();
    }

    public InvokeCallback(c_2 source) {
        super(source);
    }
}
