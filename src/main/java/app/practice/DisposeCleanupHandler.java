/*
 * Disposable-effect result that hands a Context, an end time and five Compose state holders to
 * PracticeScreen.saveProgress when dispose() runs. Nothing is saved before dispose() runs. The
 * state objects themselves are passed, not copies of their values taken at construction, so
 * saveProgress receives the holders as they stand at disposal.
 */
package app.practice;

import android.content.Context;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class DisposeCleanupHandler implements DisposableEffectResult {
	public final Context ctx;
	public final long endTime;
	public final MutableState state;
	public final MutableIntState flow;
	public final MutableState stateFlow;
	public final MutableIntState counter;
	public final MutableIntState secondCounter;

    public DisposeCleanupHandler(Context ctx, long endTime, MutableState state, MutableIntState flow, MutableState stateFlow, MutableIntState counter, MutableIntState secondCounter) {
        this.ctx = ctx;
        this.endTime = endTime;
		this.state = state;
		this.flow = flow;
		this.stateFlow = stateFlow;
		this.counter = counter;
		this.secondCounter = secondCounter;
        }

	@Override
    public final void dispose() {
		PracticeScreen.saveProgress(ctx, endTime, state, flow, stateFlow, counter, secondCounter);
    }
}
