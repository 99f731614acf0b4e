/*
 * Function that turns a Number argument into an int index, reads that element from the held list
 * and returns null; both variant branches run the same steps, and an index out of range throws
 * from ArrayList.get.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class IndexedItemGetter implements Function1 {
    public final int variant;
    public final ArrayList items;

    public IndexedItemGetter(ArrayList arrayList, int variant) {
        this.variant = variant;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
            default: {
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            }
        }
        return null;
    }
}
