package app.chat.ui;

/**
 * Recomposition entry for IconRow. It replays all captured arguments.
 */
public final class IconRowLambda implements tb.e_2 {
    public final c2.h_2 icon;
    public final long tint;
    public final boolean enabled;
    public final boolean selected;
    public final String label;
    public final tb.a_2 onClick;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public IconRowLambda(c2.h_2 icon, long tint, boolean enabled, boolean selected, String label, tb.a_2 onClick, int flags, int changedFlags, int defaultFlags) {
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
        y0.k_2 composer = (y0.k_2) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets bit 0 forced on, e.g. 4 becomes 5. flags and defaultFlags pass
        // through unchanged.
        int changed = y0.q_2.G(this.changedFlags | 1);
        ChatUiKt.IconRow(this.icon, this.tint, this.enabled, this.selected, this.label, this.onClick, this.flags, composer, changed, this.defaultFlags);
        return gb.g0_2.a;
    }
}
