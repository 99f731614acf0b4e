/*
 * Two-argument callback with three variants selected by kind. Kind 0 hands threshold, y0.q_2.G(1)
 * and a w1.t0_2 state to MaterialItemViews.PlaybackProgress. Every other kind compares threshold
 * with a value read from state and, only on equality, passes the da.a_2.o() icon to u0.u1_2.b.
 * Kind 1 reads state as a y0.t2_2 holding a Number; the rest read it through h on y0.d1.
 */
package app.practice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressContentLambda implements Function2 {
    public final int kind;
    public final float threshold;
    public final Object state;

    /**
     * Produces the kind 0 variant whatever int is passed as kind.
     */
    public ProgressContentLambda(w1.t0_2 state, float v, int kind) {
        this.kind = 0;
        this.state = state;
        this.threshold = v;
    }

    /**
     * The kind is stored as given, and any value other than 0 or 1 reaches the default branch, so
     * state must then be a y0.d1.
     */
    public ProgressContentLambda(float threshold, y0.t2_2 state, int kind) {
        this.kind = kind;
        this.threshold = threshold;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        float threshold = this.threshold;
        switch (kind) {
            case 0:
                y0.k_2 composer = (y0.k_2) arg1;
                ((Number) arg2).intValue();
                MaterialItemViews.PlaybackProgress(threshold, y0.q_2.G(1), (w1.t0_2) state, composer);
                return unit;
            case 1:
                y0.k_2 composer2 = (y0.k_2) arg1;
                int intValue = (Integer) arg2;
                y0.g0_2 composerImpl = (y0.g0_2) composer2;
                if (composerImpl.R(intValue & 1, (intValue & 3) != 2)) {
                    y0.a1_2 key = y0.l_2.a;
                    // Exact float equality: a threshold of 1.25 matches a state of exactly 1.25,
                    // but not 1.2500001.
                    if (threshold == ((Number) ((y0.t2_2) state).getValue()).floatValue()) {
                        // Each branch opens a0 with its own constant and closes with q(false), so
                        // the else branch keeps a matching pair even though it emits nothing.
                        composerImpl.a0(-1705547643);
                        u0.u1_2.b(da.a_2.o(), null, null, ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a, composerImpl, 48, 4);
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-1332254059);
                        composerImpl.q(false);
                    }
                } else {
                    composerImpl.U();
                }
                return unit;
            default:
                y0.k_2 composer3 = (y0.k_2) arg1;
                int intValue2 = (Integer) arg2;
                y0.g0_2 composerImpl2 = (y0.g0_2) composer3;
                if (composerImpl2.R(intValue2 & 1, (intValue2 & 3) != 2)) {
                    y0.a1_2 key2 = y0.l_2.a;
                    if (threshold == ((y0.d1) state).h()) {
                        composerImpl2.a0(1234206711);
                        u0.u1_2.b(da.a_2.o(), null, null, ((u0.p0_2) composerImpl2.k(u0.r0_2.a)).a, composerImpl2, 48, 4);
                        composerImpl2.q(false);
                    } else {
                        composerImpl2.a0(-394186145);
                        composerImpl2.q(false);
                    }
                } else {
                    composerImpl2.U();
                }
                return unit;
        }
    }
}
