/*
 * Captures a title, a list, a color, a font weight, a font size and a click callback, and replays
 * PlaybackScreensKt.SentenceText with them whenever it is invoked with a Composer.
 */
package app.practice;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.font.FontWeight;

/**
 * SentenceText 的重组闭包（Function2）
 *  - 保存标题、列表、颜色、字重、字号和点击回调
 *  - invoke() 时重新调用 SentenceText
 */
public final class TitledTextContent implements Function2 {

    public final String title;
    public final List items;
    /**
     * color and fontSize are raw longs passed straight through to SentenceText.
     */
    public final long color;
    public final FontWeight fontWeight;
    public final long fontSize;
    public final Function1 onClick;

    public TitledTextContent(String title, List items, long color, FontWeight fontWeight, long fontSize, Function1 onClick, int flags) {
        this.title = title;
        this.items = items;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is computed from the same constant on every call and does not depend on obj2.
        // obj2 is only cast to Integer, which throws ClassCastException for any other type.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3457);

        // The arguments follow field order, then the composer and the recomputed mask.
        PlaybackScreensKt.SentenceText(title, items, color, fontWeight, fontSize, onClick, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
