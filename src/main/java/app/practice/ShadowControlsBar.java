/*
 * Two-argument callback that holds nineteen values and, on each invoke, forwards them with the
 * composer and y0.q_2.G(1) to PracticeStateHolder.ShadowControls.
 */
package app.practice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShadowControlsBar implements Function2 {
    public final ResultItem item;
    public final boolean enabled;
    /**
     * flag, minValue, maxValue and stepValue are boxed and may be null. They reach ShadowControls
     * unchanged, null included.
     */
    public final Boolean flag;
    public final boolean isActive;
    public final String label;
    public final int index;
    public final String text;
    public final u1.v_2 icon;
    public final float weight;
    public final Integer minValue;
    public final Integer maxValue;
    public final Integer stepValue;
    public final int count;
    public final boolean isFirst;
    public final boolean isLast;
    public final Function1 onChange;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onRepeat;

    public ShadowControlsBar(ResultItem item, boolean enabled, Boolean flag, boolean isActive, String label, int index, String text, u1.v_2 icon, float weight, Integer minValue, Integer maxValue, Integer stepValue, int count, boolean isFirst, boolean isLast, Function1 onChange, Function0 onPrevious, Function0 onNext, Function0 onRepeat, int i) {
        this.item = item;
        this.enabled = enabled;
        this.flag = flag;
        this.isActive = isActive;
        this.label = label;
        this.index = index;
        this.text = text;
        this.icon = icon;
        this.weight = weight;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.count = count;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.onChange = onChange;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onRepeat = onRepeat;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        y0.k_2 composer = (y0.k_2) arg1;
        ((Number) arg2).intValue();
        int changedFlags = y0.q_2.G(1);
        // Arguments follow field order exactly. Several share a type (the booleans, the three
        // Integers, and onPrevious, onNext and onRepeat), so a swap still compiles; compare with
        // the ShadowControls signature when editing.
        PracticeStateHolder.ShadowControls(this.item, this.enabled, this.flag, this.isActive, this.label, this.index, this.text, this.icon, this.weight, this.minValue, this.maxValue, this.stepValue, this.count, this.isFirst, this.isLast, this.onChange, this.onPrevious, this.onNext, this.onRepeat, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
