/*
 * Routes a call to one of three composables by kind: 0 calls PracticeScreen.SparkleBurst, 1 calls
 * PracticeScreen.SparkleBurstAlt, and any other value calls StatsScreenKt.StreakSummary.
 */
package app.practice;

import ui.stats.StatsScreenKt;

public final class PageActionHandler implements tb.e_2 {
    public final int kind;
    public final int $index;
    public final int $mask;

    /**
     * This constructor always sets kind to 2, so its instances take the default branch to
     * StreakSummary.
     */
    public PageActionHandler(int $index, int $mask, int flags) {
        this.kind = 2;
        this.$index = $index;
        this.$mask = $mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        y0.k_2 composer = (y0.k_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changed.intValue();
                // In both sparkle branches $mask is ORed with 1 and passed as flags. The default
                // branch instead passes $mask as an ordinary argument and uses G(1).
                int updatedFlags = y0.q_2.G($mask | 1);
                PracticeScreen.SparkleBurst($index, updatedFlags, composer);
                break;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = y0.q_2.G($mask | 1);
                PracticeScreen.SparkleBurstAlt($index, updatedFlags, composer);
                break;
            }
            default: {
                changed.getClass();
                int updatedFlags = y0.q_2.G(1);
                StatsScreenKt.StreakSummary($index, $mask, composer, updatedFlags);
                break;
            }
        }
        return gb.g0_2.a;
    }

    public PageActionHandler(int $index, int $mask, int kind, byte marker) {
        this.kind = kind;
        this.$index = $index;
        this.$mask = $mask;
    }
}
