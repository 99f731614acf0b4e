/*
 * Adapts a two-argument function into a call to AudioWaveformViews.AudioWaveform, forwarding the
 * stored text, value and color with the composer passed in.
 */
package app.practice;

public final class AudioWaveformLambda implements tb.e_2 {
    public final String text;
	public final double value;
	public final long color;

    public AudioWaveformLambda(final String text, final double value, final long color, final int n2) {
        this.text = text;
		this.value = value;
		this.color = color;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final y0.k_2 composer = (y0.k_2) o;
        ((Integer) o2).getClass();
        // The second argument must be an Integer or the cast throws; the flags passed on are
        // G(1)'s result.
        final int $changed = y0.q_2.G(1);
        AudioWaveformViews.AudioWaveform(this.text, this.value, this.color, composer, $changed);
        return gb.g0_2.a;
    }
}
