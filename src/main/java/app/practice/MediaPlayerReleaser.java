/*
 * Disposable-effect result that calls release() on a MediaPlayer when the effect is disposed,
 * whatever mode it was built with.
 */
package app.practice;

import android.media.MediaPlayer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class MediaPlayerReleaser implements DisposableEffectResult {
	public final int mode;
	public final MediaPlayer player;

	public MediaPlayerReleaser(DisposableEffectScope scope, MediaPlayer player, int mode) {
		this.mode = mode;
		this.player = player;
	}

	@Override
	public final void dispose() {
		// The mode value does not change behavior: every branch calls release() once and returns.
		switch (mode) {
			case 0:
				try {
					// Any Throwable from release is caught and handed to createFailure, so it never leaves
					// dispose().
					player.release();
				} catch (Throwable e) {
					kotlin.ResultKt.createFailure(e);
				}
				return;
			default:
				try {
					player.release();
				} catch (Throwable e) {
					kotlin.ResultKt.createFailure(e);
				}
				return;
		}
	}
}
