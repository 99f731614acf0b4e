/*
 * Zero-argument callback that reads the item's id when invoked and passes it to onSelect,
 * returning Unit.
 */
package app.practice;

import club.dorvevex.linva.data.model.MaterialItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MaterialSelectAction implements Function0 {
     public final int mode;
     public final Function1 onSelect;
     public final MaterialItem item;

    public MaterialSelectAction(Function1 onSelect, MaterialItem item, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode run the same steps. The id is read at invoke time, so
        // whatever getId returns, null included, reaches onSelect unchanged.
        switch (mode) {
            case 0: {
                final Long id = this.item.getId();
                this.onSelect.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                final Long id = this.item.getId();
                this.onSelect.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
