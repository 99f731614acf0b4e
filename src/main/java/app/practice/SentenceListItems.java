/*
 * Composes one lazy-list row of a playback sentence list. It finds the SentenceItem at the given
 * index, works out whether the row is the current sentence and whether it is active, and renders
 * it with PlaybackScreensKt.SentenceItemRow. The row gets two cached callbacks: a PlayPauseAction
 * for taps and a ScrollToSentenceAction. Both are remembered in the composition and rebuilt only
 * when a captured key changes: the current index, row index, player or list. The body runs inside
 * a replace group opened and closed on the Composer interface.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import club.dorvevex.linva.data.model.SentenceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import java.util.List;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class SentenceListItems implements Function4 {
    public final List sentences;
    public final Integer currentIndex;
    public final ExoPlayer playbackMachine;
    /**
     * Both actions receive this list, not sentences, as their sentence list.
     */
    public final List offsetProvider;
    /**
     * Read as a Boolean for isActive, and passed to PlayPauseAction as its playing state.
     */
    public final MutableState alphaState;
    /**
     * Read as a Boolean and forwarded to the row unchanged.
     */
    public final MutableState speedState;
    /**
     * positionState and scrollAlpha are passed to both actions in the selected-index and
     * list-state positions.
     */
    public final MutableState positionState;
    public final MutableState scrollAlpha;

    public SentenceListItems(List sentences, Integer currentIndex, ExoPlayer playbackMachine, List offsetProvider,
            MutableState alphaState, MutableState speedState, MutableState positionState, MutableState scrollAlpha) {
        this.sentences = sentences;
        this.currentIndex = currentIndex;
        this.playbackMachine = playbackMachine;
        this.offsetProvider = offsetProvider;
        this.alphaState = alphaState;
        this.speedState = speedState;
        this.positionState = positionState;
        this.scrollAlpha = scrollAlpha;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope scope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        // Work out which of the parameters changed since the last composition
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // With changed 0 and both parameters reported the same, flags becomes 2|16 = 18, which
        // masks to 18, so the row runs. Only a masked value of 146 skips it.
        boolean shouldRun = (flags & 0x93) != 146;
        if (composer.shouldExecute(shouldRun, flags & 1)) {
            Object composeMarker = Composer.Companion.getEmpty();
            Object element = this.sentences.get(index);
            int indexFlags = flags & 0x7e;
            SentenceItem item = (SentenceItem) element;
            composer.startReplaceGroup(-1738317347);
            Integer currentIndex = this.currentIndex;
            boolean isCurrent = currentIndex != null && currentIndex.intValue() == index;
            // isActive also requires alphaState to be true, so a current row is active only while
            // that state holds true.
            boolean isActive = currentIndex != null && currentIndex.intValue() == index
                    && (Boolean) this.alphaState.getValue();
            boolean speedFlag = (Boolean) speedState.getValue();
            boolean currentChanged = composer.changed(currentIndex);
            // After the checks above, the index bits are 16 or 32, giving indexBits 32 or 16. In
            // that case changed(index) is not called again, and (flags & 0x30) == 32 alone
            // decides. Other caller-set bits, such as 0x40, push indexBits above 32 and make it
            // ask composer.changed(index).
            int indexBits = (flags & 0x70) ^ 0x30;
            // The non-short-circuit | keeps composer.changed(currentIndex) running on every
            // composition.
            boolean indexChanged = currentChanged
                    | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
            ExoPlayer player = this.playbackMachine;
            boolean playerChanged = indexChanged | composer.changedInstance(player);
            List list = this.offsetProvider;
            boolean tapChanged = playerChanged | composer.changedInstance(list);
            Object tapAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (tapChanged || tapAction == empty) {
                // The action captures this.currentIndex when it is created, so currentChanged
                // feeds tapChanged to rebuild it whenever the current index moves.
                PlayPauseAction playPauseAction = new PlayPauseAction(this.currentIndex, index, player,
                        this.alphaState, list, this.positionState, this.scrollAlpha);
                composer.updateRememberedValue(playPauseAction);
                tapAction = playPauseAction;
            }
            Function0 onTap = (Function0) tapAction;
            // The scroll action does not capture currentIndex, so its key leaves it out.
            boolean scrollChanged = composer.changedInstance(list) | composer.changedInstance(player)
                    | (indexBits > 32 && composer.changed(index) || (flags & 0x30) == 32);
            Object scrollAction = composer.rememberedValue();
            if (scrollChanged || scrollAction == empty) {
                scrollAction = new ScrollToSentenceAction(index, player, list, this.positionState, this.scrollAlpha);
                composer.updateRememberedValue(scrollAction);
            }
            // Shifts the index's changed bits from bits 4 to 6 down to bits 1 to 3 for
            // SentenceItemRow, whose first argument is index. For example, 0x20 gives (0x20 >> 3)
            // & 0xe = 4.
            PlaybackScreensKt.SentenceItemRow(index, item, isCurrent, isActive, speedFlag, onTap, (Function0) scrollAction,
                    composer, (indexFlags >> 3) & 0xe);
            // This must pair with startReplaceGroup above; leaving the block between the two would
            // unbalance the composer's groups.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
