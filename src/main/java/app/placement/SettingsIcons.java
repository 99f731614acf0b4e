/*
 * Builds four shared j1.g_2 constants once, in the static initializer. Each is made from a fixed
 * integer key, a factory instance and false. The first uses ComposableContentFactory(23), and the
 * other three use ComposableFunctionFactory with 7, 8 and 9.
 */
package app.placement;

import practice.ComposableContentFactory;
import app.practice.ComposableFunctionFactory;

public abstract class SettingsIcons {
    /**
     * Set once when the class loads and never reassigned, so every caller sees the same instances.
     */
    public static final j1.g_2 primaryIcon;
    public static final j1.g_2 secondaryIcon;
    public static final j1.g_2 tertiaryIcon;
    public static final j1.g_2 quaternaryIcon;

    static {

        final ComposableContentFactory contentFactory = new ComposableContentFactory(23);
        final Object object = new j1.g_2(1801075376, contentFactory, false);
        primaryIcon = (j1.g_2) object;

        final ComposableFunctionFactory f7 = new ComposableFunctionFactory(7);
        final Object object2 = new j1.g_2(-1340308638, f7, false);
        secondaryIcon = (j1.g_2) object2;

        final ComposableFunctionFactory f8 = new ComposableFunctionFactory(8);
        final Object object3 = new j1.g_2(500880167, f8, false);
        tertiaryIcon = (j1.g_2) object3;

        final ComposableFunctionFactory f9 = new ComposableFunctionFactory(9);
        final Object object4 = new j1.g_2(2014589418, f9, false);
        quaternaryIcon = (j1.g_2) object4;
    }
}
