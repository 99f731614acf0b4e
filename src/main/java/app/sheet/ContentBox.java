/*
 * Emits a content box whose container color, content color and elevation come from the view state,
 * and nests a content lambda that also receives the state.
 */
package app.sheet;

import app.sheet.k5_2;
import app.sheet.r3_2;
import app.sheet.y0_2;

public final class ContentBox {
	public static final ContentBox INSTANCE = new ContentBox();

	public final void Content(final r3_2 viewState, y0.k_2 composer, final int changed) {
		y0.g0_2 composer2 = (y0.g0_2) composer;
		composer2.b0(882141204);
		// The g(viewState) result picks bit 4 or 2 and is merged with changed; for example,
		// changed 0 with g true gives 4, so (flags & 3) != 2 holds.
		int flags = (composer2.g(viewState) ? 4 : 2) | changed;
		if (composer2.R(flags & 1, (flags & 3) != 2)) {
			y0.a1_2 empty = y0.l_2.a;
			long containerColor = viewState.b;
			long contentColor = viewState.c;
			float elevation = viewState.d;
			k5_2.a(viewState.a, null, containerColor, contentColor, elevation, 0.0F, null, j1.n_2.e(1991263321, new y0_2(1, viewState), composer2),
				composer2, 12582912, 98);
		} else {
			composer2.U();
		}
		y0.u1_2 endRestartGroup = composer2.u();
		// When u() returns null, no callback is stored.
		if (endRestartGroup != null) {
			endRestartGroup.d = new a0.x0_2(this, viewState, changed, 20);
		}
	}
}
