/*
 * Holds one LocalProvider, built once when the class loads from a DefaultFactory with the argument
 * 14 and shared by every reader of providedSpec.
 */
package composition;

import factories.DefaultFactory;

import runtime.LocalProvider;

public abstract class ProvidedSpecs {
    public static final LocalProvider providedSpec;

    static {
        DefaultFactory factory = new DefaultFactory(14);
        providedSpec = new LocalProvider(factory);
    }
}
