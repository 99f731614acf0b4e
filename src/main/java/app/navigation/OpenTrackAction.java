package app.navigation;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 2 expect target to be a NavHostController; a mismatch throws ClassCastException.
 */
public final class OpenTrackAction implements Function0 {
    public final int kind;
    public final Object target;
    public final long trackId;

    public OpenTrackAction(int kind, long trackId, Object target) {
        this.kind = kind;
        this.target = target;
        this.trackId = trackId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The route is the prefix plus the decimal id, e.g. trackId 42 with kind 0 gives
                // "reading/42".
                ((NavHostController) this.target).navigate("reading/" + this.trackId);
                return Unit.INSTANCE;
            case 1:
                ((NavHostController) this.target).navigate("shadow/" + this.trackId);
                return Unit.INSTANCE;
            case 2:
                ((NavHostController) this.target).navigate("practice/" + this.trackId);
                return Unit.INSTANCE;
            default:
                {
                    // The library's brush step (ShaderBrush.createShader) has a name Java cannot
                    // call; nothing in the app takes this branch.
                    return Unit.INSTANCE;
                }
        }
    }
}
