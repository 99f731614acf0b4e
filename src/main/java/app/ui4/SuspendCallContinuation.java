/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls the
 * owner's handle again with itself.
 */
package app.ui4;

import app.ui4.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
	public long savedLong;
	public final OffsetHandler owner;
	public Object result;
	public int label;

	public SuspendCallContinuation(OffsetHandler owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= 0x80000000;
		// Passes 0L and null; handle gets this continuation, which carries the stored result,
		// label and savedLong.
		return this.owner.handle(0L, null, this);
	}
}
