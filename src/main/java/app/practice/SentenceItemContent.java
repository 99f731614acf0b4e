/*
 * Renders one row of a lazy sentence list. From the item scope, row index, Composer and changed
 * flags, it looks up the SentenceItem, decides whether that row is the current one, computes its
 * playback progress, and draws it with ReadingComponents.ReadingSentenceItem. The click and action
 * callbacks are cached in the composition, keyed on the item and the outer callbacks, so
 * recomposition reuses them until those inputs change.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.chat.ui.UiCallback;
import club.dorvevex.linva.data.model.SentenceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.compose.lambda.KeyEventHandler;

import java.util.List;

public final class SentenceItemContent implements Function4 {
    public final List sentences;
    public final Integer currentIndex;
    public final long positionMs;
    public final boolean enabled;
    public final Function1 onItemSelected;
    public final Function2 onItemAction;

    public SentenceItemContent(List sentences, Integer currentIndex, long positionMs, boolean enabled,
            Function1 onItemSelected, Function2 onItemAction) {
        this.sentences = sentences;
        this.currentIndex = currentIndex;
        this.positionMs = positionMs;
        this.enabled = enabled;
        this.onItemSelected = onItemSelected;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        x.c_2 scope = (x.c_2) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        // Work out which of the parameters changed since the last composition
        int flags;
        // When bits 1 to 2 are zero the caller gave no information about scope, so the composer is
        // asked and 4 (changed) or 2 (same) is or-ed in. Bits 4 to 5 play the same role for index,
        // with 32 or 16.
        if ((changed & 6) == 0) {
            flags = (((ComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        boolean highlighted = true;
        // 0x93 keeps bits 0, 1, 4 and 7. With flags 2|16|128 = 146, shouldRun is false. If index
        // had changed, flags would be 2|32|128, which masks to 130, so the row runs.
        boolean shouldRun = (flags & 0x93) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(flags & 1, shouldRun)) {
            y0.a1_2 composeMarker = y0.l_2.a;
            // get throws IndexOutOfBoundsException if the lazy list asks for more rows than
            // sentences holds.
            SentenceItem item = (SentenceItem) this.sentences.get(index);
            composerImpl.a0(-1375751715);
            Integer currentIndex = this.currentIndex;
            // highlighted stays true only when currentIndex is non-null and equals index.
            if (currentIndex == null || currentIndex.intValue() != index) {
                highlighted = false;
            }
            // Rows that are not current get -1.0. Only the current row computes a fraction from
            // positionMs and the item.
            double progress = currentIndex == null || currentIndex.intValue() != index
                    ? -1.0
                    : ReadingComponents.progressFraction(positionMs, item);
            Function1 onItemSelected = this.onItemSelected;
            boolean clickChanged = composerImpl.changed(onItemSelected) | composerImpl.changedInstance(item);
            Object onClick = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (clickChanged || onClick == empty) {
                onClick = new UiCallback(onItemSelected, 4, item);
                composerImpl.updateRememberedValue(onClick);
            }
            Function0 clickAction = (Function0) onClick;
            Function2 onItemAction = this.onItemAction;
            Function1 actionCallback;
            // A null onItemAction gives a null actionCallback and no cached handler. Otherwise a
            // KeyEventHandler over onItemAction and the item is remembered, keyed on both.
            if (onItemAction == null) {
                composerImpl.a0(-1375369115);
                composerImpl.q(false);
                actionCallback = null;
            } else {
                composerImpl.a0(-1375369114);
                boolean actionChanged = composerImpl.changed(onItemAction) | composerImpl.changedInstance(item);
                Object action = composerImpl.rememberedValue();
                if (actionChanged || action == empty) {
                    action = new KeyEventHandler(onItemAction, 5, item);
                    composerImpl.updateRememberedValue(action);
                }
                actionCallback = (Function1) action;
                composerImpl.q(false);
            }
            // clickAction is never null here, while actionCallback may be null.
            ReadingComponents.ReadingSentenceItem(item, highlighted, progress, 20, this.enabled, false, false,
                    clickAction, null, actionCallback, composer, 1575936, 256);
            v.d_2.e(v.g2_2.d(Modifier.Companion, 20), composer);
            composerImpl.q(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
