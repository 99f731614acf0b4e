/*
 * Replays a call to MaterialItemViews.showSentenceDialog with the captured model, strings, action
 * and count whenever it is invoked with a composer.
 */
package app.practice;

public final class ScreenContentLambda implements tb.e_2 {
    public final SentenceDialogModel model;
    public final String title;
    public final String message;
    public final String detail;
    public final tb.a_2 onAction;
    public final String note;
    public final int flags;
    public final int count;

    public ScreenContentLambda(SentenceDialogModel model, String title, String message, String detail, tb.a_2 onAction,
            String note, int flags, int count) {
        this.model = model;
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.onAction = onAction;
        this.note = note;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object function2, Object any) {
        y0.k_2 composer = (y0.k_2) function2;
        ((Integer) any).getClass();
        // The stored flags get bit 0 set before G, so flags 6 become 7 and flags 7 stay 7; the
        // Integer argument only has to pass the cast.
        int screen = y0.q_2.G(flags | 1);
        // count is passed last, after the computed flags.
        MaterialItemViews.showSentenceDialog(model, title, message, detail, onAction, note, composer, screen, count);
        return gb.g0_2.a;
    }
}
