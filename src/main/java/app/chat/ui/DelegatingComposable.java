/*
 * Wraps one of two composable calls in a two-argument lambda. kind 0 forwards a title, detail,
 * delay and callback to ChatScreenKt.InfoCard. kind 1 forwards a delay, two view models and a
 * callback to MaterialItemViews.practiceScreen. first and second are untyped, and invoke casts
 * them back according to kind.
 */
package app.chat.ui;

import app.practice.MaterialListViewModel;
import app.practice.MaterialItemViews;
import app.practice.PracticeViewModel;

public final class DelegatingComposable implements tb.e_2 {
    public final long delay;
    public final Object first;
    public final Object second;
    public final tb.a_2 callback;

    public final int kind;

    public DelegatingComposable(String title, String detail, long delay, tb.a_2 callback, int kind) {
        // Only the constructor that runs sets kind, 0 here and 1 in the other, whatever the kind
        // argument holds.
        this.kind = 0;
        this.first = title;
        this.second = detail;
        this.delay = delay;
        this.callback = callback;
    }

    public DelegatingComposable(long delay, MaterialListViewModel vmFirst, PracticeViewModel vmSecond, tb.a_2 callback, int kind) {
        this.kind = 1;
        this.delay = delay;
        this.first = vmFirst;
        this.second = vmSecond;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                y0.k_2 composer2 = (y0.k_2) composer;
                String title = (String) this.first;
                String detail = (String) this.second;
                ((Number) i).intValue();
                int i2 = y0.q_2.G(1);
                ChatScreenKt.InfoCard(title, detail, this.delay, this.callback, composer2, i2);
                return gb.g0_2.a;
            default:
                y0.k_2 composer3 = (y0.k_2) composer;
                ((Number) i).intValue();
                int i3 = y0.q_2.G(577);
                MaterialListViewModel vm1 = (MaterialListViewModel) this.first;
                PracticeViewModel vm2 = (PracticeViewModel) this.second;
                MaterialItemViews.practiceScreen(this.delay, vm1, vm2, this.callback, composer3, i3);
                return gb.g0_2.a;
        }
    }
}
