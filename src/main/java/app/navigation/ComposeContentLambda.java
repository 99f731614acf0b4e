/*
 * Packs one of six composable bodies into a single two-argument function that callers can pass
 * around as content. The constructor that is used fixes type, a long position and a target object.
 * invoke treats its first argument as the composer and its second as an Integer bitmask, casts
 * target to the class that branch expects, and passes position on. If a type does not match the
 * real class of target, the cast throws ClassCastException. Every branch returns the shared g0_2.a
 * instance.
 */
package app.navigation;

import club.dorvevex.linva.R;
import club.dorvevex.linva.data.model.AssessWord;

import gb.g0_2;

import app.practice.ScoreResultKt;

import v0.e0_2;

import y0.a1_2;

import ui.stats.ListItemValue;
import ui.stats.StatsScreenKt;

public final class ComposeContentLambda implements tb.e_2 {
    // Selects which body invoke runs.
    public final int type;
    /**
     * One long shared by all branches and handed to each callee unchanged.
     */
    public final long position;
    /**
     * Held as Object because its class depends on type: c2.h_2 for 0, y0.t2_2 for 1, AssessWord
     * for 2, tb.e_2 for 3, e0_2 for 4, and ListItemValue for 5 or any other value.
     */
    public final Object target;

    /**
     * The int parameter is ignored. type is always 3 here, so invoke later passes target with
     * position to v0.a1_2.c.
     */
    public ComposeContentLambda(long position, tb.e_2 target, int i) {
        type = 3;
        this.position = position;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int type = this.type;
        boolean falseValue = false;
        long position = this.position;
        g0_2 unit = g0_2.a;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    c2.h_2 icon = (c2.h_2) target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    IntroUi.drawHeaderBackground(icon, position, composer, y0.q_2.G(1));
                    return unit;
                }
            case 1:
                {
                    y0.t2_2 state = (y0.t2_2)target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    // changed is false only when the low two bits equal 2. For example, 6 (binary
                    // 110) gives false and R receives 0, while 5 gives true and R receives 1. When
                    // R returns false, U runs instead of the icon.
                    boolean changed = (intValue & 3) != 2 ? true : falseValue;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        c2.h_2 icon;
                        // The stored state's Boolean value picks the icon: true uses da.a_2.r and
                        // false uses k7.e_2.p. The play/pause string is the description in both
                        // cases.
                        if (((Boolean) state.getValue()).booleanValue()) {
                            icon = da.a_2.r();
                        } else {
                            icon = k7.e_2.p();
                        }
                        String stringResource = r0.f_2.o((int) R.string.common_play_pause, composer);
                        u0.u1_2.b(icon, stringResource, null, position, composer, 0, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 2:
                {
                    AssessWord word = (AssessWord)target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    ScoreResultKt.WordScoreRow(word, position, composer, y0.q_2.G(1));
                    return unit;
                }
            case 3:
                {
                    // Only the tb.e_2 constructor sets this type, so the cast returns target to
                    // its original interface.
                    tb.e_2 content = (tb.e_2)target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    v0.a1_2.c(position, content, composer, y0.q_2.G(1));
                    return unit;
                }
            case 4:
                {
                    e0_2 element = (e0_2)target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    w0.k_2.a(element, position, composer, y0.q_2.G(1));
                    return unit;
                }
            // Any type other than 0 to 4 lands here, so both the ListItemValue constructor's 5 and
            // any unknown value draw the stats card.
            default:
                {
                    ListItemValue item = (ListItemValue)target;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    boolean changed = (intValue & 3) != 2;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        // The modifier comes from v.g2_2.c with 1.0f, then v.d_2.v with 12. It is
                        // materialized against the composer below.
                        p1.s_2 modifier = v.d_2.v(v.g2_2.c(p1.s_2.Companion, 1.0f), 12);
                        v.e_2 arrangement = v.k_2.c;
                        p1.d_2.Companion.getClass();
                        v.y_2 measurePolicy = v.w_2.a(arrangement, p1.b_2.n, composer, (int) 0);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        y0.o1_2 localMap = composerImpl.m();
                        p1.s_2 materialized = p1.a_2.c(modifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 constructor = p2.g_2.b;
                        // The order here is fixed: d0, then l(constructor) or n0 depending on S,
                        // then the four E calls and the A call, then the title and metric rows,
                        // and last q(true). Every child is emitted between this setup and that
                        // closing call.
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(constructor);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                        y0.q_2.E(localMap, p2.g_2.e, composer);
                        y0.q_2.E(compositeKeyHash, p2.g_2.g, composer);
                        y0.q_2.A(composer, p2.g_2.h);
                        y0.q_2.E(materialized, p2.g_2.d, composer);
                        // The title uses weight e3.b0_2.h and the style field l, read from the
                        // composer through k with u0.x6_2.a.
                        String label = item.title;
                        e3.b0_2.Companion.getClass();
                        e3.b0_2 weight = e3.b0_2.h;
                        y0.u2_2 readMode = u0.x6_2.a;
                        a3.a1_2 textStyle = ((u0.w6_2) ((y0.g0_2) composer).k(readMode)).l;
                        u0.e6_2.b(label, null, position, (long) 0, weight, null, (long) 0, null, (long) 0, (int) 0, false, (int) 0, (int) 0, textStyle, composer, (int) 1573248, (int) 0, (int) 131002);
                        v.d_2.e(v.g2_2.d(p1.s_2.Companion, 6), composer);
                        String stringResource = r0.f_2.o((int) R.string.stats_tip_materials, composer);
                        // Four MetricRow calls follow in order, each labelled by a string resource
                        // and given the shared position. Materials is shown as a plain number.
                        // Play, shadow and practice are shown as durations formatted by
                        // formatDuration.
                        StatsScreenKt.MetricRow(stringResource, String.valueOf(item.materialCount), position, composer, (int) 384);
                        String stringResource2 = r0.f_2.o((int) R.string.stats_tip_play, composer);
                        StatsScreenKt.MetricRow(stringResource2, StatsScreenKt.formatDuration(item.playDuration), position, composer, (int) 384);
                        String stringResource3 = r0.f_2.o((int) R.string.stats_tip_shadow, composer);
                        StatsScreenKt.MetricRow(stringResource3, StatsScreenKt.formatDuration(item.shadowDuration), position, composer, (int) 384);
                        String stringResource4 = r0.f_2.o((int) R.string.stats_tip_practice, composer);
                        StatsScreenKt.MetricRow(stringResource4, StatsScreenKt.formatDuration(item.practiceDuration), position, composer, (int) 384);
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
        }
    }
    /**
     * Sets type 1. invoke later casts target to y0.t2_2 and reads its value as a Boolean, so the
     * state passed here must satisfy both.
     */
    public ComposeContentLambda(long position, androidx.compose.runtime.MutableState target) {
        type = 1;
        this.position = position;
        this.target = target;
    }
    /**
     * General constructor. The caller picks type directly, and the int i is ignored.
     */
    public ComposeContentLambda(Object target, long position, int i, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }
    /**
     * Sets type 5, which invoke handles in its default branch.
     */
    public ComposeContentLambda(ListItemValue target, long position) {
        type = 5;
        this.target = target;
        this.position = position;
    }
}
