/*
 * One action type with two behaviours chosen by mode. Mode 0 advances a practice round: it reads
 * the index of the current ResultItem and either moves to the next sentence through
 * PracticeStateHolder.moveToSentence or, after the last item, ends the round through
 * PracticeStateHolder.finishRound. Mode 1 restarts. It resets progress through
 * MaterialItemViews.resetProgress, clears the playing, mute and error states, passes 0 to each
 * y0.f1_2 counter and stamps the current elapsed time, then calls
 * PracticeStateHolder.restartRound. Every state is held by reference, so both paths change the
 * same objects other code holds.
 */
package app.practice;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;

import java.util.List;

import app.audio.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackStepAction implements Function0 {
    /**
     * The first constructor sets 1 and the second sets 0. invoke treats any value other than 0 as
     * mode 1.
     */
    public final int mode;
    public final Context context;
    public final long startTime;
    public final y0.f1_2 progressState;
    public final androidx.compose.runtime.MutableState isPlaying;
    public final androidx.compose.runtime.MutableState isMuted;
    public final y0.f1_2 speedState;
    public final y0.f1_2 pitchState;
    public final y0.f1_2 volumeState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState lastTimestamp;
    /**
     * Holds the ResultItem in mode 0 and the y0.f1_2 counter in mode 1, never a Vibrator. invoke
     * casts it by mode, so each constructor and its branch must agree.
     */
    public final Object vibrator;
    public final boolean isLooping;
    public final n1.x_2 items;
    public final n1.x_2 results;
    public final n1.x_2 recordings;
    public final n1.x_2 attempts;
    public final n1.a0_2 stateMap;
    public final ec.v_2 scope;
    public final boolean autoPlay;
    public final List sentences;
    public final androidx.compose.runtime.MutableState scoreState;
    public final androidx.compose.runtime.MutableState feedbackState;
    public final q2.u2_2 clipboard;
    /**
     * Holds the Vibrator in mode 0 and the MutableState flag in mode 1.
     */
    public final Object extra;
    public final PlaybackController playbackController;

    /**
     * Mode 1: vibrator holds the y0.f1_2 counter and extra holds the MutableState flag. invoke casts
     * them back on exactly that assumption.
     */
    public PlaybackStepAction(Context context, long startTime, y0.f1_2 progressState, androidx.compose.runtime.MutableState isPlaying, androidx.compose.runtime.MutableState isMuted, y0.f1_2 speedState, y0.f1_2 pitchState, y0.f1_2 volumeState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState lastTimestamp, y0.f1_2 counter, boolean isLooping, n1.x_2 items, n1.x_2 results, n1.x_2 recordings, n1.x_2 attempts, n1.a0_2 stateMap, ec.v_2 scope, boolean autoPlay, List sentences, androidx.compose.runtime.MutableState scoreState, androidx.compose.runtime.MutableState feedbackState, q2.u2_2 clipboard, androidx.compose.runtime.MutableState flag, PlaybackController playbackController) {
        this.mode = 1;
        this.context = context;
        this.startTime = startTime;
        this.progressState = progressState;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.speedState = speedState;
        this.pitchState = pitchState;
        this.volumeState = volumeState;
        this.errorState = errorState;
        this.lastTimestamp = lastTimestamp;
        this.vibrator = counter;
        this.isLooping = isLooping;
        this.items = items;
        this.results = results;
        this.recordings = recordings;
        this.attempts = attempts;
        this.stateMap = stateMap;
        this.scope = scope;
        this.autoPlay = autoPlay;
        this.sentences = sentences;
        this.scoreState = scoreState;
        this.feedbackState = feedbackState;
        this.clipboard = clipboard;
        this.extra = flag;
        this.playbackController = playbackController;
    }

    /**
     * Mode 0 constructor: item goes into the vibrator field and the Vibrator into extra. Its
     * parameter order differs from the mode 1 constructor's, so match arguments by name, not by
     * position.
     */
    public PlaybackStepAction(ResultItem item, n1.x_2 items, ec.v_2 scope, androidx.compose.runtime.MutableState isPlaying, q2.u2_2 clipboard, n1.x_2 results, n1.x_2 recordings, boolean isLooping, List sentences, y0.f1_2 progressState, y0.f1_2 speedState, boolean autoPlay, androidx.compose.runtime.MutableState isMuted, Vibrator vibrator, PlaybackController playbackController, Context context, long startTime, n1.x_2 attempts, n1.a0_2 stateMap, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState lastTimestamp, androidx.compose.runtime.MutableState scoreState, androidx.compose.runtime.MutableState feedbackState, y0.f1_2 pitchState, y0.f1_2 volumeState) {
        this.mode = 0;
        this.vibrator = item;
        this.items = items;
        this.scope = scope;
        this.isPlaying = isPlaying;
        this.clipboard = clipboard;
        this.results = results;
        this.recordings = recordings;
        this.isLooping = isLooping;
        this.sentences = sentences;
        this.progressState = progressState;
        this.speedState = speedState;
        this.autoPlay = autoPlay;
        this.isMuted = isMuted;
        this.extra = vibrator;
        this.playbackController = playbackController;
        this.context = context;
        this.startTime = startTime;
        this.attempts = attempts;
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
        switch (this.mode) {
            case 0:
                ResultItem item = (ResultItem) this.vibrator;
                Vibrator vibrator = (Vibrator) this.extra;
                Number current = item.currentIndex;
                // A null currentIndex makes the action do nothing and return Unit. With five
                // items, index 3 leads to moveToSentence with 4. Index 4 gives next 5, which is
                // not below 5, so the round finishes.
                if (current != null) {
                    // Move to the next item, or finish once the last one is done
                    int next = current.intValue() + 1;
                    if (next < items.size()) {
                        PracticeStateHolder.moveToSentence(scope, isPlaying, clipboard, results, next);
                    } else {
                        // Same argument order as ResetAction's finishRound call, so the last-item
                        // path and ResetAction end the round with the same inputs.
                        PracticeStateHolder.finishRound(recordings, items, isLooping, sentences, progressState, speedState, clipboard, autoPlay, scope, isMuted, vibrator, isPlaying, playbackController, context, startTime, attempts, results, stateMap, errorState, lastTimestamp, scoreState, feedbackState, pitchState, volumeState);
                    }
                }
                return Unit.INSTANCE;
            default:
                y0.f1_2 counter = (y0.f1_2) this.vibrator;
                androidx.compose.runtime.MutableState flag = (androidx.compose.runtime.MutableState) this.extra;
                // All resets below run before restartRound, which is handed progressState and
                // isMuted after they have been cleared.
                MaterialItemViews.resetProgress(context, startTime);
                progressState.i(0);
                Boolean bool = false;
                isPlaying.setValue(bool);
                isMuted.setValue(bool);
                speedState.i(0);
                pitchState.i(0);
                volumeState.i(0);
                errorState.setValue(null);
                // SystemClock.elapsedRealtime counts milliseconds since boot, including deep
                // sleep, so the stamp does not jump when the wall clock is changed.
                lastTimestamp.setValue(SystemClock.elapsedRealtime());
                // The counter comes from the vibrator field and is reset with 0 like the other
                // y0.f1_2 states. Unlike them, it is not passed to restartRound.
                counter.i(0);
                PracticeStateHolder.restartRound(isLooping, items, results, recordings, attempts, stateMap, scope, autoPlay, sentences, progressState, isMuted, scoreState, feedbackState, clipboard, flag, playbackController);
                return Unit.INSTANCE;
        }
    }
}
