package app.chat.ui;

import club.dorvevex.linva.data.model.ChatMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each emitted text is written into the message for key, but only while index still equals the
 * view model's generation.
 */
public final class IndexedStringCollector implements FlowCollector {
    public final int index;
    public final ChatViewModel target;
    public final long key;

    public IndexedStringCollector(int indexS, ChatViewModel chatViewModel, long l) {
        this.index = indexS;
        this.target = chatViewModel;
        this.key = l;
    }

    @Override
    public final Object emit(Object partialResponse, Continuation pEmit) {
        String accumulatedText = (String) partialResponse;
        Unit kind = Unit.INSTANCE;
        // Emissions from a request that is no longer current are ignored.
        if (this.index != target.getGeneration()) {
            return kind;
        }
        // The emitted text is appended to the message, as streamReply does.
        Function1<ChatMessage, ChatMessage> updater = m -> m.copy(m.getId(), m.getRole(), m.getContent() + accumulatedText, m.getNativeText(), m.getCorrection());
        this.target.updateMessage(key, updater);
        return kind;
    }
}
