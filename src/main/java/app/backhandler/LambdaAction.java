/*
 * Function1 with two kinds: kind 0 applies the flag to a BackPredictiveHandler and returns a
 * BackAction, while kind 1 sets a graphics layer's alpha.
 */
package app.backhandler;

import graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import owners.Owner;

public final class LambdaAction implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public LambdaAction(BackPredictiveHandler backPredictiveHandler, boolean flag) {
        this.kind = 0;
        this.target = backPredictiveHandler;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // A true flag forces alpha 1; otherwise the Function0's number is used, so 0.5 gives
            // alpha 0.5.
            case 1:
                ((GraphicsLayerScope) value).setAlpha(this.flag ? 1.0f : ((Number) ((Function0) this.target).invoke()).floatValue());
                return Unit.INSTANCE;
            default:
                BackPredictiveHandler backPredictiveHandler = (BackPredictiveHandler) this.target;
                Owner owner = (Owner) value;
                backPredictiveHandler.setEnabledState(this.flag);
                // Kind 1 makes BackAction.resetState call setEnabledState(false) on this handler.
                return new BackAction(owner, backPredictiveHandler, 1);
        }
    }

    public LambdaAction(Function0 function0, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.target = function0;
    }
}
