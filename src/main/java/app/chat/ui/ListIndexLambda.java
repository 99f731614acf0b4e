/*
 * Maps an index to null in every mode. Each branch reads items.get(index) and discards it, so the
 * only effect is the IndexOutOfBoundsException that List.get throws for an index outside the list.
 */
package app.chat.ui;

import java.util.List;

public final class ListIndexLambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final List items;

    public ListIndexLambda(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and narrowed with intValue, so a Long 3 reads element 3.
        int intValue = ((Number) obj).intValue();
        // All eleven branches run the same code, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                this.items.get(intValue);
                return null;
            case 1:
                this.items.get(intValue);
                return null;
            case 2:
                this.items.get(intValue);
                return null;
            case 3:
                this.items.get(intValue);
                return null;
            case 4:
                this.items.get(intValue);
                return null;
            case 5:
                this.items.get(intValue);
                return null;
            case 6:
                this.items.get(intValue);
                return null;
            case 7:
                this.items.get(intValue);
                return null;
            case 8:
                this.items.get(intValue);
                return null;
            case 9:
                this.items.get(intValue);
                return null;
            default:
                this.items.get(intValue);
                return null;
        }
    }
}
