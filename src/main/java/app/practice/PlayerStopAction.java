/*
 * Disposable-effect result that calls release() on a PlaybackController when disposed; every mode
 * value takes the same path.
 */
package app.practice;

import androidx.compose.runtime.DisposableEffectResult;
import app.audio.PlaybackController;

public final class PlayerStopAction implements DisposableEffectResult {
	public final int mode;
	public final PlaybackController owner;

     public PlayerStopAction(PlaybackController that, int mode) {
        this.mode = mode;
        this.owner = that;
    }

	@Override
	public final void dispose() {
		switch (mode) {
			case 0:
				owner.release();
				return;
			default:
				owner.release();
				return;
		}
	}
}
