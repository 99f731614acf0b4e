package app.settings2;

import gb.g0_2;

import y0.q_2;

public final class LoadingWrapperFunction implements tb.e_2 {
    public final c2.h_2 $icon$inlined;
    public final long $containerColor$inlined;
    public final int $$dirty$inlined;

    public LoadingWrapperFunction(c2.h_2 icon, long containerColor, int dirty) {
        this.$icon$inlined = icon;
        this.$containerColor$inlined = containerColor;
        this.$$dirty$inlined = dirty;
    }

    /**
     * changedArg is only unboxed, which throws on null. The stored dirty mask with bit 0 set goes
     * through q_2.G instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedChanged = q_2.G($$dirty$inlined | 1);
        SettingsScreenKt.IconLabelRow(this.$icon$inlined, this.$containerColor$inlined, composer, updatedChanged);
        return g0_2.a;
    }
}
