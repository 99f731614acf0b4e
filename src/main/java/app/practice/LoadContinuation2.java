/*
 * Resumption object for MaterialListViewModel.loadNextPage: on resume it stores the result, sets
 * the sign bit of state while keeping its lower bits, and calls loadNextPage again with itself.
 */
package app.practice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
	public Object result;
	public int state;
	public final MaterialListViewModel owner;

	public LoadContinuation2(MaterialListViewModel owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.state |= Integer.MIN_VALUE;
		return owner.loadNextPage(this);
	}
}
