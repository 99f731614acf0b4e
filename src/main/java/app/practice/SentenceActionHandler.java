/*
 * Calls one of two sentence-row composables with the same captured sentence, index, selected,
 * enabled and visible flags, and click callbacks. The constructor used decides which one is
 * called. The one taking the SentenceItem first sets kind 0 and goes to
 * MaterialItemViews.sentenceRow. The one taking the index first sets kind 1 and goes to
 * PlaybackScreensKt.SentenceItemRow.
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceItem;

public final class SentenceActionHandler implements tb.e_2 {
    public final int kind;
    public final SentenceItem $item;
    public final int $index;
    public final boolean $selected;
    public final boolean $enabled;
    public final boolean $visible;
    public final tb.a_2 $onClick;
    public final tb.a_2 $onLongClick;
    public final int $changedFlags;

    /**
     * Switching to the other constructor changes the target composable, even though the stored
     * fields are the same.
     */
    public SentenceActionHandler(SentenceItem item, int index, boolean selected, boolean enabled, boolean visible, tb.a_2 onClick, tb.a_2 onLongClick, int changedFlags) {
        this.kind = 0;
        this.$item = item;
        this.$index = index;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$changedFlags = changedFlags;
    }

    public SentenceActionHandler(int index, SentenceItem item, boolean selected, boolean enabled, boolean visible, tb.a_2 onClick, tb.a_2 onLongClick, int changedFlags) {
        this.kind = 1;
        this.$index = index;
        this.$item = item;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).intValue();
                // $changedFlags is ORed with 1 before the call to y0.q_2.G, so bit 1 is always set
                // in the value passed to it; for example, 6 becomes 7.
                int updatedFlags = y0.q_2.G($changedFlags | 1);
                MaterialItemViews.sentenceRow($index, updatedFlags, $item, $onClick, $onLongClick, composer, $selected, $enabled, $visible);
                break;
            }
            default: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = y0.q_2.G($changedFlags | 1);
                PlaybackScreensKt.SentenceItemRow($index, updatedFlags, $item, $onClick, $onLongClick, composer, $selected, $enabled, $visible);
                break;
            }
        }
        return gb.g0_2.a;
    }
}
