package app.chat.ui;

import java.util.ArrayList;

public final class ShowPracticeAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ArrayList items;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public ShowPracticeAction(ArrayList items, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDismiss, int unused, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both switch branches make the same SelectionDialog call, so kind does not change the
        // result. The Integer in p2 is unboxed but unused, and 385 is always passed through
        // updateChangedFlags instead.
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                int G2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ChatUiKt.SelectionDialog(this.items, this.onAction, this.onDismiss, composer, G2);
                break;
            default:
                int G3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ChatUiKt.SelectionDialog(this.items, this.onAction, this.onDismiss, composer, G3);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
