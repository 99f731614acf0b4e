/*
 * Stores the arguments of one SettingsScreenKt.OptionPickerSheet call and replays that call each
 * time invoke receives a composer. The items list and selectedItem are passed exactly as they were
 * captured. invoke requires a non-null Integer as its second argument but ignores its value.
 */
package app.settings2;

import gb.g0_2;

import java.util.List;

import y0.q_2;

public final class ItemListWrapperFunction implements tb.e_2 {
    public final String $title$inlined;
    public final String $description$inlined;
    public final c2.h_2 $icon$inlined;
    public final List $items$inlined;
    public final String $selectedItem$inlined;
    public final long $itemTextColor$inlined;
    public final tb.c_2 $onItemClick$inlined;

    public ItemListWrapperFunction(String title, String description, c2.h_2 icon, List items, String selectedItem, long itemTextColor, tb.c_2 onItemClick, int changed) {
        this.$title$inlined = title;
        this.$description$inlined = description;
        this.$icon$inlined = icon;
        this.$items$inlined = items;
        this.$selectedItem$inlined = selectedItem;
        this.$itemTextColor$inlined = itemTextColor;
        this.$onItemClick$inlined = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // No captured mask feeds this call: q_2.G always receives the constant 1, whatever
        // changedArg holds.
        int updatedChanged = q_2.G(1);
        SettingsScreenKt.OptionPickerSheet($title$inlined, $description$inlined, $icon$inlined, $items$inlined, $selectedItem$inlined, $itemTextColor$inlined, $onItemClick$inlined, composer, updatedChanged);
        return g0_2.a;
    }
}
