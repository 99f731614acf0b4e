/*
 * Draws the material screen's header through EggScreensKt.showTitleDialog. invoke runs its body
 * only when the change check passes. The body takes the title from the MaterialDetail in
 * $titleState and builds or reuses a ScreenEffectAction from the captured context, id, theme,
 * callbacks and state holders. It then passes both to the dialog together with content that wraps
 * PracticeScreenContent.
 */
package app.practice;

import android.content.Context;

import app.audio.PlaybackController;
import app.egg.EggScreensKt;
import app.home.PracticeScreenContent;
import club.dorvevex.linva.data.model.MaterialDetail;

import java.util.List;

public final class MaterialScreenHeader implements tb.e_2 {
    public final Context $context;
    public final long $materialId;
    public final PlaybackController $theme;
    public final tb.a_2 $onOpen;
    public final androidx.compose.runtime.MutableState $titleState;
    public final androidx.compose.runtime.MutableState $selectedIndex;
    public final y0.f1_2 $pickerState;
    public final androidx.compose.runtime.MutableState $expandedState;
    public final y0.f1_2 $onPick;
    public final y0.f1_2 $onDismiss;
    public final List $items;
    public final boolean $showHeader;
    public final androidx.compose.runtime.MutableState $headerState;

    public MaterialScreenHeader(Context context, long materialId, PlaybackController theme, tb.a_2 onOpen, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState selectedIndex, y0.f1_2 pickerState, androidx.compose.runtime.MutableState expandedState, y0.f1_2 onPick, y0.f1_2 onDismiss, List items, boolean showHeader, androidx.compose.runtime.MutableState headerState) {
        this.$context = context;
        this.$materialId = materialId;
        this.$theme = theme;
        this.$onOpen = onOpen;
        this.$titleState = titleState;
        this.$selectedIndex = selectedIndex;
        this.$pickerState = pickerState;
        this.$expandedState = expandedState;
        this.$onPick = onPick;
        this.$onDismiss = onDismiss;
        this.$items = items;
        this.$showHeader = showHeader;
        this.$headerState = headerState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        int changedFlags = (Integer) changedArg;
        // Only the low two bits decide this: changedFlags 2 gives false, while 0, 1 or 3 give
        // true. Bit 1 goes separately into flags.
        boolean changed = (changedFlags & 3) != 2;
        int flags = changedFlags & 1;
        y0.g0_2 composerImpl = (y0.g0_2) composer;
        if (composerImpl.R(flags, changed)) {
            y0.a1_2 key = y0.l_2.a;
            androidx.compose.runtime.MutableState titleState = $titleState;
            MaterialDetail detail = (MaterialDetail) titleState.getValue();
            // A missing detail and a null title both become an empty string, so the dialog always
            // gets a non-null title.
            String title = detail != null ? detail.getTitle() : null;
            if (title == null) {
                title = "";
            }
            Context context = $context;
            boolean contextChanged = composerImpl.i(context);
            long id = $materialId;
            // All four checks run, because | does not short-circuit.
            boolean idChanged = contextChanged | composerImpl.f(id);
            PlaybackController theme = $theme;
            boolean themeChanged = idChanged | composerImpl.i(theme);
            tb.a_2 onOpen = $onOpen;
            boolean invalid = themeChanged | composerImpl.g(onOpen);
            Object value = composerImpl.O();
            androidx.compose.runtime.MutableState selectedIndex = $selectedIndex;
            y0.f1_2 pickerState = $pickerState;
            Object onEffectAction;
            // The action is rebuilt only when the context, id, theme or onOpen check reports true,
            // or when the stored value is the y0.j_2.b sentinel. The other five captured values go
            // into the action, but a change to them alone keeps the old one.
            if (invalid || value == y0.j_2.b) {
                onEffectAction = new ScreenEffectAction(theme, onOpen, context, id, selectedIndex, pickerState, $expandedState, $onPick, $onDismiss);
                composerImpl.k0(onEffectAction);
                value = onEffectAction;
            }
            // The content is built on every run from items, theme, showHeader, selectedIndex,
            // pickerState and headerState, unlike the cached action above.
            EggScreensKt.showTitleDialog(title, (tb.a_2) value, false, j1.n_2.e(13910644, new PracticeScreenContent($items, theme, $showHeader, selectedIndex, pickerState, $headerState), composer), composer, 3072, 4);
        } else {
            composerImpl.U();
        }
        return gb.g0_2.a;
    }
}
