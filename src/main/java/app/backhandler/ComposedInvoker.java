/*
 * Each call with a Composer and an Integer re-invokes the chosen back handler composable with the
 * captured flag, block and flags, then returns Unit.
 */
package app.backhandler;

import androidx.activity.compose.BackHandlerKt;

import androidx.activity.compose.PredictiveBackHandlerKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart entry for a composable call: kind 0 passes a Function0 block to
 * BackHandler, any other kind passes a Function2 block to PredictiveBackHandler.
 */
public final class ComposedInvoker implements Function2 {
    public final int kind;
    /**
     * Passed as each handler's first parameter, its enabled switch in the androidx API.
     */
    public final boolean flag;
    public final Function block;
    /**
     * Saved changed bits from the original call; these, not changedValue, feed the handler.
     */
    public final int flags;

    public ComposedInvoker(boolean flag, Function block, int flags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.block = block;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            default:
                Function2 function2 = (Function2) this.block;
                // The Integer argument below is only cast and null-checked.
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // ORs 1 into the saved bits before updateChangedFlags; for example, flags 4
                // becomes 5.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PredictiveBackHandlerKt.PredictiveBackHandler(this.flag, function2, composer, changed, 0);
                break;
            case 0:
                Function0 function0 = (Function0) this.block;
                Composer composer2 = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BackHandlerKt.BackHandler(this.flag, function0, composer2, changed2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
