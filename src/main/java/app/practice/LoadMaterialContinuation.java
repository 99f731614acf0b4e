package app.practice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Holds the state of a suspended loadMaterial call.
 */
public final class LoadMaterialContinuation extends ContinuationImpl {
    public final MaterialLoader owner;
    public String label;
    public Object owner2;
    public Function1 callback;
    public nc.c_2 lock;
    public int stateFlags;

    public LoadMaterialContinuation(MaterialLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.owner2 = result;
        // The sign bit marks this call as a resume, so loadMaterial does not start over.
        stateFlags |= Integer.MIN_VALUE;
        return owner.loadMaterial(null, null, this);
    }
}
