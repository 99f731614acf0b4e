package graphics;

/** Colour packing the decompiled code calls: an ARGB long as a Compose Color value (sRGB). */
public final class RectConverter {
    private RectConverter() {}

    public static long toColor(long argb) {
        return (argb & 0xffffffffL) << 32;
    }
}
