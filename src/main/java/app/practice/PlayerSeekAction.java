/*
 * Moves playback one sentence back or forward from a captured position by calling
 * PlaybackScreensKt.seekToSentence with the ExoPlayer, the sentence list and two states, in that
 * order.
 */
package app.practice;

import androidx.media3.exoplayer.ExoPlayer;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 播放器跳转动作闭包（Function0）
 *  - direction=0 时跳到前一句，其他值跳到后一句
 *  - 当前位置为 null 时不做任何事
 */
public final class PlayerSeekAction implements Function0 {

    public final int direction;
    /**
     * position is nullable, and when it is null invoke does nothing for either direction.
     */
    public final Integer position;
    public final List items;
    public final ExoPlayer player;
    public final MutableState stateA;
    public final MutableState stateB;

    public PlayerSeekAction(Integer position, List items, ExoPlayer player, MutableState stateA, MutableState stateB, int direction) {
        this.direction = direction;
        this.position = position;
        this.items = items;
        this.player = player;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object invoke() {
        switch (direction) {
            case 0:
                Number number = position;
                if (number != null) {
                    // No bounds check happens here: position 0 gives index -1, and seekToSentence
                    // receives that raw value.
                    PlaybackScreensKt.seekToSentence(number.intValue() - 1, player, items, stateA, stateB);
                }
                return Unit.INSTANCE;
            default:
                Number number2 = position;
                if (number2 != null) {
                    // Any direction other than 0, such as 1 or 2, steps forward, so position 3
                    // gives 4.
                    PlaybackScreensKt.seekToSentence(number2.intValue() + 1, player, items, stateA, stateB);
                }
                return Unit.INSTANCE;
        }
    }
}
