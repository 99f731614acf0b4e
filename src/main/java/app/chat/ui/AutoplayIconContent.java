/*
 * Draws one of two toggle icons from a two-argument composable lambda, with the integer mode
 * choosing the variant. Mode 0 shows a vector named Filled.VolumeUp or Filled.VolumeOff with an
 * autoplay label. Any other mode shows the icon returned by c_2.o() with a native-text label. Both
 * branches read the shared boolean state visible to pick the label resource and the tint, then
 * pass icon, label and tint to u0.u1_2.b. The two vectors are built lazily into static fields, so
 * all instances share the first build of each.
 */
package app.chat.ui;

import app.theme.AppColors;

import club.dorvevex.linva.R;

import w1.q1_2;
import w1.s1_2;
import w1.u1_2;

import y0.t2_2;

public final class AutoplayIconContent implements tb.e_2 {
    /**
     * Chooses the branch in invoke: 0 is the autoplay variant, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int mode;
    public final t2_2 visible;

    public AutoplayIconContent(t2_2 mutableState, int mode) {
        this.mode = mode;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        gb.g0_2 result = gb.g0_2.a;
        switch (this.mode) {
            case 0: {
                y0.k_2 composer2 = (y0.k_2) composer;
                int flags = ((Number) i).intValue();
                y0.g0_2 impl = (y0.g0_2) composer2;
                // The first argument is bit 0 of flags, and the second is whether bits 0–1 differ
                // from 2: flags 2 gives (0, false) and flags 3 gives (1, true). When the call
                // returns false, impl.U() runs and nothing is built or drawn.
                if (impl.R(flags & 1, (flags & 3) != 2)) {
                    y0.a1_2 anchor = y0.l_2.a;
                    c2.h_2 icon;

                    // Each icon is built once and cached in its static field.
                    if ((Boolean) this.visible.getValue()) {
                        // Because the field is static, this null check builds the VolumeUp vector
                        // only on the first invocation that sees visible as true.
                        icon = r0.e_2.b;
                        if (icon == null) {
                            c2.f_2 builder = new c2.f_2("Filled.VolumeUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int i3 = c2.k0_2.a;
                            long baseColor = w1.a0_2.b;
                            q1_2 fill = new q1_2(baseColor);
                            s1_2.Companion.getClass();
                            u1_2.Companion.getClass();
                            c2.i_2 path = new c2.i_2(0, false);
                            path.n(3.0f, 9.0f);
                            path.r(6.0f);
                            path.k(4.0f);
                            path.m(5.0f, 5.0f);
                            path.l(12.0f, 4.0f);
                            path.l(7.0f, 9.0f);
                            path.l(3.0f, 9.0f);
                            path.f();
                            path.n(16.5f, 12.0f);
                            path.h(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
                            path.r(8.05f);
                            path.h(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f);
                            path.f();
                            path.n(14.0f, 3.23f);
                            path.r(2.06f);
                            path.h(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f);
                            path.p(-2.11f, 5.85f, -5.0f, 6.71f);
                            path.r(2.06f);
                            path.h(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f);
                            path.p(-2.99f, -7.86f, -7.0f, -8.77f);
                            path.f();
                            // The finished path data is added to the builder together with a q1_2
                            // fill made from w1.a0_2.b, and builder.b() then yields the icon that
                            // is stored.
                            c2.f_2.a(builder, path.a, fill);
                            icon = builder.b();
                            r0.e_2.b = icon;
                        }
                    } else {
                        // This variant uses a second static field, so the two vectors are cached
                        // independently and toggling visible reuses whichever has already been
                        // built.
                        icon = r0.d_2.b;
                        if (icon == null) {
                            c2.f_2 builder = new c2.f_2("Filled.VolumeOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int i2 = c2.k0_2.a;
                            long baseColor = w1.a0_2.b;
                            q1_2 fill = new q1_2(baseColor);
                            s1_2.Companion.getClass();
                            c2.i_2 path = o0.j_2.d(u1_2.Companion, 16.5f, 12.0f);
                            path.h(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f);
                            path.r(2.21f);
                            path.m(2.45f, 2.45f);
                            path.h(0.03f, -0.2f, 0.05f, -0.41f, 0.05f, -0.63f);
                            path.f();
                            path.n(19.0f, 12.0f);
                            path.h(0.0f, 0.94f, -0.2f, 1.82f, -0.54f, 2.64f);
                            path.m(1.51f, 1.51f);
                            path.g(20.63f, 14.91f, 21.0f, 13.5f, 21.0f, 12.0f);
                            path.h(0.0f, -4.28f, -2.99f, -7.86f, -7.0f, -8.77f);
                            path.r(2.06f);
                            path.h(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f);
                            path.f();
                            path.n(4.27f, 3.0f);
                            path.l(3.0f, 4.27f);
                            path.l(7.73f, 9.0f);
                            path.l(3.0f, 9.0f);
                            path.r(6.0f);
                            path.k(4.0f);
                            path.m(5.0f, 5.0f);
                            path.r(-6.73f);
                            path.m(4.25f, 4.25f);
                            path.h(-0.67f, 0.52f, -1.42f, 0.93f, -2.25f, 1.18f);
                            path.r(2.06f);
                            path.h(1.38f, -0.31f, 2.63f, -0.95f, 3.69f, -1.81f);
                            path.l(19.73f, 21.0f);
                            path.l(21.0f, 19.73f);
                            path.m(-9.0f, -9.0f);
                            path.l(4.27f, 3.0f);
                            path.f();
                            path.n(12.0f, 4.0f);
                            path.l(9.91f, 6.09f);
                            path.l(12.0f, 8.18f);
                            path.l(12.0f, 4.0f);
                            path.f();
                            c2.f_2.a(builder, path.a, fill);
                            icon = builder.b();
                            r0.d_2.b = icon;
                        }
                    }
                    // visible true selects chat_autoplay_off and false selects chat_autoplay_on.
                    String label = r0.f_2.o(((Boolean) this.visible.getValue()).booleanValue() ? R.string.chat_autoplay_off : R.string.chat_autoplay_on, composer2);
                    long tint;
                    // visible is read again here instead of reusing the earlier value. True uses
                    // AppColors.accent, and false uses field s of the object that impl.k returns
                    // for u0.r0_2.a.
                    if ((Boolean) this.visible.getValue()) {
                        impl.a0(-1369653321);
                        tint = AppColors.accent;
                        impl.q(false);
                    } else {
                        impl.a0(-1369651940);
                        tint = ((u0.p0_2) impl.k(u0.r0_2.a)).s;
                        impl.q(false);
                    }
                    u0.u1_2.b(icon, label, null, tint, composer2, 0, 4);
                } else {
                    impl.U();
                }
                return result;
            }

            // The icon is not cached by this class, and c_2.o() is called on each invocation that
            // passes the check.
            default: {
                y0.k_2 composer3 = (y0.k_2) composer;
                int flags = ((Number) i).intValue();
                y0.g0_2 impl = (y0.g0_2) composer3;
                if (impl.R(flags & 1, (flags & 3) != 2)) {
                    y0.a1_2 anchor = y0.l_2.a;
                    c2.h_2 icon = android.support.v4.media.session.c_2.o();
                    // The mapping mirrors mode 0: true gives chat_native_hide and false gives
                    // chat_native_show, and the tint rule below matches too.
                    String label = r0.f_2.o(((Boolean) this.visible.getValue()).booleanValue() ? R.string.chat_native_hide : R.string.chat_native_show, composer3);
                    long tint;
                    if ((Boolean) visible.getValue()) {
                        impl.a0(1872824704);
                        tint = AppColors.accent;
                        impl.q(false);
                    } else {
                        impl.a0(1872826085);
                        tint = ((u0.p0_2) impl.k(u0.r0_2.a)).s;
                        impl.q(false);
                    }
                    u0.u1_2.b(icon, label, null, tint, composer3, 0, 4);
                } else {
                    impl.U();
                }
                return result;
            }
        }
    }
}
