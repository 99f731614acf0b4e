package app.chat.ui;

public final class ActionButtonLambda implements tb.e_2 {
    public final int kind;
    public final boolean isEnabled;
    public final String title;
    public final tb.a_2 content;
    public final int changedFlags;
    public final boolean isSelected;

    /**
     * Parameter order selects the kind: title first gives kind 1 (SuggestionCard), booleans first
     * give kind 0 (AudioControl). Reordering the arguments at a call site switches the composable
     * shown.
     */
    public ActionButtonLambda(String title, boolean isEnabled, boolean isSelected, tb.a_2 content, int changedFlags) {
        this.kind = 1;
        this.title = title;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ActionButtonLambda(boolean isEnabled, boolean isSelected, String title, tb.a_2 content, int changedFlags) {
        this.kind = 0;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                y0.k_2 composer = (y0.k_2) p1;
                ((Integer) p2).intValue();
                // Bit 0 of changedFlags is always set before G, so 4 becomes 5 and 5 stays 5. The
                // value in p2 is ignored.
                ChatUiKt.AudioControl(y0.q_2.G(this.changedFlags | 1), this.title, this.content, composer, this.isEnabled, this.isSelected);
                break;
            }
            default: {
                y0.k_2 composer = (y0.k_2) p1;
                ((Integer) p2).intValue();
                ChatUiKt.SuggestionCard(y0.q_2.G(this.changedFlags | 1), this.title, this.content, composer, this.isEnabled, this.isSelected);
                break;
            }
        }
        return gb.g0_2.a;
    }
}
