/*
 * Computes minimum-height constraints for a given line count from a text style, layout direction,
 * density and font resolver. The height of one line and the extra height of each further line are
 * measured lazily, once, by laying out the one-line and two-line samples, and then kept in the two
 * float fields. Instances are created and reused through TextLayoutCache, which keeps the most
 * recent one in the static lastLayout.
 */
package inline.density;

import font.FontFamilyResolver;

import style.OverflowMode;

import text.TextLayouts;
import app.auth.ui.TextStyle;

import ui.density.Constraints;
import unit.ConstraintsFactory;
import unit.DensityValue;
import unit.LayoutDirection;

public final class CachedTextLayout {
	/**
	 * Written only by TextLayoutCache.getOrCreate, which reuses this instance when all inputs
	 * match.
	 */
	public static CachedTextLayout lastLayout;
	public static final TextLayoutCache Companion = new TextLayoutCache();
	public final LayoutDirection layoutDirection;
	public final TextStyle style;
	public final DensityValue density;
	public final FontFamilyResolver fontFamilyResolver;
	public final TextStyle resolvedStyle;
	/**
	 * Both height fields start as NaN, meaning not yet measured; they are filled together on the
	 * first call to applyMinLines.
	 */
	public float heightSlope;
	public float baseHeight;

	public CachedTextLayout(LayoutDirection layoutDirection, TextStyle style, DensityValue density, FontFamilyResolver fontFamilyResolver) {
		this.layoutDirection = layoutDirection;
		this.style = style;
		this.density = density;
		this.fontFamilyResolver = fontFamilyResolver;
		this.resolvedStyle = TextLayouts.resolveDefaults(style, layoutDirection);
		this.heightSlope = Float.NaN;
		this.baseHeight = Float.NaN;
	}

	/** Returns the constraints with a minimum height that fits the given number of lines. */
	public final long applyMinLines(int lines, long constraints) {
		float base = this.baseHeight;
		float slope = this.heightSlope;

		// If either value is still NaN, both are measured now and stored, so later calls skip the
		// two paragraph layouts.
		if (Float.isNaN(base) || Float.isNaN(slope)) {
			long unbounded = ConstraintsFactory.createWithDefaults(0, 0, 0, 0, 15);
			OverflowMode.Companion.getClass();
			base = TextLayouts.layoutParagraph(TextMetricsSamples.singleLineSample, this.resolvedStyle, unbounded, this.density, this.fontFamilyResolver, 1, 96).getHeight();
			// The slope is the two-line height minus the one-line height, that is, the height one
			// extra line adds; with a 20 px line and a 38 px two-line sample the slope is 18.
			slope = TextLayouts.layoutParagraph(TextMetricsSamples.twoLineSample, this.resolvedStyle, ConstraintsFactory.createWithDefaults(0, 0, 0, 0, 15), this.density, this.fontFamilyResolver, 2, 96).getHeight() - base;
			this.baseHeight = base;
			this.heightSlope = slope;
		}

		int minHeight;
		if (lines != 1) {
			minHeight = Math.round(slope * (lines - 1) + base);
			if (minHeight < 0) {
				minHeight = 0;
			}

			int maxHeight = Constraints.maxHeight(constraints);

			if (minHeight > maxHeight) {
				minHeight = maxHeight;
			}
		} else {
			// A single line keeps the incoming min height unchanged; widths and max height always
			// pass through as they are.
			minHeight = Constraints.minHeight(constraints);
		}
		int maxHeight = Constraints.maxHeight(constraints);
		return ConstraintsFactory.create(Constraints.minWidth(constraints), Constraints.maxWidth(constraints), minHeight, maxHeight);
	}
}
