/*
 * Draws the material top bar through EggScreensKt.showTitleDialog, with $onBack as the dialog's
 * second argument. invoke shows the title of the MaterialDetail held in $material, or an empty
 * string. It passes content built from TopBarContent2 with the scope, theme, callbacks, sentence
 * list and state holders. The body runs only when the change check passes; otherwise the else
 * branch is taken.
 */
package app.practice;

import club.dorvevex.linva.data.model.MaterialDetail;
import app.audio.PlaybackController;
import app.egg.EggScreensKt;

import java.util.List;

public final class MaterialTopBar implements tb.e_2 {
    public final tb.a_2 $onBack;
    public final androidx.compose.runtime.MutableState $material;
    public final ec.v_2 $scope;
    public final PlaybackController $theme;
    public final tb.a_2 $onRetry;
    public final List $sentences;
    public final androidx.compose.runtime.MutableState $expanded;
    public final tb.a_2 $onToggle;
    public final tb.a_2 $onShare;
    public final androidx.compose.runtime.MutableState $toggleState;
    public final y0.t2_2 $visible;
    public final androidx.compose.runtime.MutableState $overlayState;
    public final androidx.compose.runtime.MutableState $selectedTab;
    public final androidx.compose.runtime.MutableState $loading;

    public MaterialTopBar(tb.a_2 onBack, androidx.compose.runtime.MutableState material, ec.v_2 scope, PlaybackController theme, tb.a_2 onRetry, List sentences, androidx.compose.runtime.MutableState expanded, tb.a_2 onToggle, tb.a_2 onShare, androidx.compose.runtime.MutableState toggleState, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState overlayState, androidx.compose.runtime.MutableState selectedTab, androidx.compose.runtime.MutableState loading) {
        this.$onBack = onBack;
        this.$material = material;
        this.$scope = scope;
        this.$theme = theme;
        this.$onRetry = onRetry;
        this.$sentences = sentences;
        this.$expanded = expanded;
        this.$onToggle = onToggle;
        this.$onShare = onShare;
        this.$toggleState = toggleState;
        this.$visible = visible;
        this.$overlayState = overlayState;
        this.$selectedTab = selectedTab;
        this.$loading = loading;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        int changedFlags = (Integer) changedArg;
        // changedFlags 2 gives false, and any other low-two-bit value (0, 1 or 3) gives true.
        boolean changed = (changedFlags & 3) != 2;
        int flags = changedFlags & 1;
        y0.g0_2 composerImpl = (y0.g0_2) composer;
        if (composerImpl.R(flags, changed)) {
            y0.a1_2 key = y0.l_2.a;
            // $material is read here for the title and is also handed to TopBarContent2, so both
            // use the same state holder.
            androidx.compose.runtime.MutableState material = $material;
            MaterialDetail detail = (MaterialDetail) material.getValue();
            String title = detail != null ? detail.getTitle() : null;
            if (title == null) {
                title = "";
            }
            // TopBarContent2 is created anew on every run of the body. No stored value is checked
            // or reused, unlike the cached action in MaterialScreenHeader.
            j1.g_2 topBarTabContent = j1.n_2.e(1469549203, new TopBarContent2($scope, $theme, $onRetry, $sentences, $expanded, $onToggle, $onShare, $toggleState, $visible, $material, $overlayState, $selectedTab, $loading), composer);
            // The same false, 3072 and 4 are passed as in MaterialScreenHeader.
            EggScreensKt.showTitleDialog(title, $onBack, false, topBarTabContent, composer, 3072, 4);
        } else {
            composerImpl.U();
        }
        return gb.g0_2.a;
    }
}
