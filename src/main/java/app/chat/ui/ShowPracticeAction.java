package app.chat.ui;

import java.util.ArrayList;

public final class ShowPracticeAction implements tb.e_2 {
    public final int kind;
    public final ArrayList items;
    public final tb.c_2 onAction;
    public final tb.a_2 onDismiss;

    public ShowPracticeAction(ArrayList items, tb.c_2 onAction, tb.a_2 onDismiss, int unused, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both switch branches make the same SelectionDialog call, so kind does not change the
        // result. The Integer in p2 is unboxed but unused, and 385 is always passed through
        // y0.q_2.G instead.
        int kind = this.kind;
        y0.k_2 composer = (y0.k_2) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                int G2 = y0.q_2.G(385);
                ChatUiKt.SelectionDialog(this.items, this.onAction, this.onDismiss, composer, G2);
                break;
            default:
                int G3 = y0.q_2.G(385);
                ChatUiKt.SelectionDialog(this.items, this.onAction, this.onDismiss, composer, G3);
                break;
        }
        return gb.g0_2.a;
    }
}
