/*
 * Adapts IconPainter.paintIcon to a Function2 that takes a composer and flags. Each invoke paints
 * the stored Icon through the stored owner with flags from y0.q_2.G(49) and returns Unit. Both
 * kind branches do the same work.
 */
package app.ui3;

import android.graphics.drawable.Icon;

import gb.Unit;

import functions.Function2;

import y0.Composer;

public final class IconContentLambda implements Function2 {
    public final int kind;
    public final IconPainter owner;
    public final Icon icon;

    /**
     * kind selects the branch in invoke.
     */
    public IconContentLambda(IconPainter owner, Icon icon, /* unused */ int ignored, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        Composer composer_0 = (Composer) composer;

        ((Integer) value).intValue();
        switch (this.kind) {
            case 0: {
                int changedFlags = y0.q_2.G(49);
                owner.paintIcon(icon, composer_0, changedFlags);
                break;
            }
            default: {
                int changedFlags = y0.q_2.G(49);
                owner.paintIcon(icon, composer_0, changedFlags);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
