package app.practice;

import android.content.Context;

/**
 * When a() runs, it saves practice progress through PracticeScreen.saveProgress, using the
 * captured context, end time and state holders.
 */
public final class DisposeCleanupHandler implements y0.z_2 {
	public final Context ctx;
	public final long endTime;
	public final y0.x0_2 state;
	public final y0.f1_2 flow;
	public final y0.x0_2 stateFlow;
	public final y0.f1_2 counter;
	public final y0.f1_2 secondCounter;

    public DisposeCleanupHandler(Context ctx, long endTime, y0.x0_2 state, y0.f1_2 flow, y0.x0_2 stateFlow, y0.f1_2 counter, y0.f1_2 secondCounter) {
        this.ctx = ctx;
        this.endTime = endTime;
		this.state = state;
		this.flow = flow;
		this.stateFlow = stateFlow;
		this.counter = counter;
		this.secondCounter = secondCounter;
        }

	@Override
    public final void a() {
		PracticeScreen.saveProgress(ctx, endTime, state, flow, stateFlow, counter, secondCounter);
    }
}
