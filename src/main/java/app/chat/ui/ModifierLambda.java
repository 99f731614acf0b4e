/*
 * Composable callback that holds a modifier and a variant and ignores its int argument. Variant 0
 * draws WaveDrawing.Wave with flags from updateChangedFlags(55), and every other variant draws
 * ResourceViews.Placeholder with flags from updateChangedFlags(1).
 */
package app.chat.ui;

import core.Unit;
import functions.BinaryFunction;
import resources.ResourceViews;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

public final class ModifierLambda implements BinaryFunction {
    public final int variant;
    public final Modifier modifier;

    public ModifierLambda(Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                WaveDrawing.Wave(this.modifier, composer, ComposerUtils.updateChangedFlags(55));
                break;
            default:
                ResourceViews.Placeholder(this.modifier, composer, ComposerUtils.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
