/*
 * Item content function for a list of SentenceEditItem. Given the item scope, index, composer and
 * change flags, it works out which inputs changed and, unless told to skip, makes one u0.s_2.c
 * call for items.get(index) whose content is a RecognitionRequest built from that item and the
 * shared state.
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceEditItem;

import java.util.List;

public final class SentenceListItemLambda implements tb.g_2 {

	public final List items;
	public final androidx.compose.runtime.MutableState state;


	public SentenceListItemLambda(List items, androidx.compose.runtime.MutableState state) {
		this.items = items;
        this.state = state;
	}

	@Override
	public final Object c(Object o, Object o1, Object o2, Object o3) {
		x.c_2 itemScope = (x.c_2) o;
		int index = ((Number) o1).intValue();
		y0.k_2 composer = (y0.k_2) o2;
		int changed = ((Number) o3).intValue();
		int dirty;

        // When bits 1–2 (mask 6) are empty, the scope is checked through g and 4 or 2 is OR'd in.
        if ((changed & 6) == 0) {
            dirty = (((y0.g0_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // The same is done for the index in bits 4–5, adding 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= ((y0.g0_2) composer).e(index) ? 32 : 16;
        }

        // Mask 0x93 keeps bits 0, 1, 4 and 7; only the result 146 (128 + 16 + 2) means nothing
        // changed, for example dirty 0x92.
        boolean shouldRender = (dirty & 0x93) != 146;
        int skipFlag = dirty & 1;
        y0.g0_2 impl = (y0.g0_2) composer;
        if (impl.R(skipFlag, shouldRender)) {
            y0.a1_2 sourceInfo = y0.l_2.a;
            SentenceEditItem item = (SentenceEditItem) this.items.get(index);
            impl.a0(-793591179);
            u0.s_2.c(v.g2_2.c(p1.s_2.Companion, 1.0F), null,
                    u0.s_2.n(w1.a0_2.b(0.5F, ((u0.p0_2) impl.k(u0.r0_2.a)).r), impl), null,
                    j1.n_2.e(-834654856, new RecognitionRequest(item, state), impl), impl, 196614, 26);
            impl.q(false);
        }
        else {
            impl.U();
        }
		return gb.g0_2.a;
		}
}
