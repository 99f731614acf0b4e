/*
 * Calls ChatUiKt.SettingsItem again with the five captured values and the received composer; the
 * Integer argument is only cast.
 */
package app.chat.ui;

public final class SettingsItemLambda implements tb.e_2 {
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final boolean expanded;
    public final int modifierFlags;

    public SettingsItemLambda(String title, String subtitle, boolean selected, boolean enabled, boolean expanded, int modifierFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.expanded = expanded;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        y0.k_2 composer = (y0.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on modifierFlags before y0.q_2.G, so a stored mask of 4 is passed as G(5).
        int changed = y0.q_2.G(this.modifierFlags | 1);
        ChatUiKt.SettingsItem(this.title, this.subtitle, this.selected, this.enabled, this.expanded, composer, changed);
        return gb.g0_2.a;
    }
}
