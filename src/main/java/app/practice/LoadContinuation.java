/*
 * Carries the suspended state of MaterialListViewModel.loadDetail. invokeSuspend records the
 * resumed result, sets the top bit of label, and calls loadDetail again with 0L and this object as
 * its continuation.
 */
package app.practice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public long value;
    public Object result;
    public int label;
    public final MaterialListViewModel this$0;

    public LoadContinuation(MaterialListViewModel owner, ContinuationImpl completion) {
        super(completion);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.loadDetail(0L, this);
    }
}
