/*
 * Dispatches one two-argument callback to one of fourteen bodies chosen by arity. Cases 0 to 12
 * take a composer and an Integer change mask, and pass resource strings, icons, colours and cached
 * callbacks into composable calls. The default case takes two m3.q_2 rectangles and stores where
 * the centre of their overlap falls. All bodies share the MutableState given to the constructor,
 * and the type of its value depends on arity: ChatState for 0, File or null for 2, String for 6,
 * Boolean for 1 and 7 to 12, and a y1_2 written by the default case.
 */
package app.chat.ui;

import club.dorvevex.linva.R;

import java.io.File;

import app.compose.lambda.StateAction;
import app.compose.lambda.StateSetter;
import app.practice.MaterialItemViews;
import app.practice.PracticeScreen;

import app.sheet.c4_2;
import app.sheet.e6_2;
import app.sheet.h2_2;
import app.sheet.u1_2;

import v.g2_2;

import w1.y1_2;

import y0.o1_2;

/**
 * A mismatch between arity and the type of the state's value only shows up when invoke runs that
 * branch and the cast fails with a ClassCastException.
 */
public final class PracticeContent implements tb.e_2 {

    /**
     * Selects the branch in invoke; negative values and values above 12 all reach the default
     * rectangle case.
     */
    public final int arity;
    /**
     * Cases 0 to 12 read this state or hand it to StateAction or StateSetter; within this class
     * only the default case writes it directly.
     */
    public final androidx.compose.runtime.MutableState state;

    public PracticeContent(androidx.compose.runtime.MutableState state, int arity) {
        this.arity = arity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object $this$FlowRow, Object intCenterY) {
        int arity = this.arity;
        // Compared against the result of composerImpl.O() in cases 3 to 6; a new callback object
        // is created only when they match.
        y0.q0 empty = y0.j_2.b;
        // Every branch returns this value as the result of invoke.
        gb.g0_2 unit = gb.g0_2.a;
        androidx.compose.runtime.MutableState state = this.state;
        switch (arity) {

            case 0: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                // Worked mask: changed 2 gives shouldCompose false, while 0, 1 or 3 give true; n0
                // is the low bit, so 3 yields n0 = 1 and 2 yields n0 = 0. Every composing case
                // repeats this computation.
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                // When R returns false the branch emits nothing and calls U instead; cases 0 to 12
                // all follow this pattern.
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    // The state must hold a ChatState here; a null topicTitleRes means no topic
                    // string is looked up.
                    Number topicTitleRes = ((ChatState) state.getValue()).topicTitleRes;
                    String title;
                    if (topicTitleRes == null) {
                        composerImpl.a0(-2145084504);
                        composerImpl.q(false);
                        title = null;
                    } else {
                        composerImpl.a0(-2145084503);
                        title = r0.f_2.o(topicTitleRes.intValue(), composer);
                        composerImpl.q(false);
                    }
                    // Falls back to the chat_free_chat string when the topic lookup was skipped or
                    // returned null.
                    if (title == null) {
                        composerImpl.a0(-761931962);
                        title = r0.f_2.o(R.string.chat_free_chat, composer);
                    } else {
                        composerImpl.a0(-761933450);
                    }
                    // Both arms above call a0 and neither calls q, so this single q(false) follows
                    // whichever a0 ran.
                    composerImpl.q(false);
                    e6_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 24960, 241662);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 1: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    String string = r0.f_2.o(R.string.detail_show_original, composer);
                    long color;
                    // A Boolean state picks the colour: field a of the value returned by
                    // k(u0.r0_2.a) when true, field s when false. Cases 7 to 12 make the same
                    // choice.
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(837100024);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(837102177);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 2: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    // Here the state is read as a File rather than a Boolean: a non-null File
                    // picks the vb.a_2.y() icon and null picks a8.b_2.s().
                    u1_2.b((File) state.getValue() != null ? vb.a_2.y() : a8.b_2.s(),
                            r0.f_2.o(R.string.detail_watch_video, composer), null, 0L, composer, 0, 12);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 3: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    // The object from O() is kept unless it is the empty value; in that case a
                    // StateAction over the same state is built and passed to k0. Cases 4 and 5
                    // repeat this pattern with other StateAction codes and other content.
                    Object o2 = composerImpl.O();
                    if (o2 == empty) {
                        o2 = new StateAction(state, 23);
                        composerImpl.k0(o2);
                    }
                    // The callback is cast to tb.a_2, so whatever O() returns at this point must
                    // be of that type.
                    u0.s_2.m((tb.a_2) o2, null, false, null, null, null, MaterialItemViews.actionButtonContent, composer, 805306374, 510);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 4: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    Object o2 = composerImpl.O();
                    if (o2 == empty) {
                        o2 = new StateAction(state, 29);
                        composerImpl.k0(o2);
                    }
                    u0.s_2.m((tb.a_2) o2, null, false, null, null, null, MaterialItemViews.secondActionButtonContent, composer, 805306374, 510);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 5: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    Object o2 = composerImpl.O();
                    if (o2 == empty) {
                        o2 = new StateAction(state, 26);
                        composerImpl.k0(o2);
                    }
                    u0.s_2.m((tb.a_2) o2, null, false, null, null, null, MaterialItemViews.thirdActionButtonContent, composer, 805306374, 510);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 6: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    // The state must hold a String here; it is passed to c4_2.a as the current
                    // text.
                    String text = (String) state.getValue();
                    Object o2 = composerImpl.O();
                    if (o2 == empty) {
                        // Created under the same empty check as the StateAction in case 3, then
                        // cast to tb.c_2 in the call below.
                        o2 = new StateSetter(state, 15);
                        composerImpl.k0(o2);
                    }
                    c4_2.a(text, (tb.c_2) o2, null, false, null, MaterialItemViews.cachedLambda30, null, null, null, true, 0, 0, null,
                            null, composer, 1572912, 12582912, 8257468);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 7: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    // The label comes from PracticeScreen.readFlag(state), practice_hide_native
                    // when it is true and practice_show_native otherwise, while the colour below
                    // reads the state as a Boolean directly.
                    String string_2 = r0.f_2.o(PracticeScreen.readFlag(state) ? R.string.practice_hide_native
                            : R.string.practice_show_native, composer);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(1663665300);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(1663667581);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string_2, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 8: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    p1.p_2 modifierCompanion = p1.s_2.Companion;
                    v.j0_2 fillModifier = g2_2.c;
                    modifierCompanion.c(fillModifier);
                    n2.t0_2 measurePolicy = v.q_2.d(p1.b_2.f, false);
                    // composerImpl.T is reduced to an int with Long.hashCode, and the E call below
                    // stores it under the p2.g_2.g key.
                    int hashCode = Long.hashCode(composerImpl.T);
                    o1_2 m = composerImpl.m();
                    p1.s_2 materialized = p1.a_2.c(fillModifier, composer);
                    p2.f_2 nodeFactory = p2.g_2.b;

                    // Knoten anlegen oder wiederverwenden, dann Eigenschaften setzen
                    composerImpl.d0();
                    // S decides whether the l call with nodeFactory or n0 runs; the E and A calls
                    // after this if/else run on both paths.
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    // Each E call stores one value (the measure policy, the value from m(), the
                    // hash, the materialized modifier) under its own p2.g_2 key; the A call takes
                    // only the composer and a key.
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                    y0.q_2.E(m, p2.g_2.e, composer);
                    y0.q_2.E(hashCode, p2.g_2.g, composer);
                    y0.q_2.A(composer, p2.g_2.h);
                    y0.q_2.E(materialized, p2.g_2.d, composer);
                    p1.s_2 textModifier = v.d_2.s(modifierCompanion, 0, -2);

                    e3.b0_2 fontWeight = e3.b0_2.c;
                    long u = da.a_2.u(25);
                    long u2 = da.a_2.u(25);
                    a3.e0_2 platformStyle = new a3.e0_2();
                    float alignment = l3.p_2.b;
                    l3.v_2 lineHeightStyle = new l3.v_2(alignment, 17);
                    // This style, together with its platform and line-height parts, is built anew
                    // on every composing pass, unlike the callbacks cached in cases 3 to 6.
                    a3.a1_2 textStyle = new a3.a1_2(0L, u, null, 0L, null, 0, u2, platformStyle, lineHeightStyle, 15073277);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(-1046970202);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-1046967793);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    // The text literal, the state-dependent colour, fontWeight, textModifier and
                    // the style built above are passed together in this single call.
                    e6_2.b("æ", textModifier, color, 0L, fontWeight, null, 0L, new l3.y_2(3), 0L, 0, false, 0, 0, textStyle, composer, 1572918,
                            0, 129976);
                    // Only this case ends its composing path with q(true), after the content
                    // emitted since the d0 call; the colour branch above still ends with its own
                    // q(false).
                    composerImpl.q(true);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 9: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    // Follows the case 1 pattern with the read_native_lang label; case 12 passes
                    // the same label.
                    String string_3 = r0.f_2.o(R.string.read_native_lang, composer);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(1584782021);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(1584784174);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string_3, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 10: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    // Follows the case 1 pattern with the shadow_native_lang label.
                    String string_4 = r0.f_2.o(R.string.shadow_native_lang, composer);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(-214534617);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-214532464);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string_4, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 11: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    // The Boolean state drives the icon (vb.a_2.z() when true, k7.e_2.q() when
                    // false) as well as the colour below, so one value changes both.
                    c2.h_2 icon = ((Boolean) state.getValue()).booleanValue() ? vb.a_2.z() : k7.e_2.q();
                    String string_5 = r0.f_2.o(R.string.video_loop_sentence, composer);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(-1428361034);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-1428358881);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string_5, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            case 12: {
                y0.k_2 composer = (y0.k_2) $this$FlowRow;
                int changed = (Integer) intCenterY;
                boolean shouldCompose = (changed & 3) != 2;
                int n0 = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                if (composerImpl.R(n0, shouldCompose)) {
                    y0.a1_2 o = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    String string_6 = r0.f_2.o(R.string.read_native_lang, composer);
                    long color;
                    if ((Boolean) state.getValue()) {
                        composerImpl.a0(-1156839795);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a;
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-1156837642);
                        color = ((u0.p0_2) composerImpl.k(u0.r0_2.a)).s;
                        composerImpl.q(false);
                    }
                    u1_2.b(icon, string_6, null, color, composer, 0, 4);
                } else {
                    composerImpl.U();
                }
                return unit;
            }

            default: {
                // Both arguments are m3.q_2 here: the first is treated as the outer rectangle, and
                // the second as the inner one that the fractions are measured against.
                m3.q_2 intRect = (m3.q_2) $this$FlowRow;
                m3.q_2 intRect2 = (m3.q_2) intCenterY;

                float unusedOffset = h2_2.a;
                int innerLeft = intRect2.a;
                int innerBottom = intRect2.d;
                int innerRight = intRect2.c;
                int innerTop = intRect2.b;
                int outerRight = intRect.c;
                int outerTop = intRect.b;
                int outerBottom = intRect.d;
                int outerLeft = intRect.a;

                // Relative center of the overlap of both rectangles, in fractions of intRect2
                float fractionY = 1.0F;
                float fractionX;
                // Horizontally, an inner rectangle starting at or right of the outer right edge
                // gives 0, and one ending at or left of the outer left edge gives 1. Otherwise the
                // midpoint of the overlap is measured from innerLeft.
                if (innerLeft < outerRight) {
                    if (innerRight <= outerLeft) {
                        fractionX = 1.0F;
                    } else if (intRect2.d() != 0) {
                        int max = Math.max(outerLeft, innerLeft);
                        // The midpoint uses integer division before the float divide by
                        // intRect2.d(): outer 0..100 and inner 60..160 give (100 + 60) / 2 - 60 =
                        // 20, which is 0.2 if d() returns 100. A sum of 161 also halves to 80. If
                        // d() returns zero the result is 0 and no division happens.
                        fractionX = (float) ((Math.min(intRect.c, innerRight) + max) / 2 - innerLeft) / intRect2.d();
                    } else {
                        fractionX = 0.0F;
                    }
                } else {
                    fractionX = 0.0F;
                }

                // Vertically the cases mirror the horizontal ones, except that an inner rectangle
                // ending at or above outerTop keeps the initial 1.0 without a separate assignment.
                if (innerTop < outerBottom) {
                    if (innerBottom > outerTop) {
                        if (intRect2.b() != 0) {
                            int max = Math.max(outerTop, innerTop);
                            // Same truncating midpoint as fractionX, measured from innerTop and
                            // divided by intRect2.b(); a zero b() leaves 0.
                            fractionY = (float) ((Math.min(outerBottom, innerBottom) + max) / 2 - innerTop) / intRect2.b();
                        } else {
                            fractionY = 0.0F;
                        }
                    }
                } else {
                    // An inner rectangle starting at or below outerBottom gives 0.
                    fractionY = 0.0F;
                }
                // w1.m0_2.h packs both fractions into one long, which is wrapped in y1_2 and
                // replaces whatever value the state held before.
                long packed = w1.m0_2.h(fractionX, fractionY);
                state.setValue(new y1_2(packed));
                return unit;
            }

        }
    }
}
