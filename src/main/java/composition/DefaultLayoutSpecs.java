/*
 * Holds one LocalProvider, built once when the class loads from a DefaultFactory with the argument
 * 13 and shared by every reader of defaultSpec.
 */
package composition;

import factories.DefaultFactory;

import runtime.LocalProvider;

public abstract class DefaultLayoutSpecs {
    public static final LocalProvider defaultSpec;

    static {
        DefaultFactory factory = new DefaultFactory(13);
        defaultSpec = new LocalProvider(factory);
    }
}
