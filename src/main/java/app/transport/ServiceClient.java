/*
 * Holds the executor, registry, connection, config store and change listener it is given as final
 * fields, with no behaviour of its own here.
 */
package app.transport;

import app.dispatch.TaggedHolder;

import metrics.TranslationSession;

import registry.ClientRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import listeners.ChangeListener;

import storage.ConfigStore;

public final class ServiceClient implements PracticeScreen {
    /**
     * The logger is named after TranslationSession rather than this class, so its output and level
     * settings follow that logger name.
     */
    public static final Logger logger = Logger.getLogger(TranslationSession.class.getName());
    public final Executor executor;
    public final ClientRegistry client;
    public final TaggedHolder connection;
    public final ConfigStore config;
    public final ChangeListener listener;

    public ServiceClient(Executor executor, ClientRegistry client, TaggedHolder connection, ConfigStore config, ChangeListener listener) {
        this.executor = executor;
        this.client = client;
        this.connection = connection;
        this.config = config;
        this.listener = listener;
    }
}
