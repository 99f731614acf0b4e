/*
 * Adapts a Store or a Table to DelegateBase, choosing between them by the mode given at
 * construction. Both methods turn the request into a key with ScoreCalculator.keyOf and locate it.
 * countFor returns the count at the located position, and resultFor applies that position and
 * returns null.
 */
package composition;

import adapters.DelegateBase;

import records.Index;
import records.Request;
import records.Response;
import records.Store;
import records.Table;

import score.ScoreCalculator;

public final class ResponseDelegateNode extends DelegateBase {
    public final int mode;
    public final Object target;

    public ResponseDelegateNode(int mode, Object target) {
        super(3);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int countFor(Request event) {
        switch (mode) {
            case 0:
                {
                    // Mode 0 requires the target to be a Store; the key is located through its
                    // index, but the count is read from the store itself.
                    Store delegate = (Store) this.target;
                    return delegate.count(delegate.index.locate(ScoreCalculator.keyOf(event)));
                }
            default:
                {
                    // Every mode other than 0 requires the target to be a Table, which locates and
                    // counts on its own; a wrong target type fails with ClassCastException here.
                    Table delegate2 = (Table) this.target;
                    return delegate2.count(delegate2.locate(ScoreCalculator.keyOf(event)));
                }
        }
    }

    @Override
    public final Response resultFor(Request event) {
        switch (mode) {
            case 0:
                {
                    // In mode 0 both locate and apply go to the store's index, not to the store.
                    Index holder = ((Store) this.target).index;
                    holder.apply(holder.locate(ScoreCalculator.keyOf(event)));
                    break;
                }
            default:
                {
                    Table delegate2 = (Table) this.target;
                    delegate2.apply(delegate2.locate(ScoreCalculator.keyOf(event)));
                    break;
                }
        }
        // The located entry is applied for its side effect; no Response is ever built, so callers
        // get null in both modes.
        return null;
    }
}
