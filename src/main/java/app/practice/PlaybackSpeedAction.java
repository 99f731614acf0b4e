/*
 * Zero-argument action for one fixed speed. In this order, it stores speed in the shared
 * speedState, applies the same value to the ExoPlayer, then sets dialogVisible to false.
 */
package app.practice;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.media3.common.BasePlayer;

public final class PlaybackSpeedAction implements Function0 {
    /**
     * Fixed at construction, so each speed choice needs its own instance. A value of 1.5 sets both
     * the state and the player to 1.5.
     */
    public final float speed;
    public final ExoPlayer player;
    public final MutableFloatState speedState;
    public final MutableState dialogVisible;

    public PlaybackSpeedAction(float speed, ExoPlayer exoPlayer, MutableFloatState speedState, MutableState dialogVisible) {
        this.speed = speed;
        this.player = exoPlayer;
        this.speedState = speedState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        MutableFloatState speedState = this.speedState;
        float speed = this.speed;
        speedState.setFloatValue(speed);
        ((BasePlayer) this.player).setPlaybackSpeed(speed);
        Boolean bool = false;
        dialogVisible.setValue(bool);
        return Unit.INSTANCE;
    }
}
