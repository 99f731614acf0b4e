package graphics;

/** Compose Color helpers over the packed long value, as the decompiled code calls them. */
public final class ColorValue {
    public static final ColorValueCompanion Companion = new ColorValueCompanion();

    private ColorValue() {}

    public static boolean equalsColor(long a, long b) {
        return a == b;
    }

    public static String describe(long value) {
        return "Color(0x" + Long.toHexString(value >>> 32) + ")";
    }
}
