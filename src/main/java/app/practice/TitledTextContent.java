package app.practice;

import java.util.List;

/**
 * SentenceText 的重组闭包（Function2）
 *  - 保存标题、列表、颜色、字重、字号和点击回调
 *  - invoke() 时重新调用 SentenceText
 */
public final class TitledTextContent implements tb.e_2 {

    public final String title;
    public final List items;
    public final long color;
    public final e3.b0_2 fontWeight;
    public final long fontSize;
    public final tb.c_2 onClick;

    /**
     * The flags argument is not stored. invoke always passes a fixed constant through G instead.
     */
    public TitledTextContent(String title, List items, long color, e3.b0_2 fontWeight, long fontSize, tb.c_2 onClick, int flags) {
        this.title = title;
        this.items = items;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        y0.k_2 composer = (y0.k_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = y0.q_2.G(3457);

        PlaybackScreensKt.SentenceText(title, items, color, fontWeight, fontSize, onClick, composer, updatedFlags);

        return gb.g0_2.a;
    }
}
