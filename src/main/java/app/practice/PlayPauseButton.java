/*
 * Two-argument callback that, given a composer and an int flag word, passes a play/pause icon, the
 * read_play_pause string as its description, a modifier built with 54 and a colour from u0.r0_2.a
 * to u0.u1_2.b. When R returns false it calls U instead.
 */
package app.practice;

import club.dorvevex.linva.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPauseButton implements Function2 {
    public final boolean canPlay;
    public final boolean isPlaying;

    public PlayPauseButton(boolean canPlay, boolean isPlaying) {
        this.canPlay = canPlay;
        this.isPlaying = isPlaying;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        y0.k_2 composer = (y0.k_2) arg1;
        int intValue = (Integer) arg2;
        y0.g0_2 composerImpl = (y0.g0_2) composer;
        if (composerImpl.R(intValue & 1, (intValue & 3) != 2)) {
            y0.a1_2 key = y0.l_2.a;

            // The c_2.q() icon needs both flags. With canPlay false and isPlaying true, the icon
            // is still vb.a_2.y().
            c2.h_2 icon = (this.canPlay && this.isPlaying) ? android.support.v4.media.session.c_2.q() : vb.a_2.y();

            String description = r0.f_2.o(R.string.read_play_pause, composer);

            p1.s_2 modifier = v.g2_2.j(p1.s_2.Companion, 54);

            y0.u2_2 colorSchemeLocal = u0.r0_2.a;
            u0.u1_2.b(icon, description, modifier, ((u0.p0_2) composerImpl.k(colorSchemeLocal)).a, composer, 384, 0);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
