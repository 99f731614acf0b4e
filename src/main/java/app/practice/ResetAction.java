/*
 * Zero-argument action that ends a practice round: invoke forwards all 24 captured values,
 * unchanged, to PracticeStateHolder.finishRound and returns Unit. The argument list matches the
 * one PlaybackStepAction passes in mode 0 after the last item, so both routes reach finishRound
 * the same way. The state fields are the caller's own objects, so whatever finishRound changes is
 * seen by every other holder of them.
 */
package app.practice;

import android.content.Context;
import android.os.Vibrator;

import java.util.List;

import app.audio.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final n1.x_2 recordings;
    public final n1.x_2 items;
    public final boolean isLooping;
    public final List sentences;
    public final y0.f1_2 progressState;
    public final y0.f1_2 speedState;
    public final q2.u2_2 clipboard;
    public final boolean autoPlay;
    public final ec.v_2 scope;
    public final androidx.compose.runtime.MutableState isMuted;
    /**
     * Typed as Vibrator here, unlike PlaybackStepAction, which keeps its Vibrator in an Object
     * field.
     */
    public final Vibrator vibrator;
    public final androidx.compose.runtime.MutableState isPlaying;
    public final PlaybackController playbackController;
    public final Context context;
    public final long startTime;
    public final n1.x_2 attempts;
    public final n1.x_2 results;
    public final n1.a0_2 stateMap;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState lastTimestamp;
    public final androidx.compose.runtime.MutableState scoreState;
    public final androidx.compose.runtime.MutableState feedbackState;
    public final y0.f1_2 pitchState;
    public final y0.f1_2 volumeState;

    /**
     * Parameters run in the same order as the finishRound arguments in invoke, one to one.
     */
    public ResetAction(n1.x_2 recordings, n1.x_2 items, boolean isLooping, List sentences, y0.f1_2 progressState, y0.f1_2 speedState, q2.u2_2 clipboard, boolean autoPlay, ec.v_2 scope, androidx.compose.runtime.MutableState isMuted, Vibrator vibrator, androidx.compose.runtime.MutableState isPlaying, PlaybackController playbackController, Context context, long startTime, n1.x_2 attempts, n1.x_2 results, n1.a0_2 stateMap, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState lastTimestamp, androidx.compose.runtime.MutableState scoreState, androidx.compose.runtime.MutableState feedbackState, y0.f1_2 pitchState, y0.f1_2 volumeState) {
        this.recordings = recordings;
        this.items = items;
        this.isLooping = isLooping;
        this.sentences = sentences;
        this.progressState = progressState;
        this.speedState = speedState;
        this.clipboard = clipboard;
        this.autoPlay = autoPlay;
        this.scope = scope;
        this.isMuted = isMuted;
        this.vibrator = vibrator;
        this.isPlaying = isPlaying;
        this.playbackController = playbackController;
        this.context = context;
        this.startTime = startTime;
        this.attempts = attempts;
        this.results = results;
        this.stateMap = stateMap;
        this.errorState = errorState;
        this.lastTimestamp = lastTimestamp;
        this.scoreState = scoreState;
        this.feedbackState = feedbackState;
        this.pitchState = pitchState;
        this.volumeState = volumeState;
    }

    @Override
    public final Object invoke() {
        y0.f1_2 counter = this.pitchState;
        y0.f1_2 counter2 = this.volumeState;
        // Positional call: pitchState and volumeState fill the last two slots. The order of
        // recordings, items, attempts and results here differs from the constructor's. Swapping
        // two n1.x_2 or two MutableState arguments still compiles, so check against finishRound when
        // editing.
        PracticeStateHolder.finishRound(recordings, items, isLooping, sentences, progressState, speedState, clipboard, autoPlay, scope, isMuted, vibrator, isPlaying, playbackController, context, startTime, attempts, results, stateMap, errorState, lastTimestamp, scoreState, feedbackState, counter, counter2);
        // Function0.invoke must return an Object; Unit.INSTANCE is what Kotlin callers receive as
        // Unit.
        return Unit.INSTANCE;
    }
}
