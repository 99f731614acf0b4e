package app.settings2;

import gb.g0_2;

import y0.x0_2;

import z.f0_2;

/**
 * One class serves several callbacks, and variant picks the action. The state holds a Boolean for
 * variants 0-7 but a tb.c_2 or tb.a_2 for 8 and above, so a variant paired with the wrong state
 * type fails at the cast.
 */
public final class StateSetterFunction implements tb.a_2 {
    public final int variant;
    public final x0_2 $isBatteryOn;

    public StateSetterFunction(x0_2 state, int variant) {
        this.variant = variant;
        this.$isBatteryOn = state;
    }

    @Override
    public final Object invoke() {
        // Variants 0-2 set the flag, 3-7 clear it; the rest build a value from the stored function.
        switch (variant) {
            case 0:
                $isBatteryOn.setValue(Boolean.TRUE);
                return g0_2.a;
            case 1:
                $isBatteryOn.setValue(Boolean.TRUE);
                return g0_2.a;
            case 2:
                $isBatteryOn.setValue(Boolean.TRUE);
                return g0_2.a;
            case 3:
                $isBatteryOn.setValue(Boolean.FALSE);
                return g0_2.a;
            case 4:
                $isBatteryOn.setValue(Boolean.FALSE);
                return g0_2.a;
            case 5:
                $isBatteryOn.setValue(Boolean.FALSE);
                return g0_2.a;
            case 6:
                $isBatteryOn.setValue(Boolean.FALSE);
                return g0_2.a;
            case 7:
                $isBatteryOn.setValue(Boolean.FALSE);
                return g0_2.a;
            case 8:
                return new x.g_2((tb.c_2) $isBatteryOn.getValue());
            case 9:
                return new y.h_2((tb.c_2) $isBatteryOn.getValue());
            // Any variant above 9, or below 0, ends here and casts the stored value to tb.a_2.
            default:
                return (f0_2) ((tb.a_2) $isBatteryOn.getValue()).invoke();
        }
    }
}
