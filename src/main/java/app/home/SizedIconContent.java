/*
 * Composable content driven by one float, with three kinds. Kind 0 passes the float to
 * MessageComponents.SpacerBox. Kind 1 formats it with ReadingComponents.formatSpeed, and any other
 * kind formats it with PlaybackScreensKt.formatSpeed, before handing the text to e6_2.b. The text
 * kinds consult the composer through R before drawing and call U instead when R returns false.
 */
package app.home;

import functions.Function2;

import kotlin.Unit;

import app.practice.PlaybackScreensKt;
import app.practice.ReadingComponents;

import app.sheet.e6_2;

import runtime.Composer;
import runtime.ComposerImpl;

import y0.a1_2;

public final class SizedIconContent implements Function2 {
    public final int kind;  // 0 = spacer box, 1 = reading speed text, other = playback speed text
    public final float scale;

    // Always builds kind 0; the second argument is ignored.
    public SizedIconContent(float scale, int kind) {
        this.kind = 0;
        this.scale = scale;
    }

    /**
     * The byte parameter only separates this overload from the two-argument one; this is the
     * constructor that keeps the given kind.
     */
    public SizedIconContent(float scale, int kind, byte unused) {
        this.kind = kind;
        this.scale = scale;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                MessageComponents.SpacerBox(scale, composer, y0.q_2.G(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                // Unlike kind 0, which accepts any Number, the text kinds cast the second argument
                // to Integer.
                int changed = (Integer) arg2;
                // For changed 2, skip is false and flags is 0; for 3, skip is true and flags is 1;
                // for 0, skip is true and flags is 0. Only the low two bits matter.
                boolean skip = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(flags, skip)) {
                    a1_2 companion = y0.l_2.a;
                    e6_2.b(ReadingComponents.formatSpeed(scale), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean skip = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(flags, skip)) {
                    a1_2 companion = y0.l_2.a;
                    e6_2.b(PlaybackScreensKt.formatSpeed(scale), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
