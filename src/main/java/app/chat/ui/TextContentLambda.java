/*
 * Two small composable bodies that share text and color. Kind 0 draws text as a text element in
 * color. Any other kind uses text as an icon name for IconsKt.iconForName and tints that icon with
 * color. Both skip drawing through composerImpl.U() when composerImpl.R returns false.
 */
package app.chat.ui;

import club.dorvevex.linva.R;

import app.ui.icons.IconsKt;

import app.sheet.e6_2;
import app.sheet.u1_2;

public final class TextContentLambda implements tb.e_2 {
    public final int kind;
    public final String text;
    public final long color;

    /**
     * kind is the last constructor argument, and only 0 selects the text branch.
     */
    public TextContentLambda(String text, long color, int kind) {
        this.kind = kind;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        gb.g0_2 unit = gb.g0_2.a;
        // fallback is never changed, so shouldRender is simply (changed & 3) != 2.
        boolean fallback = false;
        switch (kind) {
            case 0:
                {
                    y0.k_2 composer = (y0.k_2) o;
                    int changed = (Integer) o1;
                    boolean shouldRender = (changed & 3) != 2 ? true : fallback;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        y0.a1_2 traceMarker = y0.l_2.a;
                        e6_2.b(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            default:
                {
                    y0.k_2 composer = (y0.k_2) o;
                    int changed = (Integer) o1;
                    boolean shouldRender = (changed & 3) != 2 ? true : fallback;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        y0.a1_2 traceMarker = y0.l_2.a;
                        // The content description is always R.string.detail_text_align, whatever
                        // icon name is given, and the modifier slot is passed as null.
                        u1_2.b(IconsKt.iconForName(text), r0.f_2.o(R.string.detail_text_align, composer), null, color, composer, 0, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
        }
    }
}
