/*
 * Callback that first calls MaterialItemViews.stopRecording with the captured controller, view
 * model, coroutine scope, four state holders, context and timeout, and then invokes the wrapped
 * action. The action runs only after stopRecording returns, and not at all if stopRecording
 * throws, so it can rely on the stop having been requested first.
 */
package app.practice;

import android.content.Context;

import app.audio.PlaybackController;

public final class PracticeResetAction implements tb.a_2 {

	public final tb.a_2 action;
	public final Context context;
	public final ec.v_2 scope;
	public final androidx.compose.runtime.MutableState flagA;
	public final androidx.compose.runtime.MutableState flagB;
	public final androidx.compose.runtime.MutableState flagC;
	public final androidx.compose.runtime.MutableState flagD;
	public final PlaybackController store;
	public final PracticeViewModel service;
	public final long timeout;


	public PracticeResetAction(tb.a_2 action, PlaybackController store, PracticeViewModel service, ec.v_2 scope, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC, androidx.compose.runtime.MutableState flagD, Context context, long timeout) {

				this.action = action;
				this.store = store;
				this.service = service;
				this.scope = scope;
				this.flagA = flagA;
				this.flagB = flagB;
				this.flagC = flagC;
				this.flagD = flagD;
				this.context = context;
				this.timeout = timeout;
	}

	@Override
	public final Object invoke() {
			MaterialItemViews.stopRecording(store, service, scope, flagA, flagB, flagC, flagD, context, timeout);
			action.invoke();
			return gb.g0_2.a;
		}
}
