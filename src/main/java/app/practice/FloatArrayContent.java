/*
 * Defers one call to MaterialItemViews.Waveform with the captured samples, markers, progress and
 * modifier, and runs it with the Composer passed as the first invoke argument.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class FloatArrayContent implements Function2 {
    public final float[] samples;
    public final List markers;
    public final float progress;
    public final Modifier modifier;

    public FloatArrayContent(float[] samples, List markers, float progress, Modifier modifier, int changed) {
        this.samples = samples;
        this.markers = markers;
        this.progress = progress;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The constructor's changed argument is dropped and a fixed value goes to
        // updateChangedFlags; the second invoke argument is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
        MaterialItemViews.Waveform(samples, markers, this.progress, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
