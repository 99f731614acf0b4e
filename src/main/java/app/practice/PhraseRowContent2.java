/*
 * Captures a sentence, its display options and three callbacks, then replays
 * ReadingComponents.showSentence with them whenever Compose invokes it with a Composer. The
 * changed mask comes from a fixed constant rather than from the captured ints. flags is passed
 * through as the final argument.
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * showSentence 的重组闭包（Function2）
 *  - 保存句子对象及显示状态
 *  - 捕获点击与选择回调
 */
public final class PhraseRowContent2 implements Function2 {

    public final SentenceItem item;
    public final boolean selected;
    public final double progress;
    public final int position;
    public final boolean expanded;
    public final boolean highlighted;
    public final boolean showTranslation;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final int flags;

    /**
     * The constructor arguments from item through onLongPress follow the same order in which
     * showSentence receives them.
     */
    public PhraseRowContent2(
            SentenceItem item, boolean selected, double progress, int position,
            boolean expanded, boolean highlighted, boolean showTranslation,
            Function0 onClick, Function1 onSelect, Function1 onLongPress,
            int changedFlags, int flags) {
        this.item = item;
        this.selected = selected;
        this.progress = progress;
        this.position = position;
        this.expanded = expanded;
        this.highlighted = highlighted;
        this.showTranslation = showTranslation;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags gets the same constant on every invocation, whatever Integer obj2
        // holds. obj2 is only cast, and that cast throws ClassCastException for a non-Integer.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1575937);

        // flags goes to showSentence unchanged as its last argument, after the recomputed mask.
        ReadingComponents.showSentence(
                item, selected, progress, position, expanded, highlighted, showTranslation,
                onClick, onSelect, onLongPress,
                composer, updatedFlags, flags);

        return Unit.INSTANCE;
    }
}
