package app.placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Composable callback wrapper lambdas */
public final class ConditionalActionLambda implements Function0 {
    public final boolean enabled;
    public final Function1 action;
    public final int value;

    public ConditionalActionLambda(int value, Function1 action, boolean enabled) {
        this.enabled = enabled;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // When disabled, the action is never invoked, but Unit is returned either way.
        if (enabled) {
            action.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
