/*
 * Wraps PlaybackController actions as a no-argument Kotlin function, with the kind fixed at
 * construction. Kind 0 returns an android.resource Uri built from the app's package name and a
 * fixed resource number. Kinds 1 and 3 toggle play and pause, 2 releases the host, and 4 pauses.
 * Every kind except 0 returns Unit.
 */
package app.audio;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final PlaybackController host;

    public CallbackInvoker(PlaybackController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlaybackController host = this.host;
        Object packageName;
        Unit unit;
        switch (kind) {
            case 0:
                packageName = host.appContext.getPackageName();
                return Uri.parse("android.resource://" + packageName + "/2131165185");
            case 1:
                host.togglePlayPause();
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                host.release();
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                host.togglePlayPause();
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                host.pause();
                unit = Unit.INSTANCE;
                return unit;
            // Negative or unknown kinds also land here, so they pause instead of failing.
            default:
                host.pause();
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
