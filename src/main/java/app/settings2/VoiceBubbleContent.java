/*
 * Emits nested blocks for a single bubble from the seven captured fields. The outer column holds a
 * row and, after it, an optional chip row with an Active marker. The row holds an avatar box (the
 * icon character over a gradient circle, plus a badge when isOutgoing), a text block with the time
 * and an optional caption, and a round button. isOutgoing also chooses the button's fill and
 * border brushes. The fields are fixed at construction and read on every call, and every block and
 * group opened during a render is closed before invoke returns.
 */
package app.settings2;

import app.chat.ui.MembershipBadgeLambda;

import app.navigation.ChatContentLambda;

import app.practice.LabelledTextLambda;

import app.theme.BrandColors;

import e3.b0_2;

import n2.t0_2;

import n5.i0_2;

import app.ui4.n_2;

import p1.p_2;
import p1.s_2;

import app.sheet.e6_2;
import app.sheet.k5_2;
import app.sheet.p0_2;
import app.sheet.r0_2;
import app.sheet.u1_2;

import v.b2_2;
import v.c2_2;
import v.g2_2;
import v.m1_2;
import v.w_2;
import v.y_2;

import w1.a0_2;
import w1.m0_2;
import w1.q1_2;
import w1.t_2;

import y0.a1_2;
import y0.g0_2;
import y0.l_2;
import y0.o1_2;
import y0.q_2;
import y0.u2_2;

public final class VoiceBubbleContent implements tb.e_2 {
    public final String primaryText;
    public final String secondaryText;
    public final boolean isOutgoing;
    public final char icon;
    public final String time;
    public final String caption;
    public final String tag;

    public VoiceBubbleContent(String primaryText, String secondaryText, boolean isOutgoing, char icon, String time, String caption, String tag) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.isOutgoing = isOutgoing;
        this.icon = icon;
        this.time = time;
        this.caption = caption;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        // Unboxing throws NullPointerException when changedArg is null.
        int changed = (Integer) changedArg;
        // Only the low two bits of changed decide these values: 2 gives hasChanges false and
        // forceBit 0, 3 gives true and 1, and 0 gives true and 0.
        boolean hasChanges = (changed & 3) != 2;
        int forceBit = changed & 1;
        g0_2 composerImpl = (g0_2) composer;
        i0_2 applier = composerImpl.a_4;
        // When R returns false, none of the blocks below are emitted and only U() runs in the else
        // branch.
        if (composerImpl.R(forceBit, hasChanges)) {
            a1_2 empty = l_2.a;
            p_2 modifier = s_2.Companion;
            s_2 columnModifier = v.d_2.v(g2_2.c(modifier, 1.0F), 16);
            float largeGap = 14;
            v.h_2 columnArrangement = v.k_2.g(largeGap);
            p1.d_2.Companion.getClass();
            p1.g_2 alignStart = p1.b_2.n;
            y_2 columnPolicy = w_2.a(columnArrangement, alignStart, composer, 6);
            // Long.hashCode folds the 64-bit T into an int as high half XOR low half; for example,
            // T = 0x100000002 gives 1 ^ 2 = 3.
            int columnKeyHash = Long.hashCode(composerImpl.T);
            o1_2 columnLocals = composerImpl.m();
            s_2 columnMaterialized = p1.a_2.c(columnModifier, composer);
            p2.h_2.Companion.getClass();
            p2.f_2 nodeFactory = p2.g_2.b;
            // Every block in invoke opens with this same sequence: d0(), then l(nodeFactory) when
            // S is true or n0() otherwise, then the policy, locals, key hash and modifier stored
            // with the matching p2.g_2 constants. Each opening is paired with a later q(true),
            // nested like brackets, so inner blocks close before the outer column.
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            p2.e_2 setMeasurePolicy = p2.g_2.f;
            q_2.E(columnPolicy, setMeasurePolicy, composer);
            p2.e_2 setLocals = p2.g_2.e;
            q_2.E(columnLocals, setLocals, composer);
            Integer columnKey = columnKeyHash;
            p2.e_2 setKeyHash = p2.g_2.g;
            q_2.E(columnKey, setKeyHash, composer);
            p2.d_2 keyHashUpdater = p2.g_2.h;
            q_2.A(composer, keyHashUpdater);
            p2.e_2 setModifier = p2.g_2.d;
            q_2.E(columnMaterialized, setModifier, composer);
            s_2 rowModifier = g2_2.c(modifier, 1.0F);
            v.c_2 rowArrangement = v.k_2.a;
            p1.h_2 centerVertically = p1.b_2.l;
            c2_2 rowPolicy = b2_2.a(rowArrangement, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composerImpl.T);
            o1_2 rowLocals = composerImpl.m();
            s_2 rowMaterialized = p1.a_2.c(rowModifier, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            q_2.E(rowPolicy, setMeasurePolicy, composer);
            q_2.E(rowLocals, setLocals, composer);
            android.support.v4.media.session.a_2.t(rowKeyHash, composer, setKeyHash, composer, keyHashUpdater);
            q_2.E(rowMaterialized, setModifier, composer);
            t0_2 avatarBoxPolicy = v.q_2.d(p1.b_2.j, false);
            int avatarBoxKeyHash = Long.hashCode(composerImpl.T);
            o1_2 avatarBoxLocals = composerImpl.m();
            s_2 avatarBoxMaterialized = p1.a_2.c(modifier, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            q_2.E(avatarBoxPolicy, setMeasurePolicy, composer);
            q_2.E(avatarBoxLocals, setLocals, composer);
            android.support.v4.media.session.a_2.t(avatarBoxKeyHash, composer, setKeyHash, composer, keyHashUpdater);
            q_2.E(avatarBoxMaterialized, setModifier, composer);
            // Avatar: circle with a gradient ring and a gradient fill.
            s_2 avatarSized = g2_2.j(modifier, 58);
            d0.d_2 circle = d0.e_2.a;
            s_2 avatarClipped = t1.j_2.c(avatarSized, circle);
            w1.s_2 brushes = t_2.Companion;
            a0_2[] fillColors = new a0_2[2];
            a0_2[] ringColors = new a0_2[3];
            long primaryColor = BrandColors.primary;
            ringColors[0] = new a0_2(primaryColor);
            long secondaryColor = BrandColors.secondary;
            ringColors[1] = new a0_2(secondaryColor);
            long ringAccent = m0_2.d(4287323382L);
            ringColors[2] = new a0_2(ringAccent);
            // The ring brush gets three stops (primary, secondary and a literal color), while the
            // fill gets two (primary and secondary). The modifier is clipped to the circle again
            // after v.d_2.v with 2.5, and avatarFill is built on top of avatarRing.
            s_2 avatarRing = t1.j_2.c(v.d_2.v(n_2.e(avatarClipped, w1.s_2.b(brushes, vb.a_2.F(ringColors)), null, 6), (float) 2.5), circle);
            fillColors[0] = new a0_2(primaryColor);
            fillColors[1] = new a0_2(secondaryColor);
            s_2 avatarFill = n_2.e(avatarRing, w1.s_2.b(brushes, vb.a_2.F(fillColors)), null, 6);
            p1.i_2 center = p1.b_2.f;
            t0_2 avatarPolicy = v.q_2.d(center, false);
            int avatarKeyHash = Long.hashCode(composerImpl.T);
            o1_2 avatarLocals = composerImpl.m();
            s_2 avatarMaterialized = p1.a_2.c(avatarFill, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            q_2.E(avatarPolicy, setMeasurePolicy, composer);
            q_2.E(avatarLocals, setLocals, composer);
            android.support.v4.media.session.a_2.t(avatarKeyHash, composer, setKeyHash, composer, keyHashUpdater);
            q_2.E(avatarMaterialized, setModifier, composer);
            // The icon char becomes a one-character string (for example, 'M' gives "M"), passed to
            // e6_2.b with white, da.a_2.u(22) and bold.
            String initial = String.valueOf(icon);
            long initialSize = da.a_2.u(22);
            b0_2.Companion.getClass();
            b0_2 bold = b0_2.h;
            a0_2.Companion.getClass();
            long white = a0_2.c;
            e6_2.b(initial, null, white, initialSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            // Closes the avatar block only; the avatar box stays open until the badge branch below
            // has run, so the badge lands in the same box.
            composerImpl.q(true);
            boolean outgoing = isOutgoing;
            // Each branch opens its own group key with a0 and closes it with q(false), so both
            // paths make matching calls. The outgoing path also opens and closes a nested badge
            // block inside that group.
            if (outgoing) {
                composerImpl.a0(1227781696);
                s_2 badgeModifier = n_2.f(t1.j_2.c(g2_2.j(modifier, 18), circle), m0_2.d(4294286859L), m0_2.b);
                t0_2 badgePolicy = v.q_2.d(center, false);
                int badgeKeyHash = Long.hashCode(q_2.s(composer));
                o1_2 badgeLocals = composerImpl.m();
                s_2 badgeMaterialized = p1.a_2.c(badgeModifier, composer);
                composerImpl.d0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                q_2.E(badgePolicy, setMeasurePolicy, composer);
                q_2.E(badgeLocals, setLocals, composer);
                android.support.v4.media.session.a_2.t(badgeKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                q_2.E(badgeMaterialized, setModifier, composer);
                SettingsScreenKt.BadgeIcon(54, white, g2_2.j(modifier, 10), composer);
                composerImpl.q(true);
                composerImpl.q(false);
            } else {
                composerImpl.a0(1228322739);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            v.d_2.e(g2_2.n(modifier, largeGap), composer);
            // The check on the constant 1.0F always passes and the Float.MAX_VALUE clamp never
            // applies, so m1_2 is always built with 1.0 and true.
            if (!(1.0F > 0.0)) {
                w.a_2.a("invalid weight; must be greater than zero");
            }
            m1_2 weight = new m1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            float tinyGap = 4;
            y_2 textColumnPolicy = w_2.a(v.k_2.g(tinyGap), alignStart, composer, 6);
            int textKeyHash = Long.hashCode(q_2.s(composer));
            o1_2 textLocals = composerImpl.m();
            s_2 textMaterialized = p1.a_2.c(weight, composer);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.n0();
            }
            q_2.E(textColumnPolicy, setMeasurePolicy, composer);
            q_2.E(textLocals, setLocals, composer);
            android.support.v4.media.session.a_2.t(textKeyHash, composer, setKeyHash, composer, keyHashUpdater);
            q_2.E(textMaterialized, setModifier, composer);
            long titleSize = da.a_2.u(18);
            u2_2 localColorScheme = r0_2.a;
            g0_2 themeComposer = (g0_2) composer;
            // The time string receives this scheme color (field o) and size da.a_2.u(18).
            long titleColor = ((p0_2) themeComposer.k(localColorScheme)).o;
            e6_2.b(time, null, titleColor, titleSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            String captionText = caption;
            // caption must be non-null, because length() throws NullPointerException on null. An
            // empty caption only opens and closes a group with a different key.
            if (captionText.length() > 0) {
                composerImpl.a0(2075761289);
                // The background derives from the scheme's r color with factor 0.5, and the
                // caption text goes to ChatContentLambda with the argument 5.
                long captionBackground = a0_2.b(0.5F, ((p0_2) themeComposer.k(localColorScheme)).r);
                k5_2.a(g2_2.q(modifier, 3), circle, captionBackground, 0L, 0.0F, 0.0F, null, j1.n_2.e(104396149, new ChatContentLambda(captionText, 5), composer), composer,
                        12582918, 120);
                composerImpl.q(false);
            } else {
                composerImpl.a0(2077007427);
                composerImpl.q(false);
            }
            composerImpl.q(true);
            float smallGap = 8;
            v.d_2.e(g2_2.n(modifier, smallGap), composer);
            long transparent = a0_2.f;
            s_2 buttonClipped = t1.j_2.c(modifier, circle);
            t_2 buttonBrush;
            g0_2 colorComposer;
            // Outgoing bubbles get a three-stop gradient (a literal, primary, another literal),
            // while others get a solid q1_2 brush of the scheme's r. The outgoing path closes its
            // group before building the brush, whereas the other path reads the theme inside its
            // group.
            if (outgoing) {
                composerImpl.a0(-833154114);
                composerImpl.q(false);
                a0_2[] gradientColors = new a0_2[3];
                long gradientStart = m0_2.d(4284563690L);
                gradientColors[0] = new a0_2(gradientStart);
                gradientColors[1] = new a0_2(primaryColor);
                long gradientEnd = m0_2.d(4293613478L);
                gradientColors[2] = new a0_2(gradientEnd);
                buttonBrush = w1.s_2.b(brushes, vb.a_2.F(gradientColors));
                colorComposer = themeComposer;
            } else {
                composerImpl.a0(-833143459);
                // colorComposer ends up as themeComposer on both branches, and that is the same
                // object as composerImpl, so later theme reads through it behave like reads
                // through composerImpl.
                buttonBrush = new q1_2(((p0_2) (colorComposer = themeComposer).k(localColorScheme)).r);
                composerImpl.q(false);
            }
            s_2 buttonBackground = n_2.e(buttonClipped, buttonBrush, null, 6);
            float borderWidth = 1;
            t_2 borderBrush;
            // Same outgoing test as above: either a two-stop brush from white scaled by 0.6 down
            // to a0_2.f, or a solid brush of a0_2.f alone.
            if (outgoing) {
                a0_2[] borderColors = new a0_2[2];
                long fadedWhite = a0_2.b(0.6F, white);
                borderColors[0] = new a0_2(fadedWhite);
                borderColors[1] = new a0_2(transparent);
                borderBrush = w1.s_2.b(brushes, vb.a_2.F(borderColors));
            } else {
                borderBrush = new q1_2(transparent);
            }
            // The border p.t_2 is added with c after the background, and the button content is
            // MembershipBadgeLambda given the same outgoing flag.
            k5_2.a(buttonBackground.c(new p.t_2(borderWidth, borderBrush, circle)), circle, transparent, 0L, 0.0F, 0.0F, null,
                    j1.n_2.e(-1077260508, new MembershipBadgeLambda(outgoing), composer), composer, 12583296, 120);
            composerImpl.q(true);
            String primary = this.primaryText;
            // Both labels must be non-null. primary's length is read here, and secondary's is read
            // in the condition below or, when primary is non-empty and the condition
            // short-circuits, at the second chip.
            int primaryLength = primary.length();
            String secondary = secondaryText;
            // Chip row is only shown when there is at least one label.
            if (primaryLength > 0 || secondary.length() > 0) {
                composerImpl.a0(1772954759);
                // Called with the scheme's B color scaled by 0.3, and only when the chip row is
                // emitted.
                u0.s_2.g(null, 0.0F, a0_2.b(0.3F, ((p0_2) colorComposer.k(localColorScheme)).B), composer, 0, 3);
                s_2 chipRowModifier = g2_2.c(modifier, 1.0F);
                c2_2 chipRowPolicy = b2_2.a(v.k_2.g(smallGap), centerVertically, composer, 54);
                int chipRowKeyHash = Long.hashCode(q_2.s(composer));
                o1_2 chipRowLocals = composerImpl.m();
                s_2 chipRowMaterialized = p1.a_2.c(chipRowModifier, composer);
                composerImpl.d0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                q_2.E(chipRowPolicy, setMeasurePolicy, composer);
                q_2.E(chipRowLocals, setLocals, composer);
                android.support.v4.media.session.a_2.t(chipRowKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                q_2.E(chipRowMaterialized, setModifier, composer);
                // The two chips are independent: primary "Pro" with an empty secondary yields only
                // the first chip, still followed by the Active part.
                if (primary.length() > 0) {
                    composerImpl.a0(730931843);
                    // The first chip's color derives from primaryColor with 0.12.
                    // LabelledTextLambda receives tag together with primary, so tag is used only
                    // when primary is non-empty.
                    k5_2.a(null, d0.e_2.b(smallGap), a0_2.b(0.12F, primaryColor), 0L, 0.0F, 0.0F, null,
                            j1.n_2.e(630248026, new LabelledTextLambda(tag, primary), composer), composer, 12582912, 121);
                    composerImpl.q(false);
                } else {
                    composerImpl.a0(732003358);
                    composerImpl.q(false);
                }
                if (secondary.length() > 0) {
                    composerImpl.a0(732093475);
                    k5_2.a(null, d0.e_2.b(smallGap), a0_2.b(0.6F, ((p0_2) colorComposer.k(localColorScheme)).r), 0L, 0.0F, 0.0F, null,
                            j1.n_2.e(-2067931119, new ChatContentLambda(secondary, 6), composer), composer, 12582912, 121);
                    composerImpl.q(false);
                } else {
                    composerImpl.a0(733318750);
                    composerImpl.q(false);
                }
                float weightValue = 1.0F;
                if (!(1.0F > 0.0)) {
                    w.a_2.a("invalid weight; must be greater than zero");
                }
                // The same always-passing weight check as before; this m1_2 goes straight to
                // v.d_2.e, between the chips and the Active row.
                v.d_2.e(new m1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weightValue, true), composer);
                c2_2 activeRowPolicy = b2_2.a(v.k_2.g(tinyGap), centerVertically, composer, 54);
                int activeKeyHash = Long.hashCode(q_2.s(composer));
                o1_2 activeLocals = composerImpl.m();
                s_2 activeMaterialized = p1.a_2.c(modifier, composer);
                composerImpl.d0();
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                q_2.E(activeRowPolicy, setMeasurePolicy, composer);
                q_2.E(activeLocals, setLocals, composer);
                android.support.v4.media.session.a_2.t(activeKeyHash, composer, setKeyHash, composer, keyHashUpdater);
                q_2.E(activeMaterialized, setModifier, composer);
                // The Active row is emitted whenever the chip row is, whichever labels are
                // present. Its icon comes from k7.e_2.k() at g2_2.j(modifier, 12) with the same
                // literal color as the outgoing badge, and the label is the fixed string "Active".
                c2.h_2 activeIcon = k7.e_2.k();
                long amber = m0_2.d(4294286859L);
                u1_2.b(activeIcon, null, g2_2.j(modifier, 12), amber, composer, 3504, 0);
                long activeSize = da.a_2.u(11);
                e6_2.b("Active", null, ((p0_2) colorComposer.k(localColorScheme)).s, activeSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        1597446, 0, 262058);
                // Three closes in order: the Active row, then the chip row, then the group that a0
                // opened for the chip row.
                composerImpl.q(true);
                composerImpl.q(true);
                composerImpl.q(false);
            } else {
                composerImpl.a0(1776543133);
                composerImpl.q(false);
            }
            // Closes the outermost column, matching the first d0() in invoke.
            composerImpl.q(true);
        } else {
            composerImpl.U();
        }
        return gb.g0_2.a;
    }
}
