/*
 * Turns an entity of text plus styled ranges into clip data. With no ranges the text goes in
 * unchanged. Otherwise each range's style is written field by field into a Parcel, Base64-encoded,
 * and attached as an Annotation span over that range. The spannable then becomes the plain-text
 * clip.
 */
package clipboard;

import app.auth.ui.h_2;
import app.auth.ui.j_2;
import app.auth.ui.m0_2;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import e3.b0_2;
import e3.v_2;
import e3.x_2;

import hb.w_2;

import java.util.List;

import l3.b_2;
import l3.f0_2;
import l3.h0_2;

import app.coroutines2.m1_2;

import rc.e_2;

import w1.a0_2;
import w1.n1_2;

public abstract class AnnotatedTextConverter {

	public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

	public static final m1_2 toClipData(j_2 entity) {
		// A null entity yields null, not clip data.
		if (entity == null) return null;
		CharSequence charSequence = entity.b;
		List entities = entity.c;
		// A null range list is replaced by w_2.a before the emptiness check.
		if (entities == null) {
			entities = w_2.a;
		}
		if (!entities.isEmpty()) {
			SpannableString spannable = new SpannableString(charSequence);
			e_2 parcel = new e_2();
			// This parcel is recycled and replaced at the top of every iteration, so each range is
			// encoded into a fresh, empty parcel.
			parcel.a = Parcel.obtain();
			List spans = entities;
			int c = spans.size();
			for (int i = 0; i < c; ++i) {
				h_2 span = (h_2) spans.get(i);
				int start = span.b, end = span.c;
				m0_2 spanStyle = (m0_2) span.a;
				((Parcel) parcel.a).recycle();
				parcel.a = Parcel.obtain();
				// Each set style property is written as a tag byte followed by its value.
				f0_2 fColor = spanStyle.a;
				long fSize = spanStyle.b, letterSpacing = spanStyle.h, color = spanStyle.l;
				long foregroundColor = fColor.b();
				long defaultItemShapeBackdropColor = a0_2.g;
				// The foreground color is written only when it differs from a0_2.g; the color
				// checked later uses the same rule.
				if (! a0_2.c(foregroundColor, defaultItemShapeBackdropColor)) {
					parcel.n((byte) 1);
					((Parcel) parcel.a).writeLong(spanStyle.a.b());
				}
				m3.w_2.Companion.getClass();
				long androidxComposeUiUnitUnspecified = m3.w_2.c;
				// The font size is skipped when it equals m3.w_2.c, the same value that letter
				// spacing is tested against.
				if ( ! m3.w_2.a(fSize, androidxComposeUiUnitUnspecified)) {
					parcel.n((byte) 2);
					parcel.p(fSize);
				}
				b0_2 fWeight = spanStyle.c;
				if (fWeight != null) {
					parcel.n((byte) 3);
					((Parcel) parcel.a).writeInt(fWeight.a);
				}
				v_2 fStyle = spanStyle.d;
				if (fStyle != null) {
					int ordinal = fStyle.a;
					parcel.n((byte) 4);
					
					v_2.Companion.getClass();
					// A style ordinal of 0 or 1 is written as that byte, and any other ordinal as
					// 0.
					parcel.n(ordinal == 0 ? (byte) 0 : ordinal == 1 ? (byte) 1 : 0);
				}
				x_2 fSynthesis = spanStyle.e;
				if (fSynthesis != null) {
					int ordinal = fSynthesis.a;
					parcel.n((byte) 5);
					x_2.Companion.getClass();
					// Synthesis ordinals map 0 to 0, 65535 to 1, 1 to 2 and 2 to 3, and any other
					// ordinal to 0; for example, 65535 writes tag 5 and then byte 1.
					parcel.n(ordinal == 0 ? (byte) 0 : ordinal == 65535 ? (byte) 1 : ordinal == 1 ? (byte) 2 : ordinal == 2 ? (byte) 3 : 0);
				}
				String fFontFeatureSettings = spanStyle.g;
				if (fFontFeatureSettings != null) {
					parcel.n((byte) 6);
					((Parcel) parcel.a).writeString(fFontFeatureSettings);
				}
				if ( !  m3.w_2.a(letterSpacing, androidxComposeUiUnitUnspecified)) {
					parcel.n((byte) 7);
					parcel.p(letterSpacing);
				}
				b_2 baselineShift = spanStyle.i;
				if (baselineShift != null) {
					float f = baselineShift.a;
					parcel.n((byte) 8);
					parcel.o(f);
				}
				h0_2 textGeometricTransform = spanStyle.j;
				if (textGeometricTransform != null) {
					parcel.n((byte) 9);
					parcel.o(textGeometricTransform.a);
					parcel.o(textGeometricTransform.b);
				}
				if ( ! a0_2.c(color, defaultItemShapeBackdropColor)) {
					parcel.n((byte) 10);
					((Parcel) parcel.a).writeLong(color);
				}
				l3.a0_2 localeList = spanStyle.m;
				if (localeList != null) {
					parcel.n((byte) 11);
					((Parcel) parcel.a).writeInt(localeList.a);
				}
				n1_2 shadow = spanStyle.n;
				if (shadow != null) {
					parcel.n((byte) 12);
					((Parcel) parcel.a).writeLong(shadow.a);
					long offset = shadow.b;
					// The offset packs two floats as raw bits, high word first: 0x3F80000040000000
					// yields 1.0 and then 2.0.
					parcel.o(Float.intBitsToFloat((int) (offset >> 32)));
					parcel.o(Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)));
					parcel.o(shadow.c);
				}
				// Flag 0 is Base64's default mode, so the encoded text may contain line breaks.
				String str = Base64.encodeToString(((Parcel) parcel.a).marshall(), 0);

				// Every range gets its own annotation under the same key, carrying that range's
				// encoded style.
				spannable.setSpan(new Annotation("androidx.compose.text.SpanStyle", str), start, end, 33);
			}
			charSequence = spannable;
		}
		// When there are no ranges, the entity's original CharSequence is used unchanged.
		ClipData clip = ClipData.newPlainText("plain text", charSequence);
		return new m1_2(clip);
	}
}
