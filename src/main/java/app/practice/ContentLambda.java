/*
 * Wraps one of two composable calls as a two-argument function so it can be run later with a
 * Composer. The first constructor captures sentence content arguments plus a second callback and a
 * no-argument action. The second constructor captures a list index and a two-argument action.
 * switchingField is fixed by the constructor used and picks the branch in invoke. callbackOrIndex
 * and action hold values of different types in each mode, so invoke casts them back to what that
 * constructor stored.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentLambda implements Function2 {
    public final int switchingField;
    public final List items;
    public final long partialDurationMs;
    public final boolean lightColor;
    public final Function1 callback;
    /**
     * Holds the second Function1 in mode 0 and the Integer index in mode 1. invoke casts it by
     * switchingField, so a value of the other mode's type would throw ClassCastException.
     */
    public final Object callbackOrIndex;
    public final Function action;

    /**
     * The changed argument is not stored; invoke passes a fixed constant to updateChangedFlags in
     * each branch instead.
     */
    public ContentLambda(List items, long partialDurationMs, boolean lightColor, Function1 callback,
            Function1 secondCallback, Function0 action, int changed) {
        switchingField = 0;
        this.items = items;
        this.partialDurationMs = partialDurationMs;
        this.lightColor = lightColor;
        this.callback = callback;
        this.callbackOrIndex = secondCallback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second invoke argument is ignored; only the Composer in o is used.
        switch (switchingField) {
            case 0:
                {
                    Function1 secondCallback = (Function1) callbackOrIndex;
                    Function0 action = (Function0) this.action;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(196609);
                    MaterialItemViews.SentenceContent(items, partialDurationMs, lightColor, callback, secondCallback,
                            action, composer, flags);
                    break;
                }
            default:
                {
                    // The index stays a boxed Integer and is passed on unchanged, so a null index
                    // reaches ReadingSentenceList without being unboxed here.
                    Integer index = (Integer) callbackOrIndex;
                    Function2 action = (Function2) this.action;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1597441);
                    ReadingComponents.ReadingSentenceList(items, index, partialDurationMs, lightColor, callback, action,
                            composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ContentLambda(List items, Integer index, long partialDurationMs, boolean lightColor, Function1 callback,
            Function2 action, int changed) {
        switchingField = 1;
        this.items = items;
        this.callbackOrIndex = index;
        this.partialDurationMs = partialDurationMs;
        this.lightColor = lightColor;
        this.callback = callback;
        this.action = action;
    }
}
