/*
 * Two-argument callback that lays out one result card as nested node groups. An outer column holds
 * a header row and, after a spacer, a controls row. The header row has the text, a spacer, a
 * latest badge only when isLatest is true, another spacer and a delete box whose modifier carries
 * onDelete. The controls row has a play box carrying onPlay, a spacer, and then either the score
 * as a whole number or a dash. The captured color goes to the badge, the play box through
 * w1.a0_2.b with 0.12, the play icon and scores from 70 up to but not including 85.
 */
package app.practice;

import club.dorvevex.linva.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.sheet.e6_2;

public final class ShadowResultCard implements Function2 {
    public final String text;
    public final boolean isLatest;
    public final long color;
    public final Function0 onDelete;
    public final Function0 onPlay;
    public final Double score;
    public final boolean isPlaying;

    public ShadowResultCard(String text, boolean isLatest, long color, Function0 onDelete, Function0 onPlay, Double score, boolean isPlaying) {
        this.text = text;
        this.isLatest = isLatest;
        this.color = color;
        this.onDelete = onDelete;
        this.onPlay = onPlay;
        this.score = score;
        this.isPlaying = isPlaying;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        y0.k_2 composer = (y0.k_2) arg1;
        int intValue = (Integer) arg2;
        // The flag word is split before R: 2 gives changed false and flags 0, while 3 gives true
        // and 1. When R returns false, only U runs and no group is opened.
        boolean changed = (intValue & 3) != 2;
        int flags = intValue & 1;
        y0.g0_2 composerImpl = (y0.g0_2) composer;
        n5.i0_2 canvasScope = composerImpl.a_4;
        if (composerImpl.R(flags, changed)) {
            y0.a1_2 key = y0.l_2.a;
            p1.p_2 companion = p1.s_2.Companion;

            // Outer column
            p1.s_2 columnModifier = v.d_2.v(companion, 12);
            v.e_2 vertical = v.k_2.c;
            p1.d_2.Companion.getClass();
            v.y_2 columnPolicy = v.w_2.a(vertical, p1.b_2.n, composer, 0);
            // Every group below repeats this order: hash from composerImpl.T, local map from m,
            // materialized modifier, d0, then l(nodeFactory) or n0 depending on S, then the
            // setters. Long.hashCode folds the long into an int as (int)(v ^ (v >>> 32)).
            int columnHash = Long.hashCode(composerImpl.T);
            y0.o1_2 columnLocalMap = composerImpl.m();
            p1.s_2 columnMaterialized = p1.a_2.c(columnModifier, composer);
            p2.h_2.Companion.getClass();
            // nodeFactory and the setters read here are reused by all five groups in this method.
            p2.f_2 nodeFactory = p2.g_2.b;
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            p2.e_2 setPolicy = p2.g_2.f;
            y0.q_2.E(columnPolicy, setPolicy, composer);
            p2.e_2 setLocalMap = p2.g_2.e;
            y0.q_2.E(columnLocalMap, setLocalMap, composer);
            // The key hash is boxed for E. The other groups do this step and the A call through
            // android.support.v4.media.session.a_2.t instead.
            Integer columnKeyHash = columnHash;
            p2.e_2 setKeyHash = p2.g_2.g;
            y0.q_2.E(columnKeyHash, setKeyHash, composer);
            p2.d_2 initKeyHash = p2.g_2.h;
            y0.q_2.A(composer, initKeyHash);
            p2.e_2 setModifier = p2.g_2.d;
            y0.q_2.E(columnMaterialized, setModifier, composer);

            // Header row
            v.c_2 horizontal = v.k_2.a;
            p1.h_2 centerVertically = p1.b_2.l;
            v.c2_2 headerPolicy = v.b2_2.a(horizontal, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composerImpl.T);
            y0.o1_2 headerLocalMap = composerImpl.m();
            p1.s_2 headerMaterialized = p1.a_2.c(companion, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            y0.q_2.E(headerPolicy, setPolicy, composer);
            y0.q_2.E(headerLocalMap, setLocalMap, composer);
            android.support.v4.media.session.a_2.t(headerHash, composer, setKeyHash, composer, initKeyHash);
            y0.q_2.E(headerMaterialized, setModifier, composer);

            // da.a_2.u takes the literal sizes: 11 here, 9 for the badge, 28 for a score and 20
            // for the dash.
            long textSize = da.a_2.u(11);
            y0.u2_2 colorSchemeLocal = u0.r0_2.a;
            // The same s field of the colour scheme also goes to the delete icon and the dash, so
            // all three share one colour.
            long secondaryColor = ((u0.p0_2) composerImpl.k(colorSchemeLocal)).s;
            e6_2.b(this.text, null, secondaryColor, textSize, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245738);

            if (!(1.0F > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero");
            }
            v.d_2.e(new v.m1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), composer);

            w1.j1_2 rectangle = w1.m0_2.b;
            boolean isLatest = this.isLatest;
            long color = this.color;
            // Each branch opens a0 with its own constant and ends with q(false), so the empty else
            // branch still keeps a matching pair. The score branches below follow the same rule.
            if (isLatest) {
                composerImpl.a0(-1424633404);
                String latestLabel = r0.f_2.o(R.string.shadow_latest, composer);
                long labelSize = da.a_2.u(9);
                e3.b0_2.Companion.getClass();
                e3.b0_2 labelWeight = e3.b0_2.h;
                w1.a0_2.Companion.getClass();
                long labelColor = w1.a0_2.c;
                // The badge modifier starts from companion with d0.e_2.a(), then takes color and
                // rectangle, then 6 and 2. The label text itself uses w1.a0_2.c.
                e6_2.b(latestLabel, v.d_2.w(p.n_2.f(t1.j_2.c(companion, d0.e_2.a()), color, rectangle), 6, 2), labelColor, labelSize, labelWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056);
                composerImpl.q(false);
            } else {
                composerImpl.a0(-1424325326);
                composerImpl.q(false);
            }

            v.d_2.e(v.g2_2.n(companion, 4), composer);

            // Delete button
            p1.s_2 deleteSize = v.g2_2.j(companion, 26);
            d0.d_2 circle = d0.e_2.a;
            // onDelete is combined with the modifier only after the 26 size and the circle shape.
            p1.s_2 deleteModifier = p.n_2.k(t1.j_2.c(deleteSize, circle), false, null, this.onDelete, 15);
            p1.i_2 center = p1.b_2.f;
            n2.t0_2 deletePolicy = v.q_2.d(center, false);
            int deleteHash = Long.hashCode(composerImpl.T);
            y0.o1_2 deleteLocalMap = composerImpl.m();
            p1.s_2 deleteMaterialized = p1.a_2.c(deleteModifier, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            y0.q_2.E(deletePolicy, setPolicy, composer);
            y0.q_2.E(deleteLocalMap, setLocalMap, composer);
            android.support.v4.media.session.a_2.t(deleteHash, composer, setKeyHash, composer, initKeyHash);
            y0.q_2.E(deleteMaterialized, setModifier, composer);
            u0.u1_2.b(android.support.v4.media.session.c_2.m(), r0.f_2.o(R.string.shadow_delete, composer), v.g2_2.j(companion, 16), ((u0.p0_2) composerImpl.k(colorSchemeLocal)).s, composer, 384, 0);
            // Ends the delete box, and the next q(true) ends the header row. The method has five
            // d0 calls and five q(true) calls, nested like the layout, so they must be moved in
            // pairs.
            composerImpl.q(true);

            composerImpl.q(true);

            v.d_2.e(v.g2_2.d(companion, 10), composer);

            // Controls row
            v.c2_2 controlsPolicy = v.b2_2.a(horizontal, centerVertically, composer, 48);
            int controlsHash = Long.hashCode(composerImpl.T);
            y0.o1_2 controlsLocalMap = composerImpl.m();
            p1.s_2 controlsMaterialized = p1.a_2.c(companion, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            y0.q_2.E(controlsPolicy, setPolicy, composer);
            y0.q_2.E(controlsLocalMap, setLocalMap, composer);
            android.support.v4.media.session.a_2.t(controlsHash, composer, setKeyHash, composer, initKeyHash);
            y0.q_2.E(controlsMaterialized, setModifier, composer);

            // Play button
            p1.s_2 playModifier = p.n_2.k(p.n_2.f(t1.j_2.c(v.g2_2.j(companion, 38), circle), w1.a0_2.b(0.12F, color), rectangle), false, null, this.onPlay, 15);
            n2.t0_2 playPolicy = v.q_2.d(center, false);
            int playHash = Long.hashCode(composerImpl.T);
            y0.o1_2 playLocalMap = composerImpl.m();
            p1.s_2 playMaterialized = p1.a_2.c(playModifier, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            y0.q_2.E(playPolicy, setPolicy, composer);
            y0.q_2.E(playLocalMap, setLocalMap, composer);
            android.support.v4.media.session.a_2.t(playHash, composer, setKeyHash, composer, initKeyHash);
            y0.q_2.E(playMaterialized, setModifier, composer);
            // The isPlaying field picks da.a_2.r() when true and k7.e_2.p() when false. The
            // description is shadow_play in both cases.
            u0.u1_2.b(isPlaying ? da.a_2.r() : k7.e_2.p(), r0.f_2.o(R.string.shadow_play, composer), v.g2_2.j(companion, 22), color, composer, 384, 0);
            composerImpl.q(true);

            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero");
            }
            v.d_2.e(new v.m1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), composer);

            Double score = this.score;
            if (score != null) {
                composerImpl.a0(-1536055325);
                // The cast truncates toward zero, so 84.9 shows as 84. Its colour, though, comes
                // from the unrounded 84.9, which is below 85, so it gets color rather than
                // scoreHigh.
                String scoreText = String.valueOf((int) score.doubleValue());
                long scoreSize = da.a_2.u(28);
                e3.b0_2.Companion.getClass();
                e3.b0_2 scoreWeight = e3.b0_2.h;
                double doubleValue = score;
                // Score colour depends on the threshold reached
                long scoreColor = doubleValue >= 85.0 ? theme.AppColors.scoreHigh
                        : doubleValue >= 70.0 ? color
                        : doubleValue >= 55.0 ? w1.m0_2.d(4293432378L) : w1.m0_2.d(4293216333L);
                e6_2.b(scoreText, null, scoreColor, scoreSize, scoreWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                composerImpl.q(false);
            } else {
                composerImpl.a0(-1535878470);
                long dashSize = da.a_2.u(20);
                // A null score shows the dash, in the header text's colour, instead of a number.
                e6_2.b("—", null, ((u0.p0_2) composerImpl.k(colorSchemeLocal)).s, dashSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);
                composerImpl.q(false);
            }

            // Closes the controls row; the last q(true) closes the outer column.
            composerImpl.q(true);

            composerImpl.q(true);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
