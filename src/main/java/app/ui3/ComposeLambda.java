/*
 * Holds five composable lambda bodies in one Function3, picked by kind and each reading the single
 * captured payload. Kinds 0 to 3 take a value, the composer and change flags, draw something and
 * return Unit. Kind 0 draws a theme attribute through applyThemeColor, kinds 1 and 2 draw a
 * Drawable and a RemoteAction icon through IconPainter, and kind 3 passes an interval and a text
 * body to n6_2.a. Any other kind takes a modifier and returns it with values from two animations
 * applied through m0_2.q, so it yields a Modifier instead of Unit.
 */
package app.ui3;

import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

import gb.Unit;

import n.a2_2;
import n.g1_2;
import n.g2_2;
import n.w1_2;

import p1.Modifier;

import functions.Function3;

import app.sheet.n6_2;
import app.sheet.p6_2;
import app.sheet.y0_2;

import w1.Color;
import w1.m0_2;

import x0.x_2;

import y0.Composer;
import y0.ComposerImpl;
import y0.a1_2;

// Composable lambda bodies, selected by kind and working on one captured value.
public final class ComposeLambda implements Function3 {
    public final int kind;
    public final Object payload;

    public ComposeLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object animatedVisibilityScope, Object animatedContentScope, Object modifier_0) {
        int kind = this.kind;
        // Shared by kinds 1 and 2.
        IconPainter painter = IconPainter.INSTANCE;
        int unchanged = 2;
        Unit unit = Unit.INSTANCE;
        boolean trueValue = true;
        Object state = payload;
        boolean falseValue = false;
        switch (kind) {
            case 0: {
                long color = ((Color) animatedVisibilityScope).a;
                Composer composer = (Composer) animatedContentScope;
                int flags = ((Number) modifier_0).intValue();
                // Only the color slot is checked: 4 when color changed and 2 when not, unless the
                // caller already set bits in mask 6.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer).changed(color) ? 4 : unchanged;
                }
                // The second argument to R is false only when flags & 0x13 is 18, for example
                // flags 2 | 16.
                boolean shouldExecute = (flags & 0x13) == 18 ? false : trueValue;
                int flagBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(flagBit, shouldExecute)) {
                    a1_2 composerKey = y0.l_2.a;
                    // flags << 3 & 0x70 moves the color bits into applyThemeColor's second slot,
                    // so 4 becomes 32 and 2 becomes 16. attr's slot is left at 0, so
                    // applyThemeColor checks attr itself.
                    ComposeHelpers.applyThemeColor(
                            ((h0.e_2) state).c,
                            color,
                            composer,
                            flags << 3 & 0x70);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                long color = ((Color) animatedVisibilityScope).a;
                Composer composer = (Composer) animatedContentScope;
                int flags = ((Number) modifier_0).intValue();
                // The color is not checked here. With mask 0x11, the second argument is false only
                // when flags & 17 equals 16.
                boolean shouldExecute = (flags & 0x11) != 16 ? true : falseValue;
                int flagBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(flagBit, shouldExecute)) {
                    a1_2 composerKey = y0.l_2.a;
                    Drawable drawable = (Drawable) state;
                    // The drawable goes to paintDrawable with fixed flags 48.
                    painter.paintDrawable(
                            drawable,
                            composer,
                            48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                long color = ((Color) animatedVisibilityScope).a;
                Composer composer = (Composer) animatedContentScope;
                int flags = ((Number) modifier_0).intValue();
                boolean shouldExecute = (flags & 0x11) != 16 ? true : falseValue;
                int flagBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(flagBit, shouldExecute)) {
                    a1_2 composerKey = y0.l_2.a;
                    RemoteAction action = (RemoteAction) state;
                    // The action's Icon goes to paintIcon with fixed flags 48, as in kind 1.
                    painter.paintIcon(
                            action.getIcon(),
                            composer,
                            48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                p6_2 interval = (p6_2) animatedVisibilityScope;
                Composer composer = (Composer) animatedContentScope;
                int flags = ((Number) modifier_0).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((flags & 6) == 0) {
                    // Bit 8 selects changedInstance instead of changed for interval.
                    boolean changed = (flags & 8) == 0
                            ? composerImpl.changed(interval)
                            : composerImpl.changedInstance(interval);
                    flags |= changed ? 4 : unchanged;
                }
                boolean shouldExecute = (flags & 0x13) != 18;
                int flagBit = flags & 1;
                if (composerImpl.R(flagBit, shouldExecute)) {
                    a1_2 composerKey = y0.l_2.a;
                    String string = (String) state;
                    // Only interval's slot bits (mask 0xe) are forwarded, combined with the fixed
                    // 0x30000000. The text is shown through a y0_2 lambda keyed -999924215, and
                    // the other arguments are null or zero.
                    n6_2.a(
                            interval,
                            null,
                            0.0F,
                            null,
                            0L,
                            0L,
                            0.0F,
                            0.0F,
                            j1.n_2.e(-999924215, new y0_2(6, string), composer),
                            composer,
                            flags & 0xe | 0x30000000);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) animatedVisibilityScope;
                Composer composer = (Composer) animatedContentScope;
                ((Number) modifier_0).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(-1498516085);
                a1_2 composerKey = y0.l_2.a;
                // The spec from x_2.FastSpatial drives the 0.8-to-1.0 animation, and the one from
                // x_2.FastEffects drives the 0.0-to-1.0 animation.
                g1_2 spatialSpec = u0.s_2.s(x_2.FastSpatial, composerImpl);
                g1_2 effectsSpec = u0.s_2.s(x_2.FastEffects, composerImpl);
                a2_2 animationState = (a2_2) state;
                g2_2 spec = n.d_2.k;
                // Each animation gets two values, the first read from animationState.a through c1
                // and the second from animationState.d. Here true maps to 1.0 and false to 0.8, so
                // false then true passes 0.8 and 1.0 to n.d_2.n.
                boolean booleanValue = (Boolean) animationState.a.c1();
                composerImpl.a0(-1553362193);
                float targetValue = booleanValue ? 1.0f : 0.8f;
                composerImpl.q(false);
                float targetValue_0 = targetValue;
                boolean booleanValue_0 = (Boolean) animationState.d.getValue();
                composerImpl.a0(-1553362193);
                float targetValue_1 = booleanValue_0 ? 1.0f : 0.8f;
                composerImpl.q(false);
                float targetValue_2 = targetValue_1;
                animationState.f();
                composerImpl.a0(386845748);
                composerImpl.q(false);
                w1_2 scaleAnimation = n.d_2.n(
                        animationState,
                        Float.valueOf(targetValue_0),
                        Float.valueOf(targetValue_2),
                        spatialSpec,
                        spec,
                        composerImpl,
                        196608);
                boolean booleanValue_1 = (Boolean) animationState.a.c1();
                composerImpl.a0(2073045083);
                // The same pattern with 0.0 for false; for example, true and true passes 1.0 and
                // 1.0.
                float targetValue_3 = booleanValue_1 ? 1.0f : 0.0f;
                composerImpl.q(false);
                float targetValue_4 = targetValue_3;
                boolean booleanValue_2 = (Boolean) animationState.d.getValue();
                composerImpl.a0(2073045083);
                float targetValue_5 = booleanValue_2 ? 1.0f : 0.0f;
                composerImpl.q(false);
                float targetValue_6 = targetValue_5;
                animationState.f();
                composerImpl.a0(-281714272);
                composerImpl.q(false);
                w1_2 alphaAnimation = n.d_2.n(
                        animationState,
                        Float.valueOf(targetValue_4),
                        Float.valueOf(targetValue_6),
                        effectsSpec,
                        spec,
                        composerImpl,
                        196608);
                // The current value of scaleAnimation is passed twice and then the current value
                // of alphaAnimation, with fixed flags 131064.
                Modifier graphicsLayer = m0_2.q(
                        modifier,
                        ((Number) scaleAnimation.u.getValue()).floatValue(),
                        ((Number) scaleAnimation.u.getValue()).floatValue(),
                        ((Number) alphaAnimation.u.getValue()).floatValue(),
                        0.0f,
                        null,
                        131064);
                composerImpl.q(false);
                // Unlike the other kinds, this one returns the modifier rather than Unit.
                return graphicsLayer;
            }
        }
    }
}
