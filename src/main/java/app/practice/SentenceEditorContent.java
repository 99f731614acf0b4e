/*
 * Captures every argument of one PracticeScreen.SentenceCard call and replays that call whenever
 * Compose invokes it with a Composer. The two int masks are recomputed on each invocation, and
 * only the first gets bit 0 forced. Fields, constructor parameters and SentenceCard arguments
 * share one order, which makes a mismatch easy to spot.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * SentenceCard 的重组闭包（Function2）
 *  - 保存调用 SentenceCard 所需的全部参数
 *  - invoke() 时以更新后的 changed 标志重新调用 SentenceCard
 */
public final class SentenceEditorContent implements Function2 {

    /**
     * selected is a nullable Boolean, and startMs, endMs and durationMs are nullable Integers. All
     * four are passed to SentenceCard as objects, so null goes through unchanged.
     */
    public final Boolean selected;
    public final boolean enabled;
    public final String title;
    public final int index;
    public final String text;
    /**
     * style holds a FocusRequester and is passed as SentenceCard's sixth argument, between text
     * and alpha.
     */
    public final FocusRequester style;
    public final float alpha;
    public final Integer startMs;
    public final Integer endMs;
    public final Integer durationMs;
    public final int color;
    public final boolean visible;
    public final boolean editable;
    public final Function1 onChange;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final int flags;
    public final int extraFlags;

    /**
     * flags and extraFlags are the last two parameters and only reach SentenceCard after
     * updateChangedFlags.
     */
    public SentenceEditorContent(
            Boolean selected, boolean enabled, String title, int index, String text,
            FocusRequester style, float alpha, Integer startMs, Integer endMs, Integer durationMs,
            int color, boolean visible, boolean editable,
            Function1 onChange, Function0 onConfirm, Function0 onCancel, Function0 onDelete,
            int flags, int extraFlags) {
        this.selected = selected;
        this.enabled = enabled;
        this.title = title;
        this.index = index;
        this.text = text;
        this.style = style;
        this.alpha = alpha;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.color = color;
        this.visible = visible;
        this.editable = editable;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 forced: flags 2 becomes 3 before updateChangedFlags,
        // while an extraFlags of 2 goes in as 2.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(extraFlags);

        PracticeScreen.SentenceCard(
                selected,
                enabled,
                title,
                index,
                text,
                style,
                alpha,
                startMs,
                endMs,
                durationMs,
                color,
                visible,
                editable,
                onChange,
                onConfirm,
                onCancel,
                onDelete,
                composer,
                updatedFlags,
                updatedExtraFlags);

        return Unit.INSTANCE;
    }
}
