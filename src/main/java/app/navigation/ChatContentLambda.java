/*
 * Renders one string in one of seven ways, chosen by kind when invoke is called with a composer
 * and an Integer of change flags. Kinds 0, 1 and 3 pass uid straight to e6_2.b with different
 * style arguments, and kinds 2 and 4 hand it to TextItem or Header. Kind 5 and every other value
 * start a layout node from b2_2.a's measure policy and emit the text inside it next to a "#"
 * prefix or an icon. Branches that test the flags either emit or call U, and every branch returns
 * the shared g0_2.a value.
 */
package app.navigation;

import app.components.TextComponentsKt;
import app.screens.ScreenComponentsKt;
import app.theme.AppColors;

import gb.g0_2;

import app.sheet.e6_2;
import app.sheet.p0_2;
import app.sheet.r0_2;
import app.sheet.u1_2;
import app.sheet.w6_2;
import app.sheet.x6_2;

import v.b2_2;
import v.c2_2;
import v.g2_2;

import y0.a1_2;
import y0.o1_2;
import y0.u2_2;

// Composable content lambdas that render a single string; kind selects the body.
public final class ChatContentLambda implements tb.e_2 {
    /**
     * Selects the invoke branch: 0 to 5 have their own cases, and any other value, negatives
     * included, takes the icon-and-text default.
     */
    public final int kind;
    /**
     * The only text source: every branch renders this value, directly or through the local text
     * alias, and kind 5 prefixes it with "UID: ".
     */
    public final String uid;

    /**
     * Only stores the two values and checks neither, so a null uid reaches the renderers
     * unchanged.
     */
    public ChatContentLambda(String uid, int kind) {
        this.kind = kind;
        this.uid = uid;
    }

    /**
     * changedArg is unboxed in every branch, so a null or non-Integer argument throws before
     * anything is emitted; composerArg must be a y0.g0_2 wherever it is cast to one.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Used only by kind 5 and the default branch, as the alignment passed to b2_2.a.
        p1.h_2 verticalAlignment = p1.b_2.l;
        String text = uid;
        // Always false, so the render test below comes down to whether the low two bits of changed
        // differ from 2.
        boolean defaultChanged = false;
        g0_2 unit = g0_2.a;
        switch (kind) {
            case 0:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Worked values: changed 2 gives false, while 0, 1 or 3 give true; the low bit
                    // goes to R separately as forceFlag, and when R returns false the branch calls
                    // U instead of emitting. Kinds 1, 3 and 5 and the default repeat this test.
                    boolean shouldRender = (changed & 3) != 2 ? true : defaultChanged;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        // Apart from uid and the composer, every argument is a null or zero
                        // default.
                        e6_2.b(uid, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 1:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 3) != 2 ? true : defaultChanged;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        // Reads the value provided for x6_2.a through the composer and passes its
                        // k field as the style argument, where kind 0 passes null.
                        a3.a1_2 textStyle = ((w6_2) composerImpl.k(x6_2.a)).k;
                        e6_2.b(uid, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 0, 131070);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 2:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The flags are unboxed but never tested here, and TextItem is always called
                    // with G(1).
                    TextComponentsKt.TextItem(text, composer, y0.q_2.G(1));
                    return unit;
                }
            case 3:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 3) != 2 ? true : defaultChanged;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        // The modifier starts from the companion, goes through g2_2.c with 1.0F
                        // and then through v.d_2.w with 16 and 14.
                        p1.s_2 modifier = v.d_2.w(g2_2.c(p1.s_2.Companion, 1.0F), 16, 14);
                        // The color is the q field of the p0_2 provided for r0_2.a; the default
                        // branch reads the same field, while kind 5 uses s.
                        long color = ((p0_2) composerImpl.k(r0_2.a)).q;
                        e6_2.b(uid, modifier, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 262136);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 4:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Same flow as kind 2, but through Header.
                    ScreenComponentsKt.Header(text, composer, y0.q_2.G(1));
                    return unit;
                }
            case 5:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 3) != 2 ? true : defaultChanged;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        p1.p_2 modifierCompanion = p1.s_2.Companion;
                        // Used twice: as the second v.d_2.w argument and as the size of the g2_2.n
                        // spacer placed between the two texts.
                        float spacing = 2;
                        p1.s_2 rowModifier = v.d_2.w(modifierCompanion, 8, spacing);
                        p1.d_2.Companion.getClass();
                        // Built before the node is started, because the E calls below write it
                        // into that node.
                        c2_2 measurePolicy = b2_2.a(v.k_2.a, verticalAlignment, composer, 48);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        o1_2 localMap = composerImpl.m();
                        p1.s_2 materializedModifier = p1.a_2.c(rowModifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 nodeFactory = p2.g_2.b;
                        // Starts the node: when S is set a node is created from nodeFactory
                        // through l, otherwise n0 is called.
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        // Writes measurePolicy, localMap, compositeKeyHash and
                        // materializedModifier through E with the p2.g_2 setters f, e, g and d,
                        // calling A with h before the modifier; the default branch keeps this
                        // exact order.
                        y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                        y0.q_2.E(localMap, p2.g_2.e, composer);
                        y0.q_2.E(compositeKeyHash, p2.g_2.g, composer);
                        y0.q_2.A(composer, p2.g_2.h);
                        y0.q_2.E(materializedModifier, p2.g_2.d, composer);
                        long hashFontSize = da.a_2.u(10);
                        e3.b0_2.Companion.getClass();
                        e3.b0_2 hashFontWeight = e3.b0_2.h;
                        u2_2 colorSchemeLocal = r0_2.a;
                        y0.g0_2 themedComposer = (y0.g0_2) composer;
                        // Both texts read the s color of the same p0_2 local, so they always share
                        // a color and differ only in size (u(10) against u(11)) and weight (h
                        // against f).
                        e6_2.b("#", null, ((p0_2) themedComposer.k(colorSchemeLocal)).s, hashFontSize, hashFontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                1597446, 0, 262058);
                        v.d_2.e(g2_2.n(modifierCompanion, spacing), composer);
                        // Example: uid "42" renders "#", a spacer and then "UID: 42"; a null uid
                        // renders "UID: null" through string concatenation.
                        String uidText = "UID: " + text;
                        long uidFontSize = da.a_2.u(11);
                        e3.b0_2 uidFontWeight = e3.b0_2.f;
                        e6_2.b(uidText, null, ((p0_2) themedComposer.k(colorSchemeLocal)).s, uidFontSize, uidFontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                1597440, 0, 262058);
                        // Closes the node opened by d0, so it must come after every child emitted
                        // inside it.
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            default:
                {
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRender = (changed & 3) != 2 ? true : defaultChanged;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        p1.p_2 modifierCompanion = p1.s_2.Companion;
                        // Used twice: as the gap for v.k_2.g in the arrangement and as the second
                        // v.d_2.w argument next to 10.
                        float spacing = 4;
                        p1.s_2 rowModifier = v.d_2.w(modifierCompanion, 10, spacing);
                        p1.d_2.Companion.getClass();
                        c2_2 measurePolicy = b2_2.a(v.k_2.g(spacing), verticalAlignment, composer, 54);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        o1_2 localMap = composerImpl.m();
                        p1.s_2 materializedModifier = p1.a_2.c(rowModifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 nodeFactory = p2.g_2.b;
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                        y0.q_2.E(localMap, p2.g_2.e, composer);
                        y0.q_2.E(compositeKeyHash, p2.g_2.g, composer);
                        y0.q_2.A(composer, p2.g_2.h);
                        y0.q_2.E(materializedModifier, p2.g_2.d, composer);
                        // The icon comes from vb.a_2.t(), is tinted with AppColors.iconTint and is
                        // sized through g2_2.j with 12.
                        c2.h_2 leadingIcon = vb.a_2.t();
                        long tint = AppColors.iconTint;
                        u1_2.b(leadingIcon, null, g2_2.j(modifierCompanion, 12), tint, composer, 432, 0);
                        long fontSize = da.a_2.u(12);
                        e3.b0_2.Companion.getClass();
                        e3.b0_2 fontWeight = e3.b0_2.g;
                        u2_2 colorSchemeLocal = r0_2.a;
                        long color = ((p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).q;
                        // Unlike kind 5, the text is uid without a prefix, at size u(12) with
                        // weight g.
                        e6_2.b(uid, null, color, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                        // Closes the node opened by d0 after both the icon and the text are
                        // emitted.
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
        }
    }

    /**
     * The middle int is ignored, so this builds exactly what the two-argument constructor builds.
     */
    public ChatContentLambda(String uid, int unused, int kind) {
        this.kind = kind;
        this.uid = uid;
    }
}
