package app.practice;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackSpeedAction implements Function0 {
    public final float speed;
    public final ExoPlayer player;
    public final y0.d1 speedState;
    public final y0.x0_2 dialogVisible;

    public PlaybackSpeedAction(float speed, ExoPlayer exoPlayer, y0.d1 speedState, y0.x0_2 dialogVisible) {
        this.speed = speed;
        this.player = exoPlayer;
        this.speedState = speedState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        y0.d1 speedState = this.speedState;
        float speed = this.speed;
        speedState.i(speed);
        ((e5.g_2) this.player).c(speed);
        Boolean bool = false;
        // The dialog closes only after both the state and the player have taken the new speed.
        dialogVisible.setValue(bool);
        return Unit.INSTANCE;
    }
}
