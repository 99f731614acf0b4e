package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes AudioWaveformViews.AudioWaveform with the captured text, value and colour.
 */
public final class AudioWaveformLambda implements Function2 {
    public final String text;
	public final double value;
	public final long color;

    /**
     * n2 is ignored, and the call always passes RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public AudioWaveformLambda(final String text, final double value, final long color, final int n2) {
        this.text = text;
		this.value = value;
		this.color = color;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        AudioWaveformViews.AudioWaveform(this.text, this.value, this.color, composer, $changed);
        return Unit.INSTANCE;
    }
}
