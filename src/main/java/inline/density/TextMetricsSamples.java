package inline.density;

import kotlin.text.StringsKt;

/** Sample texts used to measure the height of one and of two lines. */
public abstract class TextMetricsSamples {

	public static final String singleLineSample = StringsKt.repeat("H", 10);
	/**
	 * Two copies joined by a newline, so the measurement spans exactly two lines.
	 */
	public static final String twoLineSample = TextMetricsSamples.singleLineSample + "\n" + TextMetricsSamples.singleLineSample;
}
