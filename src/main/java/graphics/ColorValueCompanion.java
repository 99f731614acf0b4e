package graphics;

/** Companion of {@link ColorValue}. */
public final class ColorValueCompanion {
}
