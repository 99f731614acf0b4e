/*
 * Packs a density and a font scale into one long, with the raw float bits of each in its own
 * 32-bit half, and formats such a packed value back into readable text.
 */
package inline.density;

public abstract class InlineDensity {
	public static final androidx.compose.foundation.text.modifiers.InlineDensity.Companion Companion = androidx.compose.foundation.text.modifiers.InlineDensity.Companion;
	/**
	 * Both halves hold NaN bits, marking a packed value whose density and font scale are unset.
	 */
	public static final long unspecified = pack(Float.NaN, Float.NaN);

	/** Density goes into the high 32 bits, font scale into the low 32 bits. */
	public static long pack(float density, float fontScale) {
		long high = Float.floatToRawIntBits(density);
		// The font-scale bits are masked to 32 bits so a set sign bit cannot spread into the high
		// half; pack(2.0f, 1.0f) gives 0x400000003F800000.
		return Float.floatToRawIntBits(fontScale) & 0xffffffffL | high << 32;
	}

	public static String format(long packed) {
		// The arithmetic shift moves the density bits down and the int cast keeps only the low 32
		// bits, so each half is read back as its own float.
		return "InlineDensity(density=" + Float.intBitsToFloat((int) (packed >> 32)) + ", fontScale="
				+ Float.intBitsToFloat((int) (packed & 0xffffffffL)) + ")";
	}
}
