package app.settings2;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves several callbacks, and variant picks the action. The state holds a Boolean for
 * variants 0-7 but a Function1 or Function0 for 8 and above, so a variant paired with the wrong state
 * type fails at the cast.
 */
public final class StateSetterFunction implements Function0 {
    public final int variant;
    public final MutableState $isBatteryOn;

    public StateSetterFunction(MutableState state, int variant) {
        this.variant = variant;
        this.$isBatteryOn = state;
    }

    @Override
    public final Object invoke() {
        // Variants 0-2 set the flag, 3-7 clear it; the rest build a value from the stored function.
        switch (variant) {
            case 0:
                $isBatteryOn.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                $isBatteryOn.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                $isBatteryOn.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                $isBatteryOn.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                $isBatteryOn.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                $isBatteryOn.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                $isBatteryOn.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                $isBatteryOn.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                return new LazyListIntervalContent((Function1) $isBatteryOn.getValue());
            case 9:
                return new LazyGridIntervalContent((Function1) $isBatteryOn.getValue());
            // Any variant above 9, or below 0, ends here and casts the stored value to Function0.
            default:
                return (LazyLayoutItemProvider) ((Function0) $isBatteryOn.getValue()).invoke();
        }
    }
}
