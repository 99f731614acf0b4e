/*
 * Composable content with two kinds, selected by which constructor ran. Kind 0 calls
 * HomeScreenKt.StatusLabel with y0.q_2.G(1) and count as separate arguments. Kind 1 calls
 * StatsScreenKt.StatCard and folds count into the G argument instead. Both kinds pass the
 * timestamp field as a long.
 */
package app.home;

import functions.Function2;

import kotlin.Unit;

import c2.h_2;

import ui.stats.StatsScreenKt;

import runtime.Composer;

public final class TextFieldContent implements Function2 {
    public final int kind;  // 0 = status label, 1 = stat card
    public final long timestamp;
    public final h_2 icon;
    public final String title;
    public final String subtitle;
    public final int count;

    public TextFieldContent(h_2 icon, String title, String subtitle, long timestamp, int tag, int count) {
        this.kind = 0;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * The two constructors are told apart by where the long sits; this one, with timestamp second,
     * sets kind 1.
     */
    public TextFieldContent(h_2 icon, long timestamp, String title, String subtitle, int count) {
        this.kind = 1;
        this.icon = icon;
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                long outlineVariant = timestamp;
                int tag = y0.q_2.G(1);
                HomeScreenKt.StatusLabel(icon, title, subtitle, outlineVariant, composer, tag, count);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                long outlineVariant = timestamp;
                // Setting the low bit turns a count of 4 into 5, while a count of 5 stays 5.
                int tag = y0.q_2.G(count | 1);
                StatsScreenKt.StatCard(icon, outlineVariant, title, subtitle, composer, tag);
                return Unit.INSTANCE;
            }
        }
    }
}
