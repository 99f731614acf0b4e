/*
 * Animates canvas drawings from a clock in seconds that currentTime reads through a
 * FrameTimeProducer held in a composition slot. Wave derives tilt, blink and tap values per pass
 * and keeps a pointer handler, a layer block and a draw block in slots. Each of these is rebuilt
 * only when its inputs change and is then passed to p.n_2.b. spinner follows the same slot pattern
 * with fixed bar heights. The static helpers pack two floats into one long, with x in the high 32
 * bits and y in the low 32.
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.frame.FrameTimeProducer;

import java.util.List;

import app.coroutines2.w1_2;

import y0.u1_2;

public abstract class WaveDrawing {
    public static final List<String> sampleLabels = vb.a_2.F(new String[]{"A", "B", "あ", "你", "Z", "ñ", "好", "か", "M", "é", "ก", "R", "学", "Hi"});

    public static final void Wave(p1.s_2 modifier, y0.k_2 composer, int i) {

        y0.g0_2 impl = (y0.g0_2) composer;
        impl.b0(268523001);
        if (impl.R(i & 1, (i & 17) != 16)) {
            y0.a1_2 anchor = y0.l_2.a;

            double time = currentTime(composer);
            e2.a_2 context = (e2.a_2) impl.k(w1_2.l);
            androidx.compose.runtime.MutableState timeState = y0.q_2.C(time, composer);
            Object remembered = impl.O();
            y0.q0 empty = y0.j_2.b;
            if (remembered == empty) {
                // The tap time starts at -10, so with a clock starting at 0, elapsed begins at 10,
                // well past the 0.6 window.
                remembered = y0.q_2.w(-10.0);
                impl.k0(remembered);
            }
            androidx.compose.runtime.MutableState tapTimeState = (androidx.compose.runtime.MutableState) remembered;
            long color1 = w1.m0_2.d(4286229503L);
            long color2 = w1.m0_2.d(4288051455L);
            long color3 = w1.m0_2.d(4289778943L);
            long color4 = w1.m0_2.d(4286934005L);
            long color5 = w1.m0_2.d(4283908022L);
            long color6 = w1.m0_2.d(4294955353L);
            long color7 = w1.m0_2.d(4280887629L);
            long color8 = w1.m0_2.d(4294937758L);
            // The tap animation runs for 0.6 s after the stored tap time.
            double elapsed = time - ((Number) tapTimeState.getValue()).doubleValue();
            // Example: a tap stored at 5.0 with time 5.3 gives elapsed 0.3, tapProgress 0.5 and
            // bounce sin(π·0.5) = 1, which lowers tilt by 7 from its ±3.5 sway.
            boolean tapActive = 0.0 <= elapsed && elapsed <= 0.6;
            double tapProgress = tapActive ? elapsed / 0.6 : 0.0;
            double bounce = tapActive ? Math.sin(3.141592653589793d * tapProgress) : 0.0;
            float tilt = (float) ((Math.sin(1.7d * time) * 3.5d) - (7.0d * bounce));
            // Periodic dip of up to 88% during the last 0.14 s of each 3.6 s cycle.
            double phase = time % 3.6d;
            // Java % keeps the sign of the dividend, so time -1.0 gives -1.0, which is shifted by
            // 3.6 to 2.6; this keeps phase within [0, 3.6).
            if (phase != 0.0) {
                if (Math.signum(phase) != Math.signum(3.6d)) {
                    phase += 3.6d;
                }
            }
            // Example: phase 3.53 gives (3.53 - 3.46) / 0.14 = 0.5 and a sine of 1, so blink is
            // 0.12. At phase 3.46 the sine is 0 and blink is 1.
            double blink = phase > 3.46d ? 1.0d - (Math.sin(3.141592653589793d * ((phase - 3.46d) / 0.14d)) * 0.88d) : 1.0d;
            // During a tap the smaller value wins, so bounce 1 caps openness at 0.3 even when
            // blink is 1.
            double openness = tapActive ? Math.min(blink, 1.0d - (0.7d * bounce)) : blink;
            float opennessF = (float) openness;
            // The non-short-circuit | makes every check call run on each pass. The handler is
            // replaced when any check is true or when the slot holds the y0.j_2.b marker.
            boolean handlerChanged = impl.g(timeState) | impl.i(context);
            Object handlerSlot = impl.O();
            if (handlerChanged || handlerSlot == empty) {
                handlerSlot = new PointerEventHandler(context, timeState, tapTimeState);
                impl.k0(handlerSlot);
            }
            p1.s_2 pointerModifier = j2.r0_2.a(modifier, gb.g0_2.a, (PointerInputEventHandler) handlerSlot);
            // This block depends only on bounce and tapProgress, so it stays unchanged while both
            // are 0 between taps.
            boolean layerChanged = impl.c(bounce) | impl.c(tapProgress);
            Object layerSlot = impl.O();
            if (layerChanged || layerSlot == empty) {
                layerSlot = new WaveLayerBlock(bounce, tapProgress);
                impl.k0(layerSlot);
            }

            p1.s_2 layerModifier = w1.m0_2.p(pointerModifier, (tb.c_2) layerSlot);
            boolean drawChanged = impl.d(tilt) | impl.d(opennessF) | impl.c(time) | impl.h(tapActive) | impl.c(tapProgress);
            Object drawSlot = impl.O();
            if (drawChanged || drawSlot == empty) {
                drawSlot = new WaveDrawBlock(color1, color2, color6, color3, color4, color5, color8, opennessF, color7, time, tapActive, tapProgress, tilt);
                impl.k0(drawSlot);
            }

            p.n_2.b(0, layerModifier, (tb.c_2) drawSlot, impl);
        } else {
            impl.U();
        }
        u1_2 scope = impl.u();
        if (scope != null) {
            scope.d = new RestartLambda(modifier, i, 0);
        }
    }

    // Packs (x * scale, (y + offsetY) * scale) into one long, x in the high 32 bits.
    public static final long scaledOffset(float scale, float y, float x, float offsetY) {
        // The low word is masked because a negative int would otherwise sign-extend into the high
        // word. Example: scale 2, y 1, x 3 and offsetY 4 give 6.0f high and 10.0f low.
        return (long) Float.floatToRawIntBits(x * scale) << 32 | Float.floatToRawIntBits((offsetY + y) * scale) & 0xffffffffL;
    }

    public static final void spinner(boolean active, long color, p1.s_2 modifier, y0.k_2 composer, int i) {
        y0.g0_2 impl = (y0.g0_2) composer;
        impl.b0(-529403599);
        int i2;
        // Bits 1–2 are filled from impl.h(active) only when the caller left them clear, with 4 for
        // true and 2 otherwise; color and modifier fill bits 4–5 and 7–8 the same way.
        if ((i & 6) == 0) {
            i2 = (impl.h(active) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= impl.f(color) ? 32 : 16;
        }
        int i3 = i2;
        if ((i & 384) == 0) {
            i3 |= impl.g(modifier) ? 256 : 128;
        }
        if (impl.R(i3 & 1, (i3 & 147) != 146)) {
            y0.a1_2 anchor = y0.l_2.a;
            double time;
            // An inactive spinner skips currentTime and uses 0.0, so the clock never rebuilds its
            // draw block.
            if (active) {
                impl.a0(-1950714172);
                time = currentTime(impl);
                impl.q(false);
            } else {
                impl.a0(-342572884);
                impl.q(false);
                time = 0.0;
            }
            float[] barHeights = {15.0F, 30.0F, 45.0F};
            boolean changed = (i3 & 14) == 4 | impl.i(barHeights) | impl.c(time) | ((i3 & 112) == 32);
            Object remembered = impl.O();
            if (changed || remembered == y0.j_2.b) {
                remembered = new SpinnerDrawBlock(barHeights, active, time, color);
                impl.k0(remembered);
            }

            // The shift moves the modifier bits, 256 or 128, down to 4 or 2 for the first
            // argument.
            p.n_2.b(i3 >> 6 & 14, modifier, (tb.c_2) remembered, impl);
        } else {
            impl.U();
        }
        u1_2 scope = impl.u();
        if (scope != null) {
            scope.d = new SpinnerRestartLambda(active, color, modifier, i);
        }
    }

    public static final void drawBar(y1.f_2 drawScope, long color, long center, float width, float height, float scale) {
        float scaledHeight = height * scale;
        // Subtracts half the width and half the scaled height from the unpacked center. Example:
        // center (10, 20), width 4, height 30 and scale 0.5 give a scaled height of 15, a top-left
        // of (8, 12.5) and a size of (4, 15).
        long topLeft = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (center >> 32)) - (width / 2.0f)) << 32
                | Float.floatToRawIntBits(Float.intBitsToFloat((int) (center & 4294967295L)) - (scaledHeight / 2.0f)) & 0xffffffffL;
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(scaledHeight) & 0xffffffffL;
        y1.f_2.f(drawScope, color, topLeft, size);
    }

    // Seconds taken from a remembered produced state that holds nanoseconds.
    public static final double currentTime(y0.k_2 composer) {
        y0.a1_2 anchor = y0.l_2.a;
        y0.g0_2 impl = (y0.g0_2) composer;
        Object producer = impl.O();
        if (producer == y0.j_2.b) {
            producer = new FrameTimeProducer(2, null);
            impl.k0(producer);
        }
        // Example: 1,500,000,000 ns becomes 1.5 s.
        return ((Number) y0.q_2.y(0L, (tb.e_2) producer, composer).getValue()).longValue() / 1.0E9d;
    }

    public static final void drawArrow(y1.f_2 drawScope, long center, float width, long color, float strength) {
        float half = width / 2;
        // strength 0 gives 0.4 and strength 1 gives 1.0 before the value is passed with bounds 0
        // and 1 to r0.b_2.m.
        long tint = w1.a0_2.b(r0.b_2.m(0.4F + (0.6F * strength), 0.0F, 1.0F), color);
        w1.j_2 path = w1.l_2.a();
        int xBits = (int) (center >> 32);
        int yBits = (int) (center & 4294967295L);
        // The first four points lie on the vertical line through the center, half above and below
        // it, with side points 0.28·half to either side. The next four mirror this on the
        // horizontal line. Example: width 10 gives half 5 and side offsets of 1.4.
        path.f(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits) - half);
        path.e(Float.intBitsToFloat(xBits) + (half * 0.28F), Float.intBitsToFloat(yBits));
        path.e(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits) + half);
        path.e(Float.intBitsToFloat(xBits) - (half * 0.28F), Float.intBitsToFloat(yBits));
        path.a.close();
        path.f(Float.intBitsToFloat(xBits) - half, Float.intBitsToFloat(yBits));
        path.e(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits) + (0.28F * half));
        path.e(Float.intBitsToFloat(xBits) + half, Float.intBitsToFloat(yBits));
        path.e(Float.intBitsToFloat(xBits), Float.intBitsToFloat(yBits) - (half * 0.28F));
        path.a.close();
        y1.f_2.p(drawScope, path, tint, 0.0F, null, 60);
    }
}
