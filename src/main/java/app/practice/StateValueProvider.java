package app.practice;

import java.util.List;

/**
 * 状态值提供者闭包（Function0）
 *  - kind=0：返回第一个可见项的索引，没有可见项时返回 null
 *  - 其他值：返回 h() 结果中的 n 字段
 */
public final class StateValueProvider implements tb.a_2 {

    public final int kind;
    public final x.u_2 viewModel;

    public StateValueProvider(x.u_2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // h().k must be a List or the cast fails. When k0 yields null the result is null;
                // otherwise field a is boxed.
                x.n_2 firstItem = (x.n_2) hb.p_2.k0((List) viewModel.h().k);
                return firstItem != null ? Integer.valueOf(firstItem.a) : null;
            default:
                return viewModel.h().n;
        }
    }
}
