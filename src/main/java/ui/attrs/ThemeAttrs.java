/*
 * Holds one public array of twelve integer attribute ids, listed in ascending order; the class
 * declares nothing else.
 */
package ui.attrs;

public abstract class ThemeAttrs {
    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968641,
            2130968668,
            2130968692,
            2130968703,
    };
}
