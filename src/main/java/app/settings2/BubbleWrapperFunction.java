/*
 * Holds every argument of one SettingsScreenKt.SettingsItem call and replays that call each time
 * invoke receives a composer. The constructor copies the eleven values into final fields, and
 * nothing changes them afterwards, so every invoke passes the same title, colors, flags and
 * onClick. invoke requires a non-null Integer as its second argument, then calls SettingsItem with
 * the first mask adjusted and the second passed through unchanged.
 */
package app.settings2;

import gb.g0_2;

import y0.q_2;

public final class BubbleWrapperFunction implements tb.e_2 {
    public final String $title$inlined;
    public final String $description$inlined;
    public final c2.h_2 $icon$inlined;
    public final long $containerColor$inlined;
    public final boolean $enabled$inlined;
    public final long $contentColor$inlined;
    public final boolean $visible$inlined;
    public final boolean $checked$inlined;
    public final tb.a_2 $onClick$inlined;
    public final int $$dirty$inlined;
    public final int $$dirty1$inlined;

    public BubbleWrapperFunction(String title, String description, c2.h_2 icon, long containerColor, boolean enabled, long contentColor, boolean visible, boolean checked, tb.a_2 onClick, int dirty, int dirty1) {
        this.$title$inlined = title;
        this.$description$inlined = description;
        this.$icon$inlined = icon;
        this.$containerColor$inlined = containerColor;
        this.$enabled$inlined = enabled;
        this.$contentColor$inlined = contentColor;
        this.$visible$inlined = visible;
        this.$checked$inlined = checked;
        this.$onClick$inlined = onClick;
        this.$$dirty$inlined = dirty;
        this.$$dirty1$inlined = dirty1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // The value of changedArg is discarded and only the captured mask is used, with bit 0
        // forced on before q_2.G. For example, a stored 6 becomes 7, and a stored 7 stays 7.
        int updatedChanged = q_2.G($$dirty$inlined | 1);
        SettingsScreenKt.SettingsItem($title$inlined, $description$inlined, this.$icon$inlined, $containerColor$inlined, $enabled$inlined, $contentColor$inlined, $visible$inlined, $checked$inlined, $onClick$inlined, composer, updatedChanged, $$dirty1$inlined);
        return g0_2.a;
    }
}
