package app.practice;

import android.content.Context;
import android.os.Vibrator;

import java.util.List;

import app.audio.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Captures everything finishRound needs, so the round can be finished later from a no-argument
 * callback. Every field is passed through unchanged.
 */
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
    public final y0.x0_2 isMuted;
    public final Vibrator vibrator;
    public final y0.x0_2 isPlaying;
    public final PlaybackController playbackController;
    public final Context context;
    public final long startTime;
    public final n1.x_2 attempts;
    public final n1.x_2 results;
    public final n1.a0_2 stateMap;
    public final y0.x0_2 errorState;
    public final y0.x0_2 lastTimestamp;
    public final y0.x0_2 scoreState;
    public final y0.x0_2 feedbackState;
    public final y0.f1_2 pitchState;
    public final y0.f1_2 volumeState;

    public ResetAction(n1.x_2 recordings, n1.x_2 items, boolean isLooping, List sentences, y0.f1_2 progressState, y0.f1_2 speedState, q2.u2_2 clipboard, boolean autoPlay, ec.v_2 scope, y0.x0_2 isMuted, Vibrator vibrator, y0.x0_2 isPlaying, PlaybackController playbackController, Context context, long startTime, n1.x_2 attempts, n1.x_2 results, n1.a0_2 stateMap, y0.x0_2 errorState, y0.x0_2 lastTimestamp, y0.x0_2 scoreState, y0.x0_2 feedbackState, y0.f1_2 pitchState, y0.f1_2 volumeState) {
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
        // two n1.x_2 or two y0.x0_2 arguments still compiles, so check against finishRound when
        // editing.
        PracticeStateHolder.finishRound(recordings, items, isLooping, sentences, progressState, speedState, clipboard, autoPlay, scope, isMuted, vibrator, isPlaying, playbackController, context, startTime, attempts, results, stateMap, errorState, lastTimestamp, scoreState, feedbackState, counter, counter2);
        return Unit.INSTANCE;
    }
}
