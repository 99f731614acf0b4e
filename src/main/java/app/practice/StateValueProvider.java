/*
 * Reads a value from a LazyListState when invoked. Kind 0 returns the index of the first visible
 * item, or null, and any other kind returns the list's total item count.
 */
package app.practice;

import java.util.List;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.CollectionsKt;

/**
 * 状态值提供者闭包（Function0）
 *  - kind=0：返回第一个可见项的索引，没有可见项时返回 null
 *  - 其他值：返回 h() 结果中的 n 字段
 */
public final class StateValueProvider implements Function0 {

    public final int kind;
    public final LazyListState viewModel;

    public StateValueProvider(LazyListState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // firstOrNull yields null when no item is visible, so this kind can return null.
                // The index is the item's position in the whole list, not among the visible items.
                LazyListItemInfo firstItem = (LazyListItemInfo) CollectionsKt.firstOrNull((List) viewModel.getLayoutInfo().getVisibleItemsInfo());
                return firstItem != null ? Integer.valueOf(firstItem.getIndex()) : null;
            default:
                // This kind never returns null; the count is boxed to Integer.
                return viewModel.getLayoutInfo().getTotalItemsCount();
        }
    }
}
