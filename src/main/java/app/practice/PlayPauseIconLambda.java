/*
 * Draws the play/pause button icon, choosing the icon from isPlaying and tinting it with tint.
 */
package app.practice;

import club.dorvevex.linva.R;

public final class PlayPauseIconLambda implements tb.e_2 {
	public final boolean isPlaying;
	public final long tint;

	public PlayPauseIconLambda(long tint, boolean isPlaying) {
		this.isPlaying = isPlaying;
		this.tint = tint;
	}

	@Override
	public final Object invoke(Object _obj1, Object _obj2) {
		y0.k_2 composer = (y0.k_2) _obj1;
		int dV = (Integer) _obj2;
		boolean changed = (dV & 3) != 2;
		int skipFlag = dV & 1;
		y0.g0_2 impl = (y0.g0_2) composer;
		if (impl.R(skipFlag, changed)) {
			y0.a1_2 sourceInfo = y0.l_2.a;
			// True selects the icon from c_2.q() and false the one from vb.a_2.y(); the modifier
			// carries 52, and the label is detail_play_pause.
			u0.u1_2.b(this.isPlaying ? android.support.v4.media.session.c_2.q() : vb.a_2.y(),
					r0.f_2.o(R.string.detail_play_pause, composer), v.g2_2.j(p1.s_2.Companion, 52), tint, composer, 384, 0);
		} else {
			impl.U();
		}
		return gb.g0_2.a;
	}
}
