/*
 * Passes the stored phrase to a stored one-argument callback when invoked, and kind decides
 * whether a null callback is tolerated.
 */
package app.practice;

import club.dorvevex.linva.data.model.Phrase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 短语点击动作闭包（Function0）
 *  - 以当前短语调用捕获的回调
 *  - kind=0 时回调可能为 null
 */
public final class PhraseClickAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final Phrase phrase;

    public PhraseClickAction(Function1 callback, Phrase phrase, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.phrase = phrase;
    }

    @Override
    public Object invoke() {
        // Kind 0 skips a null callback. Any other kind calls it directly, so a null callback there
        // throws NullPointerException.
        switch (kind) {
            case 0:
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(phrase);
                }
                return Unit.INSTANCE;
            default:
                this.callback.invoke(phrase);
                return Unit.INSTANCE;
        }
    }
}
