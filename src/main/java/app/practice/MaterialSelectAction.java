package app.practice;

import club.dorvevex.linva.data.model.MaterialItem;

/**
 * Passes the item's id to onSelect. Both modes do exactly the same thing.
 */
public final class MaterialSelectAction implements tb.a_2 {
     public final int mode;
     public final tb.c_2 onSelect;
     public final MaterialItem item;

    public MaterialSelectAction(tb.c_2 onSelect, MaterialItem item, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The id is read when the action runs, not when it is constructed.
                final Long id = this.item.getId();
                this.onSelect.invoke(id);
                return gb.g0_2.a;
            }
            default: {
                final Long id = this.item.getId();
                this.onSelect.invoke(id);
                return gb.g0_2.a;
            }
        }
    }
}
