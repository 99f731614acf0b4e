/*
 * Composable content callback that keeps the spinner's arguments and, each time the composer calls
 * it with a composer and an int it ignores, draws WaveDrawing.spinner again with those arguments,
 * passing updateChangedFlags of the stored flags with bit 1 forced on.
 */
package app.chat.ui;

import core.Unit;
import functions.BinaryFunction;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

public final class ChatHeaderLambda implements BinaryFunction {
    public final boolean enabled;
    public final long tint;
    public final Modifier modifier;
    public final int flags;

    public ChatHeaderLambda(boolean enabled, long tint, Modifier modifier, int flags) {
        this.enabled = enabled;
        this.tint = tint;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        WaveDrawing.spinner(this.enabled, this.tint, this.modifier, (Composer) composer, ComposerUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
