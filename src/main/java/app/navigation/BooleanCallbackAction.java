/*
 * Wraps a two-argument callback together with a stored Section and boolean, so it can run later
 * with no arguments. invoke passes that pair to block and returns Unit.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * When invoked, calls block with (state, enabled) and returns Unit.
 */
public final class BooleanCallbackAction implements Function0
{
    /**
     * Both switch branches in invoke make the same call, so every value of type behaves
     * identically.
     */
    public final int type;
    public final Function2 block;
    public final Section state;
    public final boolean enabled;

    public BooleanCallbackAction(Function2 block, Section state, boolean enabled, int type) {
        this.type = type;
        this.block = block;
        this.state = state;
        this.enabled = enabled;
    }
    @Override
    public final Object invoke() {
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
        return Unit.INSTANCE;
    }
}
