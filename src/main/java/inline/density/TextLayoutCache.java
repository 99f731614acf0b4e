/*
 * Finds or creates a CachedTextLayout for a set of text inputs, so the line heights it measures
 * can be reused. It first tries the caller's previous layout, then the single static lastLayout
 * shared by every caller, and only when neither matches does it build a new one and store it as
 * lastLayout. A match needs the same layout direction and font resolver by identity, an equal
 * resolved style and an equal density value.
 */
package inline.density;

import font.FontFamilyResolver;

import text.TextLayouts;
import app.auth.ui.TextStyle;

import unit.Density;
import unit.DensityValue;
import unit.LayoutDirection;

public final class TextLayoutCache {

	/** Reuses the previous or the last created layout when all inputs match, else creates and remembers a new one. */
	public static CachedTextLayout getOrCreate(CachedTextLayout previous, LayoutDirection layoutDirection, TextStyle style, Density density, FontFamilyResolver fontFamilyResolver) {
		// The incoming style is resolved before comparing, because the cached layouts store a
		// resolved style.
		if (previous != null
				&& layoutDirection == previous.layoutDirection
				&& TextLayouts.resolveDefaults(style, layoutDirection).equals(previous.style)
				&& density.getDensity() == previous.density.density
				&& fontFamilyResolver == previous.fontFamilyResolver) {
			return previous;
		}

		// This fallback lets callers without a previous layout, or whose inputs changed back,
		// reuse the last one built anywhere.
		CachedTextLayout cached = CachedTextLayout.lastLayout;
		if (cached != null
				&& layoutDirection == cached.layoutDirection
				&& TextLayouts.resolveDefaults(style, layoutDirection).equals(cached.style)
				&& density.getDensity() == cached.density.density
				&& fontFamilyResolver == cached.fontFamilyResolver) {
			return cached;
		}

		TextStyle resolvedStyle = TextLayouts.resolveDefaults(style, layoutDirection);
		float densityValue = density.getDensity();
		float fontScale = density.getFontScale();
		DensityValue fixedDensity = new DensityValue(densityValue, fontScale);
		// The new layout replaces the one in lastLayout, so only the most recent layout is kept
		// there.
		return CachedTextLayout.lastLayout = new CachedTextLayout(layoutDirection, resolvedStyle, fixedDensity, fontFamilyResolver);
	}
}
