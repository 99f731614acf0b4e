/*
 * Draws one row of the lazy chat list. From the item scope, index, composer and change flags, it
 * picks the message at that index and works out its flags from the shared chat state and the
 * selection, highlight and pin states. It then draws ChatMessageItem. The change flags decide
 * whether the body runs or the group is skipped. Three click callbacks are remembered in the
 * composition and rebuilt only when their own inputs change: a PlaybackAction, a UiCallback over
 * onAction, and a UiCallback over the view model.
 */
package app.chat.ui;

import club.dorvevex.linva.data.model.ChatMessage;
import app.audio.AudioSource;
import collections.ListExtensions;
import core.Unit;
import functions.Function0;
import functions.QuaternaryFunction;
import lazy.LazyItemScope;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.EmptySentinel;
import runtime.EmptyValues;
import runtime.MutableState;
import runtime.MutableState2;
import runtime.SourceMarker;
import runtime.SourceMarkers;

import java.util.List;

public final class MessageListItem implements QuaternaryFunction {
    public final List messages;
    public final AudioSource audioSource;
    public final String groupKey;
    public final String searchQuery;
    public final ChatViewModel actions;
    public final MutableState2 chatState;
    public final MutableState selectedIds;
    public final MutableState highlightedId;
    public final MutableState pinnedId;
    public final MutableState2 onAction;

    public MessageListItem(List messages, AudioSource audioSource, String groupKey, String searchQuery, ChatViewModel actions, MutableState2 chatState, MutableState selectedIds, MutableState highlightedId, MutableState pinnedId, MutableState2 onAction) {
        this.messages = messages;
        this.audioSource = audioSource;
        this.groupKey = groupKey;
        this.searchQuery = searchQuery;
        this.actions = actions;
        this.chatState = chatState;
        this.selectedIds = selectedIds;
        this.highlightedId = highlightedId;
        this.pinnedId = pinnedId;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Compose change flags: item scope in the low bits, index in the next ones
        int dirty = changedFlags;
        // A zero in bits 1–2 means the caller gave no change info for the scope, so the composer
        // is asked: 4 marks it changed, 2 unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changedFlags;
        }
        // The same is done for the index in bits 4–5: 32 means changed and 16 unchanged.
        if ((changedFlags & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changedInt((int) index) ? 32 : 16;
        }
        // Masked with 147, the flags equal 146 only when the scope is unchanged (2), the index is
        // unchanged (16), the caller set the 128 bit and bit 0 is clear; shouldExecute gets this
        // result together with bit 0.
        boolean shouldRun = (dirty & 147) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute((int) forceFlag, (boolean) shouldRun)) {
            SourceMarker marker = SourceMarkers.NONE;
            // The index must lie within messages, because List.get throws for an out-of-range
            // index.
            ChatMessage chatMessage = (ChatMessage) this.messages.get(index);
            composerImpl.startReplaceGroup(-284384845);
            MutableState mutableState = this.chatState;
            // A last message is looked up only while streaming, and lastOrNull returns null for an
            // empty list. For example, if streaming over messages with ids 5 and 9, only the row
            // with id 9 gets isLastStreamed true.
            ChatMessage lastMessage = ((ChatState) mutableState.getValue()).streaming ? (ChatMessage) ListExtensions.lastOrNull(((ChatState) mutableState.getValue()).messages) : null;
            boolean isLastStreamed = lastMessage != null && chatMessage.getId() == lastMessage.getId();
            boolean booleanValue = ((Boolean) this.selectedIds.getValue()).booleanValue();
            Long highlightedValue = (Long) this.highlightedId.getValue();
            long id = chatMessage.getId();
            // A null highlighted id means no message is highlighted; otherwise the boxed value is
            // compared with this message's id.
            boolean matchesHighlighted = highlightedValue != null && highlightedValue.longValue() == id;
            Long pinnedValue = (Long) this.pinnedId.getValue();
            long id2 = chatMessage.getId();
            boolean matchesPinned = pinnedValue != null && pinnedValue.longValue() == id2;
            Long loadingValue = ((ChatState) mutableState.getValue()).loadingId;
            long id3 = chatMessage.getId();
            // Works like the highlight check, but against the loadingId in chat state.
            boolean matchesLoading = loadingValue != null && loadingValue.longValue() == id3;
            // The id is boxed to a Long so the set lookup goes through Long equality.
            boolean contains = ((ChatState) mutableState.getValue()).replyingIds.contains(Long.valueOf(chatMessage.getId()));
            AudioSource audioSource = this.audioSource;
            // The checks are joined with non-short-circuit |, so every changed call runs on every
            // pass and the composer reads its slots in the same order each time.
            boolean sourceChanged = composerImpl.changedInstance((Object) audioSource) | composerImpl.changed((Object) chatMessage);
            String str = this.groupKey;
            boolean keyChanged = sourceChanged | composerImpl.changed((Object) str);
            String str2 = this.searchQuery;
            boolean playbackChanged = keyChanged | composerImpl.changed((Object) str2);
            Object playbackValue = composerImpl.rememberedValue();
            EmptySentinel empty = EmptyValues.EMPTY;
            // Rebuilds the playback action when the audio source, message, group key or search
            // query changed, or when nothing is remembered yet because the EMPTY sentinel comes
            // back on first composition.
            if (playbackChanged || playbackValue == empty) {
                playbackValue = new PlaybackAction(audioSource, chatMessage, str, str2);
                composerImpl.updateRememberedValue(playbackValue);
            }
            Function0 function0 = (Function0) playbackValue;
            boolean messageChanged = composerImpl.changed((Object) chatMessage);
            Object actionValue = composerImpl.rememberedValue();
            // Mode 0 of UiCallback is rebuilt only when the message changes.
            if (messageChanged || actionValue == empty) {
                actionValue = new UiCallback(chatMessage, 0, this.onAction);
                composerImpl.updateRememberedValue(actionValue);
            }
            Function0 function02 = (Function0) actionValue;
            // Mode 1 of UiCallback is rebuilt when either the message or the view model instance
            // changes.
            boolean callbackChanged = composerImpl.changed((Object) chatMessage) | composerImpl.changedInstance(this.actions);
            Object callbackValue = composerImpl.rememberedValue();
            if (callbackChanged || callbackValue == empty) {
                callbackValue = new UiCallback(chatMessage, 1, this.actions);
                composerImpl.updateRememberedValue(callbackValue);
            }
            // Passing 0 as the changed flags gives ChatMessageItem no change info computed here.
            ChatUiKt.ChatMessageItem(chatMessage, isLastStreamed, booleanValue, matchesHighlighted, matchesPinned, matchesLoading, contains, function0, function02, (Function0) callbackValue, composer, 0);
            // Closes the replace group opened before the lookups; each start call needs a matching
            // end call.
            composerImpl.end(false);
        } else {
            // The skip path keeps the row's output from the last composition.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
