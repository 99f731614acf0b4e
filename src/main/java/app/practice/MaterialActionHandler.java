/*
 * Handles a tap as a no-argument callback, and the constructor that built it decides its behavior
 * through kind. Kind 0 either toggles playback or gives the current paged list to a second
 * controller and then selects the tapped material. Kind 1 first reads the practice state and does
 * nothing while practicing. target and item are typed Object because each constructor stores
 * different types in them, and invoke casts them back according to kind.
 */
package app.practice;

import app.audio.PlaybackController;
import app.audio.PlaybackController2;
import club.dorvevex.linva.data.model.MaterialItem;
import club.dorvevex.linva.data.model.SentenceItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 素材/句子点击处理闭包（Function0）
 *  - kind=0：flag 为 true 时切换播放/暂停，否则把当前列表交给 target 并选中素材
 *  - kind=1：不在练习中时，flag 为 true 则暂停/播放，否则跳到句子开始处
 */
public final class MaterialActionHandler implements Function0 {

    public final int kind;
    public final boolean flag;
    public final PlaybackController player;
    public final Object target;
    public final Object item;
    public final MutableState state;

    /**
     * 构造素材点击处理器（kind=0）
     * @param flag 为 true 时只切换播放/暂停
     * @param player 播放控制器
     * @param target 接收列表和选中素材的控制器
     * @param item 被点击的素材
     * @param state 持有当前列表数据的状态
     */
    public MaterialActionHandler(boolean flag, PlaybackController player, PlaybackController2 target, MaterialItem item, MutableState state) {
        this.kind = 0;
        this.flag = flag;
        this.player = player;
        this.target = target;
        this.item = item;
        this.state = state;
    }

    /**
     * 构造句子点击处理器（kind=1）
     * @param flag 为 true 时切换播放/暂停，否则跳到句子开始处
     * @param player 播放控制器
     * @param target 被点击的句子
     * @param state 页面状态（用于检查是否正在练习中）
     * @param item 布尔状态，为 true 时暂停，否则播放
     */
    public MaterialActionHandler(boolean flag, PlaybackController player, SentenceItem target, MutableState state, State item) {
        this.kind = 1;
        this.flag = flag;
        this.player = player;
        // The roles swap compared with kind 0: target holds the sentence and item holds the
        // Boolean State.
        this.target = target;
        this.state = state;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The constructors only ever set kind to 0 or 1, and any value other than 0 takes the
        // sentence path.
        switch (kind) {
            case 0:
                PlaybackController2 target = (PlaybackController2) this.target;
                if (this.flag) {
                    this.player.togglePlayPause();
                } else {
                    State state = this.state;
                    // state is cast to PagingState here, so the kind 0 constructor needs a state
                    // holding one. setItems receives the items and hasMore before select is
                    // called.
                    target.setItems(((PagingState) state.getValue()).getItems(), ((PagingState) state.getValue()).getHasMore());
                    target.select((MaterialItem) item);
                }
                return Unit.INSTANCE;
            default:
                if (!((PracticeState) this.state.getValue()).getPracticing()) {
                    boolean flag = this.flag;
                    PlaybackController player = this.player;
                    if (flag) {
                        // item must hold a Boolean: true pauses the player and false starts it.
                        // With flag set, this acts as a toggle driven by that state.
                        if (((Boolean) ((State) item).getValue()).booleanValue()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                    } else {
                        // With flag false, playback goes to the sentence's start_ms offset through
                        // seekAndPlay.
                        player.seekAndPlay(((SentenceItem) this.target).getStart_ms());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
