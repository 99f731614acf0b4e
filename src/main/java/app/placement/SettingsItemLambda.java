/*
 * Wraps OnboardingScreensKt.showPlacementTest as a two-argument callback. It stores the title, the
 * enabled flag, two a_2 callbacks and one c_2 callback, then forwards them with the composer on
 * invoke.
 */
package app.placement;

import gb.g0_2;
import functions.a_2;
import functions.c_2;
import y0.k_2;
import y0.q_2;

public final class SettingsItemLambda implements tb.e_2 {
    public final String title;
    public final boolean enabled;
    public final a_2 onClick;
    public final a_2 onLongClick;
    public final c_2 onChange;

    public SettingsItemLambda(String title, boolean enabled, a_2 onClick, a_2 onLongClick, c_2 onChange, int changed) {
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        k_2 c = (k_2) composer;
        ((Integer) changed).getClass();
        // The incoming changed value is only cast; the flags passed on come from q_2.G(3073), not
        // from the caller.
        int $changed = q_2.G(3073);
        OnboardingScreensKt.showPlacementTest(title, enabled, onClick, onLongClick, onChange, c, $changed);
        return g0_2.a;
    }
}
