/*
 * Composable lambdas for the membership badge, chosen by kind. Kind 1, which the one-argument
 * constructor sets, draws a padded row with an icon, a 4 spacer and a label, styled one way for
 * pro users and another for free users. Kind 0 calls ChatUiKt.MembershipBadge, and any other kind
 * calls StatusBadgeKt.StatusBadge. Both calls pass the captured isPro and the received composer.
 */
package app.chat.ui;

import club.dorvevex.linva.R;

import app.ui.badge.ProIconKt;
import app.ui.common.StatusBadgeKt;

import app.sheet.e6_2;
import app.sheet.u1_2;

import v.b2_2;
import v.c2_2;
import v.g2_2;

import y0.o1_2;
import y0.u2_2;

public final class MembershipBadgeLambda implements tb.e_2 {
    public final int kind;
    public final boolean isPro;

    /**
     * The leading int is ignored and kind comes from the second argument, so any value other than
     * 0 or 1 leads to StatusBadge.
     */
    public MembershipBadgeLambda(int ignored, int kind, boolean isPro) {
        this.kind = kind;
        this.isPro = isPro;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        gb.g0_2 unit = gb.g0_2.a;
        boolean isPro = this.isPro;
        switch (kind) {
            case 0:
                {
                    y0.k_2 composer = (y0.k_2) obj;
                    ((Integer) obj2).getClass();
                    // The restart branches use fixed masks from y0.q_2.G rather than the incoming
                    // Integer, which is only cast.
                    ChatUiKt.MembershipBadge(isPro, composer, y0.q_2.G(7));
                    return unit;
                }
            case 1:
                {
                    y0.k_2 composer = (y0.k_2) obj;
                    int changed = (Integer) obj2;
                    // shouldRender is false only when changed & 3 equals 2. If composerImpl.R then
                    // returns false, the else branch calls U() and draws nothing.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        y0.a1_2 traceMarker = y0.l_2.a;
                        p1.d_2.Companion.getClass();
                        p1.p_2 modifier = p1.s_2.Companion;
                        // spacing 11 is both the first padding value of the row and the size of
                        // the pro icon; the free icon uses 12 instead.
                        float spacing = 11;
                        p1.s_2 paddedModifier = v.d_2.w(modifier, spacing, 6);
                        c2_2 rowPolicy = b2_2.a(v.k_2.a, p1.b_2.l, composer, 48);
                        int compositeKey = Long.hashCode(composerImpl.T);
                        o1_2 localMap = composerImpl.m();
                        p1.s_2 materializedModifier = p1.a_2.c(paddedModifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 nodeFactory = p2.g_2.b;
                        composerImpl.d0();
                        // Node sequence: d0, then the factory call or n0 depending on
                        // composerImpl.S, then policy, local map, key, applyKey and modifier. The
                        // q(true) at the end of the branch closes it.
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(rowPolicy, p2.g_2.f, composer);
                        y0.q_2.E(localMap, p2.g_2.e, composer);
                        y0.q_2.E(compositeKey, p2.g_2.g, composer);
                        y0.q_2.A(composer, p2.g_2.h);
                        y0.q_2.E(materializedModifier, p2.g_2.d, composer);
                        // isPro is tested in three separate places: icon, label and colour. Each
                        // branch opens a group with its own key and closes it with q(false), so
                        // the groups stay balanced either way.
                        if (isPro) {
                            composerImpl.a0(308079880);
                            p1.s_2 iconModifier = g2_2.j(modifier, spacing);
                            ProIconKt.ProIcon(54, w1.m0_2.d(4294828103L), iconModifier, composer);
                            composerImpl.q(false);
                        } else {
                            composerImpl.a0(308334204);
                            c2.h_2 icon = f5.i_2.t();
                            u2_2 colorSchemeLocal = u0.r0_2.a;
                            long tint = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s;
                            // The free icon has a null content description; the label next to it
                            // supplies the text.
                            u1_2.b(icon, null, g2_2.j(modifier, 12), tint, composer, 432, 0);
                            composerImpl.q(false);
                        }
                        v.d_2.e(g2_2.n(modifier, 4), composer);
                        String label;
                        if (isPro) {
                            composerImpl.a0(308855112);
                            composerImpl.q(false);
                            // The pro label is a fixed literal, while the free label is read from
                            // R.string.account_free_member.
                            label = "PRO";
                        } else {
                            composerImpl.a0(1533981548);
                            label = r0.f_2.o(R.string.account_free_member, composer);
                            composerImpl.q(false);
                        }
                        long fontSize = da.a_2.u(11);
                        e3.b0_2.Companion.getClass();
                        e3.b0_2 fontWeight = e3.b0_2.h;
                        long textColor;
                        if (isPro) {
                            composerImpl.a0(1533988133);
                            composerImpl.q(false);
                            w1.a0_2.Companion.getClass();
                            // Pro text uses w1.a0_2.c. Free text uses colour-scheme field s, the
                            // same as the free icon's tint.
                            textColor = w1.a0_2.c;
                        } else {
                            composerImpl.a0(1533989328);
                            u2_2 colorSchemeLocal = u0.r0_2.a;
                            textColor = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s;
                            composerImpl.q(false);
                        }
                        // The label is drawn at font size 11 with weight e3.b0_2.h.
                        e6_2.b(label, null, textColor, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            default:
                {
                    y0.k_2 composer = (y0.k_2) obj;
                    ((Integer) obj2).getClass();
                    StatusBadgeKt.StatusBadge(isPro, composer, y0.q_2.G(49));
                    return unit;
                }
        }
    }

    public MembershipBadgeLambda(boolean isPro) {
        this.kind = 1;
        this.isPro = isPro;
    }
}
