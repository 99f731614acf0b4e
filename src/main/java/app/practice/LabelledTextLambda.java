/*
 * Two-argument composable body whose behavior the constructor selects. Mode 0 delegates to
 * MaterialItemViews.PhoneticsLabels with label and value. Mode 1 builds a row itself and emits the
 * label text only when the label is non-empty, then the value text at size 12 with a themed color
 * and a fixed font weight.
 */
package app.practice;

import app.sheet.e6_2;

public final class LabelledTextLambda implements tb.e_2 {

	public final int mode;
	public final String label;
	public final String value;

	/**
	 * Choosing this three-argument constructor is what selects mode 0; mode is not read from the
	 * int argument.
	 */
	public LabelledTextLambda(int variant, String str2, String str3) {
		this.mode = 0;
		this.label = str2;
		this.value = str3;
	}

	public LabelledTextLambda(String str, String str2) {
		this.mode = 1;
		this.label = str;
		this.value = str2;
	}

	@Override
	public final Object invoke(Object c_, Object obj2) {
		gb.g0_2 unit = gb.g0_2.a;
		switch (this.mode) {
			case 0: {
				y0.k_2 composer = (y0.k_2) c_;
				((Integer) obj2).getClass();
				int dirty = y0.q_2.G(1);
				MaterialItemViews.PhoneticsLabels(this.label, this.value, composer, dirty);
				return unit;
			}
			default: {
				y0.k_2 composer = (y0.k_2) c_;
				int dirty = (Integer) obj2;
				// Bits 0–1 of the flags decide changed: only the value 2 means unchanged. For
				// example, dirty 6 gives 6 & 3 = 2, so changed is false, while dirty 5 gives 1 and
				// changed is true; bit 0 goes to R separately.
				boolean changed = (dirty & 3) != 2;
				int skipFlag = dirty & 1;
				y0.g0_2 impl = (y0.g0_2) composer;

				if (impl.R(skipFlag, changed)) {
					y0.a1_2 sourceInfo = y0.l_2.a;
					p1.p_2 modifierCompanion = p1.s_2.Companion;
					// The same spacing value of 4 goes both into the modifier with 10 and into
					// v.k_2.g for the row arrangement.
					float spacing = 4;
					p1.s_2 modifier = v.d_2.w(modifierCompanion, 10, spacing);
					p1.d_2.Companion.getClass();
					v.c2_2 rowPolicy = v.b2_2.a(v.k_2.g(spacing), p1.b_2.l, composer, 54);
					int compositeKey = Long.hashCode(impl.T);
					y0.o1_2 localMap = impl.m();
					p1.s_2 materialized = p1.a_2.c(modifier, composer);
					p2.h_2.Companion.getClass();
					p2.f_2 nodeFactory = p2.g_2.b;
					impl.d0();
					// Inserting creates the layout node, otherwise the existing one is reused.
					if (impl.S) {
						impl.l(nodeFactory);
					} else {
						impl.n0();
					}
					y0.q_2.E(rowPolicy, p2.g_2.f, composer);
					y0.q_2.E(localMap, p2.g_2.e, composer);
					y0.q_2.E(compositeKey, p2.g_2.g, composer);
					y0.q_2.A(composer, p2.g_2.h);
					y0.q_2.E(materialized, p2.g_2.d, composer);
					String labelText = this.label;
					// Both branches call a0 with distinct keys and then q(false), so the call
					// sequence stays balanced; only a non-empty label emits label text.
					if (labelText.length() > 0) {
						impl.a0(-1077422953);
						e6_2.b(labelText, null, 0L, da.a_2.u(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
								24576, 0, 262126);
						impl.q(false);
					} else {
						impl.a0(-1077310516);
						impl.q(false);
					}
					long fontSize = da.a_2.u(12);
					e3.b0_2.Companion.getClass();
					e3.b0_2 fontWeight = e3.b0_2.g;
					y0.u2_2 colorSchemeLocal = u0.r0_2.a;
					// The label uses default color and size, while the value takes its color from
					// field q of the current colorSchemeLocal value, plus size 12 and weight g.
					long color = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).q;
					e6_2.b(this.value, null, color, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
							1597440, 0, 262058);
					impl.q(true);
				} else {
					impl.U();
				}
				return unit;
			}
		}
	}
}
