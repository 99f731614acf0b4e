/*
 * Calls ChatUiKt.ActionButton again with the arguments captured at construction and the composer
 * passed in, so the button can be composed again from the same inputs. The second invoke argument
 * is only cast to Integer and is otherwise ignored.
 */
package app.chat.ui;

public final class IconRowLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final long tint;
    public final boolean enabled;
    public final boolean selected;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public IconRowLambda(androidx.compose.ui.graphics.vector.ImageVector icon, long tint, boolean enabled, boolean selected, String label, kotlin.jvm.functions.Function0 onClick, int flags, int changedFlags, int defaultFlags) {
        this.icon = icon;
        this.tint = tint;
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0, Compose's force bit, is set on the stored changed mask before it goes through
        // updateChangedFlags. flags and defaultFlags are passed through unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ChatUiKt.ActionButton(this.icon, this.tint, this.enabled, this.selected, this.label, this.onClick, this.flags, composer, changed, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
