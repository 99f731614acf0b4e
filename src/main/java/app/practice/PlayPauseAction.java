/*
 * Handles a tap on one sentence row. If the row is not the current sentence, it seeks there
 * through PlaybackScreensKt.seekToSentence; if it is the current one, it toggles playback on the
 * player based on the captured playing state.
 */
package app.practice;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import androidx.media3.common.BasePlayer;

public final class PlayPauseAction implements Function0 {
    public final Integer currentIndex;
    public final int index;
    public final ExoPlayer player;
    public final MutableState playingState;
    public final List sentences;
    public final MutableState selectedIndexState;
    public final MutableState listState;

    public PlayPauseAction(Integer currentIndex, int index, ExoPlayer player, MutableState playingState, List sentences,
            MutableState selectedIndexState, MutableState listState) {
        this.currentIndex = currentIndex;
        this.index = index;
        this.player = player;
        this.playingState = playingState;
        this.sentences = sentences;
        this.selectedIndexState = selectedIndexState;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        ExoPlayer player = this.player;
        Integer currentIndex = this.currentIndex;
        int index = this.index;
        // A null currentIndex means no sentence is current, so any tap seeks. For example, with
        // currentIndex 3 a tap on index 5 seeks to 5, while a tap on index 3 toggles playback.
        if (currentIndex == null || currentIndex.intValue() != index) {
            PlaybackScreensKt.seekToSentence(index, player, sentences, selectedIndexState, listState);
        } else {
            // Tapping the current sentence toggles playback
            List speedOptions = PlaybackScreensKt.SPEED_OPTIONS;
            // The toggle direction comes from playingState rather than from the player itself, so
            // a stale state value would send the opposite command.
            boolean isPlaying = (Boolean) playingState.getValue();
            // The ExoPlayer is called through BasePlayer for its play and pause methods.
            BasePlayer basePlayer = (BasePlayer) player;
            if (isPlaying) {
                basePlayer.pause();
            } else {
                basePlayer.play();
            }
        }
        return Unit.INSTANCE;
    }
}
