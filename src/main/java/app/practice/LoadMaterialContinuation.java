/*
 * Holds state for a suspended loadMaterial call on owner. invokeSuspend stores the result in
 * owner2, sets the top bit of stateFlags and calls loadMaterial again with this object and two
 * nulls.
 */
package app.practice;

public final class LoadMaterialContinuation extends mb.c_2 {
    public final MaterialLoader owner;
    public String label;
    public Object owner2;
    public tb.c_2 callback;
    public nc.c_2 lock;
    public int stateFlags;

    public LoadMaterialContinuation(MaterialLoader owner, mb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.owner2 = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.loadMaterial(null, null, this);
    }
}
