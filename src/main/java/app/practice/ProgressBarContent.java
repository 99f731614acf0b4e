/*
 * Calls MaterialItemViews.WaveformOrStatus with the captured levels, sentences, progress, enabled
 * flag and modifier, using flags from y0.q_2.G(24577).
 */
package app.practice;

import java.util.List;

public final class ProgressBarContent implements tb.e_2 {
    /**
     * The array is kept by reference, so writes made to it after construction are seen on the next
     * invoke.
     */
    public final float[] $levels;
    public final List $sentences;
    public final float $progress;
    public final boolean $enabled;
    public final p1.s_2 $modifier;

    public ProgressBarContent(float[] levels, List sentences, float progress, boolean enabled, p1.s_2 modifier, int kind) {
        this.$levels = levels;
        this.$sentences = sentences;
        this.$progress = progress;
        this.$enabled = enabled;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg must be an Integer, or the cast above throws.
        int updatedFlags = y0.q_2.G(24577);
        MaterialItemViews.WaveformOrStatus($levels, $sentences, $progress, $enabled, $modifier, composer, updatedFlags);
        return gb.g0_2.a;
    }
}
