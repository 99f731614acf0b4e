/*
 * Defers a seek to a fixed sentence index. When invoked, it passes the captured player, sentence
 * list, selected-index state and list state to PlaybackScreensKt.seekToSentence.
 */
package app.practice;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ScrollToSentenceAction implements Function0 {
    public final int index;
    public final List sentenceList;
    public final ExoPlayer player;
    public final MutableState selectedIndexState;
    public final MutableState listState;

    public ScrollToSentenceAction(int index, ExoPlayer player, List sentenceList, MutableState selectedIndexState,
            MutableState listState) {
        this.index = index;
        this.sentenceList = sentenceList;
        this.player = player;
        this.selectedIndexState = selectedIndexState;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        MutableState listState = this.listState;
        // Unlike PlayPauseAction, this never toggles playback, even when index is already the
        // current sentence.
        PlaybackScreensKt.seekToSentence(index, player, sentenceList, selectedIndexState, listState);
        return Unit.INSTANCE;
    }
}
