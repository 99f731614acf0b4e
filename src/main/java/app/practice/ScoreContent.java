/*
 * Two-argument callback that forwards the seven captured values, the composer and y0.q_2.G(1) to
 * MaterialItemViews.ScoreBody. The score is a nullable Double and is passed through as is.
 */
package app.practice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScoreContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean selected;
    public final Double score;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;

    public ScoreContent(String title, boolean enabled, boolean selected, Double score, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int i) {
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.score = score;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        y0.k_2 composer = (y0.k_2) arg1;
        ((Number) arg2).intValue();
        // ScoreBody always receives G(1) as its flags, whatever int arrives in arg2.
        // ShadowControlsBar and ProgressContentLambda pass the same value.
        int changedFlags = y0.q_2.G(1);
        MaterialItemViews.ScoreBody(this.title, this.enabled, this.selected, this.score, this.onClick, this.onLongClick, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
