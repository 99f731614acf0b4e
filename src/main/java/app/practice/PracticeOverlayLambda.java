/*
 * Captures the practice overlay's display values and its seven callbacks, and replays them into
 * MaterialItemViews.PracticeOverlay each time it is invoked with a composer. Values go out in the
 * same order the constructor takes them, so adding or reordering a PracticeOverlay parameter means
 * changing the fields, the constructor and invoke together.
 */
package app.practice;

import app.audio.PlaybackMode;

public final class PracticeOverlayLambda implements tb.e_2 {
     public final boolean playing;
     public final long activeColor;
     public final long inactiveColor;
     public final PlaybackMode mode;
     public final float progress;
     public final tb.a_2 onToggle;
     public final tb.c_2 onSelect;
     public final tb.a_2 onPrevious;
     public final tb.a_2 onNext;
     public final tb.a_2 onLoop;
     public final tb.c_2 onSpeed;
     public final tb.a_2 onClose;

    public PracticeOverlayLambda(boolean playing, long activeColor, long inactiveColor, PlaybackMode mode, float progress,
            tb.a_2 onToggle, tb.c_2 onSelect, tb.a_2 onPrevious, tb.a_2 onNext, tb.a_2 onLoop, tb.c_2 onSpeed,
            tb.a_2 onClose, int flags) {
        this.playing = playing;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.mode = mode;
        this.progress = progress;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onLoop = onLoop;
        this.onSpeed = onSpeed;
        this.onClose = onClose;
    }

	@Override
	public final Object invoke(Object o, Object o1) {
        y0.k_2 composer = (y0.k_2) o;
		((Integer) o1).getClass();
        // The second argument must be an Integer or the cast throws; PracticeOverlay receives
        // G(1)'s result as its flags rather than that Integer.
        int $changed = y0.q_2.G(1);
        MaterialItemViews.PracticeOverlay(this.playing, this.activeColor, this.inactiveColor, this.mode, this.progress,
                this.onToggle, this.onSelect, this.onPrevious, this.onNext, this.onLoop, this.onSpeed, this.onClose,
                composer, $changed);
        return gb.g0_2.a;
    }
}
