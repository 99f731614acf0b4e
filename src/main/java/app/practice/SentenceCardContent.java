/*
 * Emits, for one sentence, nested nodes whose contents come from the captured fields. These are a
 * small indicator, the 1-based index as a string, the translated text optionally followed by the
 * original text, and an icon inside a node whose modifier carries onClick. isPlaying switches most
 * colors and one font weight. The two kind branches repeat the same steps. They differ only in the
 * integer keys given to a0 and in the original text's call, which gets fontFamily in kind 0 and
 * null otherwise, with a different final mask. Keep both branches in step when editing one.
 */
package app.practice;

import club.dorvevex.linva.data.model.SentenceItem;

import app.sheet.e6_2;

/**
 * 句子卡片内容闭包（Function2）
 *  - 一行：序号指示条、序号、译文（可选原文）、可点击的图标按钮
 *  - isPlaying 为 true 时使用高亮颜色
 *  - 两种 kind 只在分组键与原文字体上不同
 */
public final class SentenceCardContent implements tb.e_2 {

    /**
     * kind 0 takes the first branch of invoke, and every other value takes the second.
     */
    public final int kind;
    public final boolean isPlaying;
    /**
     * timeMs is what indicatorColor, numberColor and translatedColor take while playing. It is
     * also the button background while playing, the input for the background when not playing, and
     * the icon tint when not playing.
     */
    public final long timeMs;
    public final int index;
    /**
     * onClick goes only into the buttonModifier chain; the row and column modifiers never receive
     * it.
     */
    public final tb.a_2 onClick;
    public final SentenceItem sentence;
    public final boolean showOriginal;
    /**
     * useDefaultColor is read only in the icon choice, together with isPlaying, so it has no
     * effect when isPlaying is false.
     */
    public final boolean useDefaultColor;

    public SentenceCardContent(boolean isPlaying, long timeMs, int index, tb.a_2 onClick, SentenceItem sentence, boolean showOriginal, boolean useDefaultColor, int kind) {
        this.kind = kind;
        this.isPlaying = isPlaying;
        this.timeMs = timeMs;
        this.index = index;
        this.onClick = onClick;
        this.sentence = sentence;
        this.showOriginal = showOriginal;
        this.useDefaultColor = useDefaultColor;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Every field is copied to a local before the switch, along with shape and arrangement, so
        // both branches read identical values.
        int kind = this.kind;
        w1.j1_2 shape = w1.m0_2.b;
        p1.h_2 arrangement = p1.b_2.l;
        boolean useDefaultColor = this.useDefaultColor;
        boolean showOriginal = this.showOriginal;
        SentenceItem sentenceItem = this.sentence;
        tb.a_2 onClick = this.onClick;
        int index = this.index;
        long timeMs = this.timeMs;
        boolean isPlaying = this.isPlaying;
        switch (kind) {
            case 0: {
                y0.k_2 composer = (y0.k_2) obj;
                int changed = (Integer) obj2;
                // shouldCompose is false only when the low two bits of changed equal 2. For
                // example, changed 6 gives 6 & 3 = 2, so false, while changed 0 or 1 gives true.
                boolean shouldCompose = (changed & 3) != 2;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                n5.i0_2 owner = composerImpl.a_4;
                // When R returns false, the whole body below is skipped and only U runs in the
                // else branch.
                if (composerImpl.R(changed & 1, shouldCompose)) {
                    y0.a1_2 emptyMarker = y0.l_2.a;
                    p1.p_2 modifierCompanion = p1.s_2.Companion;
                    p1.s_2 fillModifier = v.g2_2.c(modifierCompanion, 1.0F);
                    float f = 6;
                    float f2 = 12;
                    // f is 6 and f2 is 12. f is reused later for the gap after the index number,
                    // and f5 (8) for the gaps after the indicator and after the column.
                    p1.s_2 rowPadding = v.d_2.y(fillModifier, f, f2, f2, f2);
                    p1.d_2.Companion.getClass();
                    v.c2_2 rowPolicy = v.b2_2.a(v.k_2.a, arrangement, composer, 48);
                    int rowHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 rowLocals = composerImpl.m();
                    p1.s_2 rowModifier = p1.a_2.c(rowPadding, composer);
                    p2.h_2.Companion.getClass();
                    p2.f_2 nodeFactory = p2.g_2.b;
                    // The row, column and box nodes all follow one order: read the hash from T and
                    // the locals from m, build the modifier, call d0, then call l(nodeFactory) if
                    // S is true or n0 otherwise, and finally write policy, locals, hash and
                    // modifier through the same setters.
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    p2.e_2 policySetter = p2.g_2.f;
                    y0.q_2.E(rowPolicy, policySetter, composer);
                    p2.e_2 localsSetter = p2.g_2.e;
                    y0.q_2.E(rowLocals, localsSetter, composer);
                    Integer rowHashValue = rowHash;
                    p2.e_2 hashSetter = p2.g_2.g;
                    y0.q_2.E(rowHashValue, hashSetter, composer);
                    p2.d_2 hashUpdater = p2.g_2.h;
                    // Only the row writes its hash with separate E and A calls. The column and box
                    // pass the same hashSetter and hashUpdater to a_2.t instead.
                    y0.q_2.A(composer, hashUpdater);
                    p2.e_2 modifierSetter = p2.g_2.d;
                    y0.q_2.E(rowModifier, modifierSetter, composer);
                    p1.s_2 indicatorModifier = t1.j_2.c(v.g2_2.d(v.g2_2.n(modifierCompanion, 4), 26), d0.e_2.b(2));
                    long indicatorColor;
                    // The indicator never reads the color scheme. It uses timeMs while playing and
                    // the constant w1.a0_2.f otherwise, whereas the number and the text fall back
                    // to scheme fields.
                    if (isPlaying) {
                        indicatorColor = timeMs;
                    } else {
                        w1.a0_2.Companion.getClass();
                        indicatorColor = w1.a0_2.f;
                    }
                    v.q_2.a(p.n_2.f(indicatorModifier, indicatorColor, shape), composer, 0);
                    float f5 = 8;
                    v.d_2.e(v.g2_2.n(modifierCompanion, f5), composer);
                    // The displayed index is 1-based: index 0 shows "1" and index 9 shows "10".
                    String number = String.valueOf(index + 1);
                    p1.s_2 numberModifier = v.g2_2.n(modifierCompanion, 22);
                    l3.y_2.Companion.getClass();
                    long numberSize = da.a_2.u(13);
                    e3.b0_2.Companion.getClass();
                    e3.b0_2 numberWeight = e3.b0_2.h;
                    long numberColor;
                    if (isPlaying) {
                        // Each a0 call is matched by exactly one q(false) on the same side of the
                        // if, so both paths make the same calls in the same count. The integer
                        // keys differ per branch and between the two kinds.
                        composerImpl.a0(1218201821);
                        composerImpl.q(false);
                        numberColor = timeMs;
                    } else {
                        composerImpl.a0(1218203078);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // When not playing, the number takes field s of the value k returns for
                        // u0.r0_2.a. The original text reads that same field s.
                        numberColor = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s;
                        composerImpl.q(false);
                    }
                    // The number gets its own modifier, da.a_2.u(13), weight e3.b0_2.h and a new
                    // l3.y_2(3). Its trailing masks are identical in the default branch.
                    e6_2.b(number, numberModifier, numberColor, numberSize, numberWeight, null, 0L, new l3.y_2(3), 0L, 0, false, 0, 0, null, composer, 1597488, 0, 261032);
                    v.d_2.e(v.g2_2.n(modifierCompanion, f), composer);
                    if (!(1.0F > 0.0)) {
                        w.a_2.a("invalid weight; must be greater than zero");
                    }
                    // weightModifier, built from 1.0F and true, becomes the column's modifier
                    // through p1.a_2.c.
                    v.m1_2 weightModifier = new v.m1_2(1.0F, true);
                    v.y_2 columnPolicy = v.w_2.a(v.k_2.c, p1.b_2.n, composer, 0);
                    int columnHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 columnLocals = composerImpl.m();
                    p1.s_2 columnModifier = p1.a_2.c(weightModifier, composer);
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    y0.q_2.E(columnPolicy, policySetter, composer);
                    y0.q_2.E(columnLocals, localsSetter, composer);
                    android.support.v4.media.session.a_2.t(columnHash, composer, hashSetter, composer, hashUpdater);
                    y0.q_2.E(columnModifier, modifierSetter, composer);
                    // The translated text is emitted unconditionally, even when empty; only the
                    // original text is guarded.
                    String translated = sentenceItem.getTranslated();
                    long translatedSize = da.a_2.u(15);
                    e3.o_2 fontFamily = x8.d_2.b;
                    // This is the only weight that depends on isPlaying: g while playing and e
                    // otherwise. The number always uses h and the original text passes null.
                    e3.b0_2 translatedWeight = isPlaying ? e3.b0_2.g : e3.b0_2.e;
                    long translatedColor;
                    if (isPlaying) {
                        composerImpl.a0(1913092915);
                        composerImpl.q(false);
                        translatedColor = timeMs;
                    } else {
                        composerImpl.a0(1913094168);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // When not playing, the translated text uses scheme field o, unlike the
                        // field s used by the number and the original text.
                        translatedColor = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).o;
                        composerImpl.q(false);
                    }
                    e6_2.b(translated, null, translatedColor, translatedSize, translatedWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261930);
                    // The original text is shown only when showOriginal is true and getOriginal is
                    // non-empty, so showOriginal true with "" takes the else branch. getOriginal
                    // must not return null, because length() is called on it.
                    if (showOriginal && sentenceItem.getOriginal().length() > 0) {
                        composerImpl.a0(-823522897);
                        String original = sentenceItem.getOriginal();
                        long originalSize = da.a_2.u(12);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // Kind 0 passes fontFamily here, the same one as the translated text, with
                        // 261994 as its last mask and da.a_2.u(12) as its size.
                        e6_2.b(original, null, ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s, originalSize, null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(-823375306);
                        composerImpl.q(false);
                    }
                    // This branch has three d0 calls and three q(true) calls. This one follows the
                    // column's content, and the other two follow the icon.
                    composerImpl.q(true);
                    v.d_2.e(v.g2_2.n(modifierCompanion, f5), composer);
                    p1.s_2 buttonShapeModifier = t1.j_2.c(v.g2_2.j(modifierCompanion, 34), d0.e_2.a);
                    long iconTint = timeMs;
                    // Playing puts timeMs itself on the background. Otherwise w1.a0_2.b(0.12F,
                    // timeMs) derives it from timeMs, so timeMs feeds the button in both states.
                    long buttonBackground = isPlaying ? timeMs : w1.a0_2.b(0.12F, timeMs);
                    // The click handler enters the chain here, alongside false, null and 15, on
                    // top of the size and shape modifiers built just above.
                    p1.s_2 buttonModifier = p.n_2.k(p.n_2.f(buttonShapeModifier, buttonBackground, shape), false, null, onClick, 15);
                    n2.t0_2 boxPolicy = v.q_2.d(p1.b_2.f, false);
                    int boxHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 boxLocals = composerImpl.m();
                    p1.s_2 boxModifier = p1.a_2.c(buttonModifier, composer);
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    y0.q_2.E(boxPolicy, policySetter, composer);
                    y0.q_2.E(boxLocals, localsSetter, composer);
                    android.support.v4.media.session.a_2.t(boxHash, composer, hashSetter, composer, hashUpdater);
                    y0.q_2.E(boxModifier, modifierSetter, composer);
                    // The icon is da.a_2.r() only when isPlaying and useDefaultColor are both
                    // true. For example, playing with useDefaultColor false still takes
                    // k7.e_2.p().
                    c2.h_2 icon = isPlaying && useDefaultColor ? da.a_2.r() : k7.e_2.p();
                    // The background and tint swap roles: playing puts timeMs on the background
                    // and w1.a0_2.c on the tint, and not playing puts timeMs on the tint.
                    if (isPlaying) {
                        w1.a0_2.Companion.getClass();
                        iconTint = w1.a0_2.c;
                    }
                    u0.u1_2.b(icon, null, v.g2_2.j(modifierCompanion, 18), iconTint, composer, 432, 0);
                    composerImpl.q(true);
                    composerImpl.q(true);
                } else {
                    // U runs instead of the body when R returns false, and invoke returns the same
                    // value either way.
                    composerImpl.U();
                }
                return gb.g0_2.a;
            }
            // Any kind other than 0 lands here and repeats the steps above line for line, apart
            // from the a0 keys and the original text's arguments.
            default: {
                y0.k_2 composer = (y0.k_2) obj;
                int changed = (Integer) obj2;
                boolean shouldCompose = (changed & 3) != 2;
                // skipBit is just changed & 1, the same value kind 0 passes to R inline.
                int skipBit = changed & 1;
                y0.g0_2 composerImpl = (y0.g0_2) composer;
                n5.i0_2 owner = composerImpl.a_4;
                if (composerImpl.R(skipBit, shouldCompose)) {
                    y0.a1_2 emptyMarker = y0.l_2.a;
                    p1.p_2 modifierCompanion = p1.s_2.Companion;
                    p1.s_2 fillModifier = v.g2_2.c(modifierCompanion, 1.0F);
                    float f = 6;
                    float f2 = 12;
                    p1.s_2 rowPadding = v.d_2.y(fillModifier, f, f2, f2, f2);
                    p1.d_2.Companion.getClass();
                    v.c2_2 rowPolicy = v.b2_2.a(v.k_2.a, arrangement, composer, 48);
                    int rowHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 rowLocals = composerImpl.m();
                    p1.s_2 rowModifier = p1.a_2.c(rowPadding, composer);
                    p2.h_2.Companion.getClass();
                    p2.f_2 nodeFactory = p2.g_2.b;
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    p2.e_2 policySetter = p2.g_2.f;
                    y0.q_2.E(rowPolicy, policySetter, composer);
                    p2.e_2 localsSetter = p2.g_2.e;
                    y0.q_2.E(rowLocals, localsSetter, composer);
                    Integer rowHashValue = rowHash;
                    p2.e_2 hashSetter = p2.g_2.g;
                    y0.q_2.E(rowHashValue, hashSetter, composer);
                    p2.d_2 hashUpdater = p2.g_2.h;
                    y0.q_2.A(composer, hashUpdater);
                    p2.e_2 modifierSetter = p2.g_2.d;
                    y0.q_2.E(rowModifier, modifierSetter, composer);
                    p1.s_2 indicatorModifier = t1.j_2.c(v.g2_2.d(v.g2_2.n(modifierCompanion, 4), 26), d0.e_2.b(2));
                    long indicatorColor;
                    if (isPlaying) {
                        indicatorColor = timeMs;
                    } else {
                        w1.a0_2.Companion.getClass();
                        indicatorColor = w1.a0_2.f;
                    }
                    v.q_2.a(p.n_2.f(indicatorModifier, indicatorColor, shape), composer, 0);
                    float f5 = 8;
                    v.d_2.e(v.g2_2.n(modifierCompanion, f5), composer);
                    String number = String.valueOf(index + 1);
                    p1.s_2 numberModifier = v.g2_2.n(modifierCompanion, 22);
                    l3.y_2.Companion.getClass();
                    long numberSize = da.a_2.u(13);
                    e3.b0_2.Companion.getClass();
                    e3.b0_2 numberWeight = e3.b0_2.h;
                    long numberColor;
                    if (isPlaying) {
                        // These keys, and the others in this branch, differ from kind 0's while
                        // keeping the same a0 and q(false) pairing.
                        composerImpl.a0(599862271);
                        composerImpl.q(false);
                        numberColor = timeMs;
                    } else {
                        composerImpl.a0(599863528);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        numberColor = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s;
                        composerImpl.q(false);
                    }
                    e6_2.b(number, numberModifier, numberColor, numberSize, numberWeight, null, 0L, new l3.y_2(3), 0L, 0, false, 0, 0, null, composer, 1597488, 0, 261032);
                    v.d_2.e(v.g2_2.n(modifierCompanion, f), composer);
                    if (!(1.0F > 0.0)) {
                        w.a_2.a("invalid weight; must be greater than zero");
                    }
                    v.m1_2 weightModifier = new v.m1_2(1.0F, true);
                    v.y_2 columnPolicy = v.w_2.a(v.k_2.c, p1.b_2.n, composer, 0);
                    int columnHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 columnLocals = composerImpl.m();
                    p1.s_2 columnModifier = p1.a_2.c(weightModifier, composer);
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    y0.q_2.E(columnPolicy, policySetter, composer);
                    y0.q_2.E(columnLocals, localsSetter, composer);
                    android.support.v4.media.session.a_2.t(columnHash, composer, hashSetter, composer, hashUpdater);
                    y0.q_2.E(columnModifier, modifierSetter, composer);
                    String translated = sentenceItem.getTranslated();
                    long translatedSize = da.a_2.u(15);
                    e3.o_2 fontFamily = x8.d_2.b;
                    e3.b0_2 translatedWeight = isPlaying ? e3.b0_2.g : e3.b0_2.e;
                    long translatedColor;
                    if (isPlaying) {
                        composerImpl.a0(568751849);
                        composerImpl.q(false);
                        translatedColor = timeMs;
                    } else {
                        composerImpl.a0(568753102);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        translatedColor = ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).o;
                        composerImpl.q(false);
                    }
                    e6_2.b(translated, null, translatedColor, translatedSize, translatedWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261930);
                    if (showOriginal && sentenceItem.getOriginal().length() > 0) {
                        composerImpl.a0(451573514);
                        String original = sentenceItem.getOriginal();
                        long originalSize = da.a_2.u(12);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // Here the font argument is null instead of fontFamily, and the last mask
                        // is 262122 rather than 261994. Color field s and size da.a_2.u(12) stay
                        // the same as in kind 0.
                        e6_2.b(original, null, ((u0.p0_2) ((y0.g0_2) composer).k(colorSchemeLocal)).s, originalSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        composerImpl.q(false);
                    } else {
                        composerImpl.a0(451674016);
                        composerImpl.q(false);
                    }
                    composerImpl.q(true);
                    v.d_2.e(v.g2_2.n(modifierCompanion, f5), composer);
                    p1.s_2 buttonShapeModifier = t1.j_2.c(v.g2_2.j(modifierCompanion, 34), d0.e_2.a);
                    long iconTint = timeMs;
                    long buttonBackground = isPlaying ? timeMs : w1.a0_2.b(0.12F, timeMs);
                    p1.s_2 buttonModifier = p.n_2.k(p.n_2.f(buttonShapeModifier, buttonBackground, shape), false, null, onClick, 15);
                    n2.t0_2 boxPolicy = v.q_2.d(p1.b_2.f, false);
                    int boxHash = Long.hashCode(composerImpl.T);
                    y0.o1_2 boxLocals = composerImpl.m();
                    p1.s_2 boxModifier = p1.a_2.c(buttonModifier, composer);
                    composerImpl.d0();
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    y0.q_2.E(boxPolicy, policySetter, composer);
                    y0.q_2.E(boxLocals, localsSetter, composer);
                    android.support.v4.media.session.a_2.t(boxHash, composer, hashSetter, composer, hashUpdater);
                    y0.q_2.E(boxModifier, modifierSetter, composer);
                    c2.h_2 icon = isPlaying && useDefaultColor ? da.a_2.r() : k7.e_2.p();
                    if (isPlaying) {
                        w1.a0_2.Companion.getClass();
                        iconTint = w1.a0_2.c;
                    }
                    u0.u1_2.b(icon, null, v.g2_2.j(modifierCompanion, 18), iconTint, composer, 432, 0);
                    // These are the same closing calls as in kind 0: two q(true) after the icon,
                    // plus the one after the column.
                    composerImpl.q(true);
                    composerImpl.q(true);
                } else {
                    // As in kind 0, only U runs when R returns false.
                    composerImpl.U();
                }
                return gb.g0_2.a;
            }
        }
    }
}
