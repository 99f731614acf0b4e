package app.chat.ui;

/**
 * Each emitted text is written into the message for key, but only while index still equals the
 * view model's requestVersion.
 */
public final class IndexedStringCollector implements hc.f_2 {
    public final int index;
    public final ChatViewModel target;
    public final long key;

    public IndexedStringCollector(int indexS, ChatViewModel chatViewModel, long l) {
        this.index = indexS;
        this.target = chatViewModel;
        this.key = l;
    }

    @Override
    public final Object a(Object partialResponse, kb.c_2 pEmit) {
        String accumulatedText = (String) partialResponse;
        gb.g0_2 kind = gb.g0_2.a;
        // Emissions from a request that is no longer current are ignored.
        if (this.index != target.requestVersion) {
            return kind;
        }
        // The whole emitted string goes into the updater, with mode 4.
        MessageUpdater updater = new MessageUpdater(accumulatedText, 4);
        this.target.updateMessage(key, updater);
        return kind;
    }
}
