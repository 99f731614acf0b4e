package app.placement;

import gb.g0_2;
import functions.c_2;

/* Composable callback wrapper lambdas */
public final class ConditionalActionLambda implements tb.a_2 {
    public final boolean enabled;
    public final c_2 action;
    public final int value;

    public ConditionalActionLambda(int value, c_2 action, boolean enabled) {
        this.enabled = enabled;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // When disabled, the action is never invoked, but g0_2.a is returned either way.
        if (enabled) {
            action.invoke(value);
        }
        return g0_2.a;
    }
}
