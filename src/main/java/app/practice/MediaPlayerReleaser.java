package app.practice;

import android.media.MediaPlayer;

public final class MediaPlayerReleaser implements y0.z_2 {
	public final int mode;
	public final MediaPlayer player;

	/**
	 * scope is ignored; only the player is kept.
	 */
	public MediaPlayerReleaser(y0.a0_2 scope, MediaPlayer player, int mode) {
		this.mode = mode;
		this.player = player;
	}

	@Override
	public final void a() {
		switch (mode) {
			case 0:
				try {
					// Any Throwable from release is caught and handed to c_2.h, so it never leaves
					// a().
					player.release();
				} catch (Throwable e) {
					android.support.v4.media.session.c_2.h(e);
				}
				return;
			default:
				try {
					player.release();
				} catch (Throwable e) {
					android.support.v4.media.session.c_2.h(e);
				}
				return;
		}
	}
}
