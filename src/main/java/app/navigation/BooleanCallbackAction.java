package app.navigation;

import gb.g0_2;

/**
 * When invoked, calls block with (state, enabled) and returns g0_2.a.
 */
public final class BooleanCallbackAction implements tb.a_2
{
    public final int type;
    public final tb.e_2 block;
    public final NavDestination state;
    public final boolean enabled;

    public BooleanCallbackAction(tb.e_2 block, NavDestination state, boolean enabled, int type) {
        this.type = type;
        this.block = block;
        this.state = state;
        this.enabled = enabled;
    }
    @Override
    public final Object invoke() {
        // Both cases make the same call, so type does not change behaviour. enabled is boxed to a
        // Boolean for the call.
        switch (type) {
            case 0:
                Boolean enabled = this.enabled;
                this.block.invoke(state, enabled);
                break;
            default:
                Boolean enabled2 = this.enabled;
                this.block.invoke(state, enabled2);
                break;
        }
        return g0_2.a;
    }
}
