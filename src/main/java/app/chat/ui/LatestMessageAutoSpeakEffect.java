package app.chat.ui;

import club.dorvevex.linva.data.model.ChatMessage;
import club.dorvevex.linva.data.model.ChatRole;

import app.audio.AudioSpeaker;

import y0.t2_2;

/**
 * Runs after each chat state update and acts only when streaming goes from true to false. It
 * compares the stored previous flag with the current state.
 */
public final class LatestMessageAutoSpeakEffect extends mb.i_2 implements tb.e_2 {
    public final y0.x0_2 wasStreaming;
    public final y0.x0_2 chatState;
    public final AudioSpeaker speaker;
    public final String languageTag;
    public final String voiceName;
    public final ChatViewModel viewModel;
    public final t2_2 autoSpeakEnabled;
    public final t2_2 nativeTextEnabled;

    public LatestMessageAutoSpeakEffect(y0.x0_2 wasStreaming, y0.x0_2 chatState, AudioSpeaker speaker, String languageTag, String voiceName, ChatViewModel viewModel, t2_2 autoSpeakEnabled, t2_2 nativeTextEnabled, kb.c_2 continuation) {
        super(2, continuation);
        this.wasStreaming = wasStreaming;
        this.chatState = chatState;
        this.speaker = speaker;
        this.languageTag = languageTag;
        this.voiceName = voiceName;
        this.viewModel = viewModel;
        this.autoSpeakEnabled = autoSpeakEnabled;
        this.nativeTextEnabled = nativeTextEnabled;
    }

    @Override
    public final kb.c_2 create(Object o, kb.c_2 continuation) {
        t2_2 autoSpeakEnabled = this.autoSpeakEnabled;
        t2_2 nativeTextEnabled = this.nativeTextEnabled;
        return new LatestMessageAutoSpeakEffect(wasStreaming, chatState, speaker, languageTag, voiceName, viewModel, autoSpeakEnabled, nativeTextEnabled, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each invoke builds a fresh copy bound to the given continuation and runs it directly.
        // invokeSuspend never suspends, so the result is always unit.
        LatestMessageAutoSpeakEffect effect = (LatestMessageAutoSpeakEffect) create((ec.v_2) o, (kb.c_2) o1);
        gb.g0_2 unit = gb.g0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        lb.a_2 suspended = lb.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.c_2.F(result);
        y0.x0_2 wasStreaming = this.wasStreaming;
        boolean streamingBefore = (Boolean) wasStreaming.getValue();
        t2_2 chatState = this.chatState;
        // Streaming has just finished: act on the latest reply if it came from the assistant.
        if (streamingBefore && !((ChatState) chatState.getValue()).isStreaming) {
            // Only the last message counts. With no message, or one not from the assistant,
            // neither speaking nor native text loading happens.
            ChatMessage message = (ChatMessage) hb.p_2.k0(((ChatState) chatState.getValue()).messages);
            if (message != null) {
                if (message.getRole() != ChatRole.ASSISTANT) {
                    message = null;
                }
                if (message != null) {
                    if ((Boolean) autoSpeakEnabled.getValue()) {
                        long id = message.getId();
                        String content = message.getContent();
                        speaker.speak(id, content, languageTag, voiceName);
                    }
                    // This is independent of auto-speak, so either, both or neither action may run
                    // for the same message id.
                    if ((Boolean) nativeTextEnabled.getValue()) {
                        long id = message.getId();
                        viewModel.loadNativeText(id);
                    }
                }
            }
        }
        // Always store the current flag, even when nothing ran. Otherwise a stale true would fire
        // the same reply again on the next pass.
        wasStreaming.setValue(((ChatState) chatState.getValue()).isStreaming);
        return gb.g0_2.a;
    }
}
