package app.practice;

import android.content.Context;

import app.audio.PlaybackController;

/**
 * Stops the current recording, then runs the wrapped action.
 */
public final class PracticeResetAction implements tb.a_2 {

	public final tb.a_2 action;
	public final Context context;
	public final ec.v_2 scope;
	public final y0.x0_2 flagA;
	public final y0.x0_2 flagB;
	public final y0.x0_2 flagC;
	public final y0.x0_2 flagD;
	public final PlaybackController store;
	public final PracticeViewModel service;
	public final long timeout;


	public PracticeResetAction(tb.a_2 action, PlaybackController store, PracticeViewModel service, ec.v_2 scope, y0.x0_2 flagA, y0.x0_2 flagB, y0.x0_2 flagC, y0.x0_2 flagD, Context context, long timeout) {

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
			// stopRecording runs before action, so action sees the state that stopping leaves. If
			// stopRecording throws, action never runs.
			MaterialItemViews.stopRecording(store, service, scope, flagA, flagB, flagC, flagD, context, timeout);
			action.invoke();
			return gb.g0_2.a;
		}
}
