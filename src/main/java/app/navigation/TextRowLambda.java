/*
 * Bundles the arguments for four kinds of selectable rows into one two-argument function: a
 * navigation entry, a label chip, a membership plan row and a language option. Each instance
 * stores an item, a label slot and a boolean flag. invoke casts item and label according to type,
 * reading its first argument as the composer and its second as an Integer. Type 0 lays out the
 * navigation row inline. Types 1 and 2, and any other value, forward to a screen-level composable
 * along with flag and y0.q_2.G(1).
 */
package app.navigation;

import club.dorvevex.linva.data.model.Language;

import gb.g0_2;

import y0.a1_2;

import app.membership.Plan;
import app.membership.MembershipScreensKt;
import app.placement.OnboardingScreensKt;
import app.practice.MaterialItemViews;

import c2.h_2;

public final class TextRowLambda implements tb.e_2 {
    // Selects which body invoke runs.
    public final int type;
    /**
     * Holds a String for types 0 and 1, but a tb.a_2 action for type 2 and the fallback. The
     * constructor that built the object therefore decides how invoke casts it.
     */
    public final Object label;
    public final boolean flag;
    /**
     * NavDestination for type 0, tb.a_2 for type 1, Plan for 2, and Language for any other type.
     */
    public final Object item;

    /**
     * General constructor. The caller chooses type, and i is ignored. label is typed tb.a_2 here,
     * which matches the casts in type 2 and the fallback.
     */
    public TextRowLambda(Object item, boolean flag, tb.a_2 label, int i, int type) {
        this.type = type;
        this.item = item;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int type = this.type;
        g0_2 unit = g0_2.a;
        Object label = this.label;
        boolean flag = this.flag;
        Object item = this.item;
        switch (type) {
            case 0:
                {
                    NavDestination navDestination = (NavDestination) item;
                    String string = (String) label;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int i = (Integer) changedValue;
                    // With i = 6 (binary 110) the low two bits are 2, so changed is false and R
                    // receives 0. With 7, changed is true and R receives 1.
                    boolean changed = (i & 3) != 2;
                    int i2 = i & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i2, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        p1.p_2 companion = p1.s_2.Companion;
                        p1.s_2 modifier = v.d_2.w(companion, 14, 12);
                        p1.d_2.Companion.getClass();
                        v.c2_2 measurePolicy = v.b2_2.a(v.k_2.a, p1.b_2.l, composer, 48);
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        y0.o1_2 localMap = composerImpl.m();
                        p1.s_2 materialized = p1.a_2.c(modifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 constructor = p2.g_2.b;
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
                        // flag chooses the long passed to each call. For the icon it picks field a
                        // or field s of the value read with u0.r0_2.a; for the text it picks a or
                        // o. So when flag is true, icon and text receive the same value.
                        h_2 icon = navDestination.icon;
                        long j;
                        // Each flag branch calls a0 with its own key and then q(false) before
                        // moving on.
                        if (flag) {
                            composerImpl.a0((int) 237228965);
                            y0.u2_2 readMode = u0.r0_2.a;
                            j = ((u0.p0_2) ((y0.g0_2) composer).k(readMode)).a;
                            composerImpl.q(false);
                        } else {
                            composerImpl.a0((int) 237230990);
                            y0.u2_2 readMode = u0.r0_2.a;
                            j = ((u0.p0_2) ((y0.g0_2) composer).k(readMode)).s;
                            composerImpl.q(false);
                        }
                        u0.u1_2.b(icon, string, null, j, composer, 0, 4);
                        v.d_2.e(v.g2_2.n(companion, 14), composer);
                        if (flag) {
                            composerImpl.a0((int) 237237989);
                            y0.u2_2 readMode2 = u0.r0_2.a;
                            j = ((u0.p0_2) ((y0.g0_2) composer).k(readMode2)).a;
                            composerImpl.q(false);
                        } else {
                            composerImpl.a0((int) 237240010);
                            y0.u2_2 readMode2 = u0.r0_2.a;
                            j = ((u0.p0_2) ((y0.g0_2) composer).k(readMode2)).o;
                            composerImpl.q(false);
                        }
                        e3.b0_2.Companion.getClass();
                        // The text weight also follows flag: e3.b0_2.g when true, e3.b0_2.e when
                        // false.
                        u0.e6_2.b(string, null, j, (long) 0, flag ? e3.b0_2.g : e3.b0_2.e, null, (long) 0, null, (long) 0, (int) 0, false, (int) 0, (int) 0, null, composer, (int) 0, (int) 0, (int) 262074);
                        // Comes after the icon, the spacer and the text, and ends the sequence
                        // begun at d0.
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 1:
                {
                    String text = (String) label;
                    tb.a_2 action = (tb.a_2) item;
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    MaterialItemViews.showLabelChip(text, flag, action, composer, y0.q_2.G(1));
                    return unit;
                }
            case 2:
                Plan plan = (Plan) item;
                tb.a_2 action2 = (tb.a_2) label;
                y0.k_2 composer = (y0.k_2) composerValue;
                ((Integer) changedValue).getClass();
                MembershipScreensKt.PlanRow(plan, flag, action2, composer, y0.q_2.G(1));
                return unit;
        }
        // Reached for any type other than 0, 1 or 2, so 3 and above and all negative values draw a
        // language option.
        Language language = (Language) item;
        tb.a_2 action3 = (tb.a_2) label;
        y0.k_2 composer = (y0.k_2) composerValue;
        ((Integer) changedValue).getClass();
        OnboardingScreensKt.showLanguageOption(language, flag, action3, composer, y0.q_2.G(1));
        return unit;
    }

    /**
     * Sets type 1: the text goes in label and the action in item. The general constructor uses the
     * opposite slots for types 2 and above. i is ignored.
     */
    public TextRowLambda(String text, boolean flag, tb.a_2 action, int i) {
        type = 1;
        label = text;
        this.flag = flag;
        item = action;
    }

    /**
     * Sets type 0, so invoke draws the navigation row from item, text and flag.
     */
    public TextRowLambda(NavDestination item, String text, boolean flag) {
        type = 0;
        this.item = item;
        label = text;
        this.flag = flag;
    }
}
