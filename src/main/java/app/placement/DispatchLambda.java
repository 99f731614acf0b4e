/*
 * Turns a two-argument callback into one of two composable calls chosen by kind: 0 calls
 * OnboardingScreensKt.showProgressDots, and any other value calls StatsScreenKt.WeekLabel, each
 * with the stored target and the composer.
 */
package app.placement;

import gb.g0_2;
import ui.stats.StatsScreenKt;
import y0.q_2;

/* Shared lambda implementations */
public final class DispatchLambda implements tb.e_2 {

    public final int target;

    public final int kind; // 0 = showProgressDots, otherwise WeekLabel

    public DispatchLambda(int target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument must be an Integer, or this cast throws ClassCastException; its
        // value is not passed on.
        Integer bits = (Integer) changed;
        bits.intValue();
        switch (kind) {
            case 0:
                int phase = q_2.G(1);
                OnboardingScreensKt.showProgressDots(target, phase, (y0.k_2) composer);
                return g0_2.a;
            default:
                int idx = q_2.G(1);
                StatsScreenKt.WeekLabel(target, idx, (y0.k_2) composer);
                return g0_2.a;
        }
    }
}
