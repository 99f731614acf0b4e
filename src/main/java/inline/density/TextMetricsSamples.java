package inline.density;

import strings.Strings;

/** Sample texts used to measure the height of one and of two lines. */
public abstract class TextMetricsSamples {

	public static final String singleLineSample = Strings.repeat(10, "H");
	/**
	 * Two copies joined by a newline, so the measurement spans exactly two lines.
	 */
	public static final String twoLineSample = TextMetricsSamples.singleLineSample + "\n" + TextMetricsSamples.singleLineSample;
}
