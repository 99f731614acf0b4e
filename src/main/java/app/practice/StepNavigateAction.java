/*
 * Steps to the neighboring sentence by calling MaterialItemViews.seekToSentence with the captured
 * index shifted by one, plus player, items and state.
 */
package app.practice;

import app.audio.PlaybackController;
import java.util.List;

/**
 * 上一句/下一句导航动作闭包（Function0）
 *  - direction=0 时跳到前一句，其他值跳到后一句
 *  - 通过 invoke() 调用 seekToSentence(index ± 1, player, items, state)
 */
public final class StepNavigateAction implements tb.a_2 {

    public final int direction;
    /**
     * index is a primitive int, so there is no null case, and no bounds check is made here.
     */
    public final int index;
    public final List items;
    public final PlaybackController player;
    public final androidx.compose.runtime.MutableState state;

    public StepNavigateAction(int index, List items, PlaybackController player, androidx.compose.runtime.MutableState state, int direction) {
        this.direction = direction;
        this.index = index;
        this.items = items;
        this.player = player;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (direction) {
            case 0:
                // direction 0 passes index - 1, so index 0 yields -1. Any other direction passes
                // index + 1, so 4 gives 5.
                MaterialItemViews.seekToSentence(index - 1, player, items, state);
                break;
            default:
                MaterialItemViews.seekToSentence(index + 1, player, items, state);
                break;
        }
        return gb.g0_2.a;
    }
}
