package app.navigation;

import gb.g0_2;

import m7.l0_2;

import w1.l1_2;

/**
 * Kinds 0 to 2 expect target to be an l0_2; any other kind expects a w1.t_2. A mismatch throws
 * ClassCastException.
 */
public final class OpenTrackAction implements tb.a_2 {
    public final int kind;
    public final Object target;
    public final long trackId;

    public OpenTrackAction(int kind, long trackId, Object target) {
        this.kind = kind;
        this.target = target;
        this.trackId = trackId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The route is the prefix plus the decimal id, e.g. trackId 42 with kind 0 gives
                // "reading/42".
                m7.q_2.a((l0_2) this.target, "reading/" + this.trackId);
                return g0_2.a;
            case 1:
                m7.q_2.a((l0_2) this.target, "shadow/" + this.trackId);
                return g0_2.a;
            case 2:
                m7.q_2.a((l0_2) this.target, "practice/" + this.trackId);
                return g0_2.a;
            default:
                {
                    w1.t_2 source = (w1.t_2) this.target;
                    long id = this.trackId;
                    // This is the only branch that returns the callee's result instead of g0_2.a.
                    return ((l1_2) source).b(id);
                }
        }
    }
}
