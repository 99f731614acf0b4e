package collections;

import java.util.Arrays;
import java.util.List;

/** The list helper the decompiled topic catalogue calls (Kotlin's listOf over an array). */
public final class HexWriter {
    private HexWriter() {}

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}
