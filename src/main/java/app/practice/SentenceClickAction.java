/*
 * Zero-argument action that calls onConfirm when the item is both enabled and selected, and
 * otherwise passes the item to onSelect. Kind 0 and every other kind run the same check.
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SentenceClickAction implements Function0 {
    public final int kind;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final SentenceItem item;

    public SentenceClickAction(boolean isEnabled, boolean isSelected, Function0 onConfirm, Function1 onSelect, SentenceItem item, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both flags are needed. An item that is enabled but not selected goes to
                // onSelect(item); only an enabled, selected item reaches onConfirm, which takes no
                // argument.
                if (isEnabled && isSelected) {
                    onConfirm.invoke();
                } else {
                    onSelect.invoke(item);
                }
                return Unit.INSTANCE;
            default:
                if (isEnabled && isSelected) {
                    onConfirm.invoke();
                } else {
                    onSelect.invoke(item);
                }
                return Unit.INSTANCE;
        }
    }
}
