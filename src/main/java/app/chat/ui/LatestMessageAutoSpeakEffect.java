/*
 * Coroutine body that reacts to the end of a streamed chat reply. Each run compares the remembered
 * streaming flag with the current chat state. On the change from streaming to not streaming, it
 * takes the last message, and if that message has the ASSISTANT role it may speak the content
 * through speaker and ask viewModel to load its native text. Every run ends by storing the current
 * streaming flag, so each change is acted on once.
 */
package app.chat.ui;

import club.dorvevex.linva.data.model.ChatMessage;
import club.dorvevex.linva.data.model.ChatRole;

import audio.LabelCache;

import androidx.compose.runtime.State;

public final class LatestMessageAutoSpeakEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState wasStreaming;
    public final androidx.compose.runtime.MutableState chatState;
    public final LabelCache speaker;
    public final String languageTag;
    public final String voiceName;
    public final ChatViewModel viewModel;
    public final State autoSpeakEnabled;
    public final State nativeTextEnabled;

    public LatestMessageAutoSpeakEffect(androidx.compose.runtime.MutableState wasStreaming, androidx.compose.runtime.MutableState chatState, LabelCache speaker, String languageTag, String voiceName, ChatViewModel viewModel, State autoSpeakEnabled, State nativeTextEnabled, kotlin.coroutines.Continuation continuation) {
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
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        State autoSpeakEnabled = this.autoSpeakEnabled;
        State nativeTextEnabled = this.nativeTextEnabled;
        return new LatestMessageAutoSpeakEffect(wasStreaming, chatState, speaker, languageTag, voiceName, viewModel, autoSpeakEnabled, nativeTextEnabled, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Builds a fresh instance and runs its body directly; invokeSuspend returns Unit without
        // suspending, so Unit comes back right away.
        LatestMessageAutoSpeakEffect effect = (LatestMessageAutoSpeakEffect) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        androidx.compose.runtime.MutableState wasStreaming = this.wasStreaming;
        boolean streamingBefore = (Boolean) wasStreaming.getValue();
        State chatState = this.chatState;
        // Streaming has just finished: act on the latest reply if it came from the assistant.
        if (streamingBefore && !((app.chat.ui.State) chatState.getValue()).isStreaming()) {
            // lastOrNull yields null for an empty message list, and then nothing is spoken or
            // loaded.
            ChatMessage message = kotlin.collections.CollectionsKt.lastOrNull(((app.chat.ui.State) chatState.getValue()).getMessages());
            if (message != null) {
                if (message.getRole() != ChatRole.ASSISTANT) {
                    message = null;
                }
                if (message != null) {
                    // Speaking and native-text loading are gated separately; with only
                    // nativeTextEnabled true, the text is loaded but not spoken.
                    if ((Boolean) autoSpeakEnabled.getValue()) {
                        long id = message.getId();
                        String content = message.getContent();
                        // nativeTextEnabled is also passed to speak, together with the captured
                        // languageTag and voiceName.
                        speaker.speak(content, languageTag, voiceName, (Boolean) nativeTextEnabled.getValue());
                    }
                    if ((Boolean) nativeTextEnabled.getValue()) {
                        long id = message.getId();
                        viewModel.loadNativeText(id);
                    }
                }
            }
        }
        // Written on every run, not only after a reply. Trace: run A sees streaming true and
        // stores true; run B sees false with true stored, acts and stores false; run C sees false
        // with false stored and does nothing.
        wasStreaming.setValue(((app.chat.ui.State) chatState.getValue()).isStreaming());
        return kotlin.Unit.INSTANCE;
    }
}
