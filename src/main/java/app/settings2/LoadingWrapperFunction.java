/*
 * Replays a SettingsScreenKt.IconLabelRow call with a captured icon and container color each time
 * it is invoked with a composer, and returns Unit.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingWrapperFunction implements Function2 {
    public final ImageVector $icon$inlined;
    public final long $containerColor$inlined;
    /**
     * Changed-flags mask captured at construction; invoke never modifies it, so every call starts
     * from the same value.
     */
    public final int $$dirty$inlined;

    public LoadingWrapperFunction(ImageVector icon, long containerColor, int dirty) {
        this.$icon$inlined = icon;
        this.$containerColor$inlined = containerColor;
        this.$$dirty$inlined = dirty;
    }

    /**
     * changedArg is only unboxed, which throws on null. The stored dirty mask with bit 0 set goes
     * through updateChangedFlags instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, a stored mask of 0b110 enters updateChangedFlags as 0b111.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags($$dirty$inlined | 1);
        SettingsScreenKt.IconLabelRow(this.$icon$inlined, this.$containerColor$inlined, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
