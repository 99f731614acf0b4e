/*
 * Composables that share one restart-group pattern. Each starts a group with a fixed key and
 * builds change bits in dirty from its arguments. It then runs its body or skips the group, and
 * stores a lambda holding the same arguments on the scope that endRestartGroup returns, when one
 * is returned. Remembered objects are rebuilt only when the arguments they capture report a
 * change. measuredContent keeps its CachedBoundsResolver in such a slot, so the position cache
 * survives across passes until anchor changes.
 */
package app.ui3;

import app.dispatch.x0_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

import app.compose.lambda.d3_2;
import app.compose.lambda.j0_2;

import p1.Modifier;

import app.coroutines2.u0_2;

import q3.e0_2;
import q3.f0_2;

import functions.Function0;
import functions.Function1;

import v.g2_2;

import w1.b0_2;
import w1.c0_2;

import y0.Composer;
import y0.ComposerImpl;
import y0.a1_2;
import y0.q0;
import y0.u1_2;

// Shared composables.
public abstract class ComposeHelpers {

    // The context is only read on API 28 and later; below that the remembered factory gets null.
    public static void showMenu(h0.h_2 header, h0.d_2 dialog, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1904307118);
        // Each argument gets its own bit slot: 4 or 32 when changed, 2 or 16 when not. The second
        // argument to R is false only when dirty & 19 equals 18; for example, 2 | 16 = 18 with
        // flags 0.
        int dirty = ((composerImpl.changed(header) ? 4 : 2) | flags) | (composerImpl.changedInstance(dialog) ? 32 : 16);
        if (composerImpl.R(dirty & 1, (dirty & 19) != 18)) {
            a1_2 composerKey = y0.l_2.a;
            Context tintHost;
            if (Build.VERSION.SDK_INT >= 28) {
                composerImpl.a0(-1009482584);
                tintHost = (Context) composerImpl.consume(u0_2.b);
                composerImpl.q(false);
            } else {
                composerImpl.a0(-1009433480);
                composerImpl.q(false);
                tintHost = null;
            }
            // (dirty & 14) == 4 means header changed. The non-short-circuit | still runs the other
            // two checks on every pass.
            boolean observeReadsChanged = composerImpl.changedInstance(dialog)
                    | ((dirty & 14) == 4)
                    | composerImpl.changedInstance(tintHost);
            Object observeReadsKey = composerImpl.rememberedValue();
            if (observeReadsChanged || observeReadsKey == y0.j_2.b) {
                observeReadsKey = new j0_2(dialog, tintHost, header, 4);
                composerImpl.updateRememberedValue(observeReadsKey);
            }
            q.h_2.b(
                    null, null, (Function1) observeReadsKey, composerImpl, 0, 3);
        } else {
            composerImpl.skipToGroupEnd();
        }
        u1_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The stored x0_2 holds header, dialog and the original flags.
            scope.d = new x0_2(header, dialog, flags, 2);
        }
    }

    // Draws the drawable that the theme attribute points to, tinted with the given color.
    public static void applyThemeColor(int attr, long color, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1240244237);
        int dirty;
        // When flags has bits in mask 6, the caller's change state for attr is kept as it is.
        // Otherwise the composer is asked and sets 4 for changed or 2 for unchanged.
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changed(attr) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composerImpl.changed(color) ? 32 : 16;
        }
        if (composerImpl.R(dirty & 1, (dirty & 19) != 18)) {
            a1_2 composerKey = y0.l_2.a;
            Context context = (Context) composerImpl.consume(u0_2.b);
            // Resolves the theme attribute to a resource id again when the attribute or the context changes.
            boolean changed = (dirty & 14) == 4 | composerImpl.changed(context);
            Object value = composerImpl.rememberedValue();
            q0 empty = y0.j_2.b;
            if (changed || value == empty) {
                // Reads one attribute from the current theme. getResourceId yields -1 when the
                // attribute has no resource, and the array is recycled right after.
                TypedArray attrs = context.obtainStyledAttributes(new int[] {attr
                });
                value = Integer.valueOf(attrs.getResourceId(0, -1));
                attrs.recycle();
                composerImpl.updateRememberedValue(value);
            }
            int resId = ((Number) value).intValue();
            // The attribute is not set in the theme: nothing is drawn.
            if (resId == -1) {
                // This early exit still ends the restart group and stores a ThemeColorLambda, here
                // with 1 as its third value instead of 0.
                u1_2 sk = composerImpl.endRestartGroup();
                if (sk != null) {
                    sk.d = new ThemeColorLambda(attr, flags, 1, color);
                }
                return;
            }
            b2.b_2 painter = r0.e_2.s(resId, composerImpl);
            // 32 under mask 112 means color changed, and the tint value is then rebuilt from it.
            boolean colorChanged = (dirty & 112) == 32;
            Object colorValue = composerImpl.rememberedValue();
            if (colorChanged || colorValue == empty) {
                // 16L is the unspecified color: no tint.
                colorValue =
                        (color == 16L) ? null : b0_2.a(c0_2.Companion, color);
                composerImpl.updateRememberedValue(colorValue);
            }
            c0_2 sheetStyle = (c0_2) colorValue;
            // g2_2.j with q.e_2.j shapes the box modifier. t1.j_2.h then takes the painter, 0.0f,
            // the tint or null, and fixed flags 22.
            Modifier fillBox = g2_2.j(Modifier.Companion, q.e_2.j);
            n2.l_2.Companion.getClass();
            v.q_2.a(t1.j_2.h(fillBox, painter, 0.0f, sheetStyle, 22), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        u1_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new ThemeColorLambda(attr, flags, 0, color);
        }
    }

    // Shows a popup whose position is cached by a CachedBoundsResolver.
    public static void measuredContent(h0.h_2 dialog, l0.e_2 anchor, Function0 onDismiss, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2040393164);
        int dirty = flags;
        if ((flags & 6) == 0) {
            // Bit 8 makes the composer compare dialog with changedInstance instead of changed, and
            // 4 marks a change while 2 marks none. anchor works the same way with bit 64 and
            // 32/16, and onDismiss uses 256/128.
            dirty = flags | (((flags & 8) == 0 ? composerImpl.changed(dialog) : composerImpl.changedInstance(dialog)) ? 4 : 2);
        }
        if ((flags & 48) == 0) {
            dirty |= ((flags & 64) == 0 ? composerImpl.changed(anchor) : composerImpl.changedInstance(anchor)) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            dirty |= composerImpl.changedInstance(onDismiss) ? 256 : 128;
        }
        // 147 masks the low bit plus the low bit of each of the three slots. 146 means all three
        // reported unchanged, for example 2 | 16 | 128 = 146.
        if (composerImpl.R(dirty & 1, (dirty & 147) != 146)) {
            a1_2 composerKey = y0.l_2.a;
            // The position policy is rebuilt only when anchor counts as changed: its slot holds
            // 32, or bit 64 asked for an instance check that now reports a change. A rebuilt
            // CachedBoundsResolver starts with an empty cache.
            boolean changed = (dirty & 112) == 32
                    || (((dirty & 64) != 0 && composerImpl.changed(anchor)));
            Object policy = composerImpl.rememberedValue();
            q0 empty = y0.j_2.b;
            if (changed || policy == empty) {
                policy = new CachedBoundsResolver(new a9.b_2(
                        28, new a0.j_2(anchor, 7, onDismiss)));
                composerImpl.updateRememberedValue(policy);
            }
            CachedBoundsResolver sizedPolicy = (CachedBoundsResolver) policy;
            // The content function ac.m_2(11, dialog) follows the same rule for dialog, with 4
            // under mask 14.
            boolean wrapContent = (dirty & 14) == 4
                    || ((dirty & 8) != 0 && composerImpl.changedInstance(dialog));
            Object content = composerImpl.rememberedValue();
            if (wrapContent || content == empty) {
                content = new ac.m_2(11, dialog);
                composerImpl.updateRememberedValue(content);
            }
            Function0 layoutContent = (Function0) content;
            // The popup body is keyed with 1315155414 and captures anchor and dialog through x0_2.
            j1.g_2 popupContent = j1.n_2.e(1315155414, new x0_2(anchor, 1, dialog), composerImpl);
            // Every call passes the shared defaultLayoutOptions and fixed flags 3456.
            q3.m_2.a(sizedPolicy, layoutContent, defaultLayoutOptions, popupContent, composerImpl, 3456, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        u1_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new d3_2(flags, 1, dialog, anchor, onDismiss);
        }
    }

    public static void containerSurface(
            Modifier modifier, j1.g_2 content, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1392105195);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        if (composerImpl.R(dirty & 1, (dirty & 19) != 18)) {
            a1_2 composerKey = y0.l_2.a;
            // modifier's bits keep their place under mask 14, and 432 sets both bits of the next
            // two slots (48 and 384). content's 32 or 16 shifts left by 6 to 2048 or 1024, inside
            // mask 7168.
            da.a_2.f(
                    modifier,
                    l0.g_2.a,
                    content,
                    composerImpl,
                    ((dirty & 14) | 432) | ((dirty << 6) & 7168));
        } else {
            composerImpl.skipToGroupEnd();
        }
        u1_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new ModifierContentLambda(modifier, content, flags, 2);
        }
    }

    /**
     * A single instance is shared by every measuredContent call. It is built from true,
     * f0_2.Inherit, true and 0.
     */
    public static final e0_2 defaultLayoutOptions = new e0_2(
            true, f0_2.Inherit, true, 0);
}
