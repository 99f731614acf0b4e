/*
 * Draws one entry of a MaterialItem list for the given index and hands it to
 * MaterialItemViews.MaterialItemCard. The method c first folds change bits from changedArg into
 * dirty, then either runs the body or takes the else branch. The body reads the item and checks it
 * against $selectedMaterial. It then looks up the item's progress in $progressMap, reads
 * $playingState and builds or reuses four action objects. Each action is rebuilt only when a check
 * on its inputs reports true or the stored value is the y0.j_2.b sentinel.
 */
package app.practice;

import club.dorvevex.linva.data.model.MaterialItem;
import app.audio.NowPlaying;
import app.audio.PlaybackController;
import app.audio.PlaybackController2;
import app.chat.ui.CapturedAction;
import app.chat.ui.UiCallback;

import java.util.List;
import java.util.Map;

public final class MaterialListRow implements tb.g_2 {
    public final List $items;
    public final tb.c_2 $onSelect;
    public final PlaybackController $theme;
    public final PlaybackController2 $typography;
    public final androidx.compose.runtime.MutableState $selection;
    public final y0.t2_2 $selectedMaterial;
    public final y0.t2_2 $progressMap;
    public final y0.t2_2 $playingState;
    public final androidx.compose.runtime.MutableState $onOpen;
    public final androidx.compose.runtime.MutableState $onRemove;
    public final androidx.compose.runtime.MutableState $onRename;

    public MaterialListRow(List items, tb.c_2 onSelect, PlaybackController theme, PlaybackController2 typography, androidx.compose.runtime.MutableState selection, y0.t2_2 selectedMaterial, y0.t2_2 progressMap, y0.t2_2 playingState, androidx.compose.runtime.MutableState onOpen, androidx.compose.runtime.MutableState onRemove, androidx.compose.runtime.MutableState onRename) {
        this.$items = items;
        this.$onSelect = onSelect;
        this.$theme = theme;
        this.$typography = typography;
        this.$selection = selection;
        this.$selectedMaterial = selectedMaterial;
        this.$progressMap = progressMap;
        this.$playingState = playingState;
        this.$onOpen = onOpen;
        this.$onRemove = onRemove;
        this.$onRename = onRename;
    }

    @Override
    public final Object c(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        x.c_2 itemScope = (x.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        y0.k_2 rowComposer = (y0.k_2) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        int dirty;
        boolean changed;
        int flags;
        // If neither bit of 6 is set in changedFlags, the scope is checked here and 4 is added
        // when g returns true, else 2. The bits of 48 are handled the same way for the index, with
        // 32 or 16.
        if ((changedFlags & 6) == 0) {
            changed = ((y0.g0_2) rowComposer).g(itemScope);
            dirty = changedFlags | (changed ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            boolean indexChanged = ((y0.g0_2) rowComposer).e(index);
            dirty |= indexChanged ? 32 : 16;
        }
        // Example: with changedFlags 0, a true scope check and a false index check, dirty is 4|16
        // = 20, and 20 & 147 = 16, which is not 146, so changed is true. With changedFlags 146
        // neither check runs, and 146 & 147 = 146, so changed is false.
        changed = (dirty & 147) != 146;
        flags = dirty & 1;
        y0.g0_2 composer = (y0.g0_2) rowComposer;
        if (composer.R(flags, changed)) {
            y0.a1_2 key = y0.l_2.a;
            MaterialItem item = (MaterialItem) $items.get(index);
            composer.a0(-150679343);
            NowPlaying np = (NowPlaying) $selectedMaterial.getValue();
            // changed is reused from here on. It now means this item's id equals the mediaId of
            // the current NowPlaying, and it stays false when there is none.
            changed = np != null && np.mediaId == item.getId();
            Map progressMap = (Map) $progressMap.getValue();
            Float progress = (Float) progressMap.get(item.getId());
            // An item with no entry in the progress map shows 0.0.
            float progressValue = progress != null ? progress.floatValue() : 0.0f;
            // Only the matching item can be marked as playing.
            boolean playing = changed && (Boolean) $playingState.getValue();
            tb.c_2 onSelect = $onSelect;
            // The non-short-circuit | makes each check run even after an earlier one returns true.
            boolean invalid = composer.g(onSelect) | composer.g(item);
            Object selectValue = composer.O();
            y0.k_2.Companion.getClass();
            y0.q0 createdState = y0.j_2.b;
            if (invalid || selectValue == createdState) {
                selectValue = new MaterialSelectAction(onSelect, item, 1);
                composer.k0(selectValue);
            }
            tb.a_2 onSelectAction = (tb.a_2) selectValue;
            // The download action is rebuilt when the match flag, theme, typography, selection or
            // item check reports true.
            invalid = composer.h(changed) | composer.i($theme) | composer.i($typography);
            androidx.compose.runtime.MutableState selection = $selection;
            boolean downloadInvalid = invalid | composer.g(selection) | composer.g(item);
            Object downloadValue = composer.O();
            if (downloadInvalid || downloadValue == createdState) {
                downloadValue = new MaterialActionHandler(changed, $theme, $typography, item, selection);
                composer.k0(downloadValue);
            }
            tb.a_2 onDownloadAction = (tb.a_2) downloadValue;
            // The open and rename actions depend only on the item check. Their captured state
            // holders are not checked.
            boolean openInvalid = composer.g(item);
            Object openValue = composer.O();
            if (openInvalid || openValue == createdState) {
                openValue = new CapturedAction(item, $onOpen, $onRemove, 2);
                composer.k0(openValue);
            }
            tb.a_2 onOpenAction = (tb.a_2) openValue;
            boolean renameInvalid = composer.g(item);
            Object renameValue = composer.O();
            if (renameInvalid || renameValue == createdState) {
                renameValue = new UiCallback(item, 3, $onRename);
                composer.k0(renameValue);
            }
            MaterialItemViews.MaterialItemCard(item, progressValue, playing, changed, onSelectAction, onDownloadAction, onOpenAction, (tb.a_2) renameValue, rowComposer, 0);
            composer.q(false);
        } else {
            composer.U();
        }
        return gb.g0_2.a;
    }
}
