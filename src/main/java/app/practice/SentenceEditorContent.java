package app.practice;

/**
 * SentenceCard 的重组闭包（Function2）
 *  - 保存调用 SentenceCard 所需的全部参数
 *  - invoke() 时以更新后的 changed 标志重新调用 SentenceCard
 */
public final class SentenceEditorContent implements tb.e_2 {

    public final Boolean selected;
    public final boolean enabled;
    public final String title;
    public final int index;
    public final String text;
    public final u1.v_2 style;
    public final float alpha;
    public final Integer startMs;
    public final Integer endMs;
    public final Integer durationMs;
    public final int color;
    public final boolean visible;
    public final boolean editable;
    public final tb.c_2 onChange;
    public final tb.a_2 onConfirm;
    public final tb.a_2 onCancel;
    public final tb.a_2 onDelete;
    public final int flags;
    public final int extraFlags;

    public SentenceEditorContent(
            Boolean selected, boolean enabled, String title, int index, String text,
            u1.v_2 style, float alpha, Integer startMs, Integer endMs, Integer durationMs,
            int color, boolean visible, boolean editable,
            tb.c_2 onChange, tb.a_2 onConfirm, tb.a_2 onCancel, tb.a_2 onDelete,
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
        y0.k_2 composer = (y0.k_2) obj;
        ((Integer) obj2).intValue();
        // Only flags gets its lowest bit forced on before G; extraFlags goes through G unchanged.
        // Example: flags 4 reaches G as 5, and flags 5 stays 5.
        int updatedFlags = y0.q_2.G(flags | 1);
        int updatedExtraFlags = y0.q_2.G(extraFlags);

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

        return gb.g0_2.a;
    }
}
