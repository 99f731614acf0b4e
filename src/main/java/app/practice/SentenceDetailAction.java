/*
 * Calls MaterialItemViews.showSentenceItem with the captured sentence, ratio and expanded flag,
 * passing flags from y0.q_2.G(1).
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceItem;

public final class SentenceDetailAction implements tb.e_2 {
    public final int kind;
    public final SentenceItem $item;
    public final double $ratio;
    public final boolean $expanded;

    /**
     * kind chooses the switch branch in invoke.
     */
    public SentenceDetailAction(SentenceItem item, double ratio, boolean expanded, int flags, int kind) {
        this.kind = kind;
        this.$item = item;
        this.$ratio = ratio;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the identical call, so the result does not depend on kind.
        switch (kind) {
            case 0: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).getClass();
                // changedArg is only cast to check its type, and the flags passed on are always
                // G(1).
                int updatedFlags = y0.q_2.G(1);
                MaterialItemViews.showSentenceItem($item, $ratio, $expanded, composer, updatedFlags);
                break;
            }
            default: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = y0.q_2.G(1);
                MaterialItemViews.showSentenceItem($item, $ratio, $expanded, composer, updatedFlags);
                break;
            }
        }
        return gb.g0_2.a;
    }
}
