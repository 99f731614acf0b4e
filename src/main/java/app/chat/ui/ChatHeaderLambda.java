package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Replays WaveDrawing.spinner with its captured arguments. The stored flags are ORed with 1 before
 * being passed on, so the lowest bit is always set.
 */
public final class ChatHeaderLambda implements Function2 {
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
        WaveDrawing.spinner(this.enabled, this.tint, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
