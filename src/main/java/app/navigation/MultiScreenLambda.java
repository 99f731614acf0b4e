/*
 * Lets one class stand in for ten composable screens or dialog pieces, each of which needs only a
 * stored tb.a_2 action. invoke reads its first argument as the composer and its second as an
 * Integer bitmask, and type then picks the branch. Types 0 to 8 have their own cases, and any
 * other value falls through to StatsTopBar after the switch. Forwarding branches call their target
 * with the action and a y0.q_2.G value. Types 3, 5, 7 and 8 first test the bitmask through R and
 * call U when R returns false. Every path returns g0_2.a.
 */
package app.navigation;

import club.dorvevex.linva.R;

import app.chat.ui.ChatScreenKt;
import app.chat.ui.PracticeKeys;
import app.egg.EggScreensKt;
import app.auth.AuthDialogs;
import app.practice.MaterialItemViews;
import gb.g0_2;
import ui.stats.StatsScreenKt;
import y0.a1_2;

public final class MultiScreenLambda implements tb.e_2
{
    // Selects which body invoke runs.
    public final int type;
    /**
     * Shared by every branch and passed to the callee as is. Only type 5 tests it for null.
     */
    public final tb.a_2 action;

    /**
     * The first int is ignored; type comes from the second.
     */
    public MultiScreenLambda(int i, int type, tb.a_2 action) {
        this.type = type;
        this.action = action;
    }
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int type = this.type;
        boolean falseValue = false;
        tb.a_2 action = this.action;
        g0_2 unit = g0_2.a;
        switch (type) {
            case 0:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    IntroUi.IntroPager(action, composer, y0.q_2.G(1));
                    return unit;
                }
            case 1:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    // Both password dialogs get y0.q_2.G(7) rather than G(1), as does
                    // ShadowHeadphoneInfo in type 6.
                    AuthDialogs.PasswordRuleDialog(action, composer, y0.q_2.G(7));
                    return unit;
                }
            case 2:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    AuthDialogs.LocalizedPasswordRuleDialog(action, composer, y0.q_2.G(7));
                    return unit;
                }
            case 3:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    // changed is false only when the low two bits are 2. With 2 as input, R gets 0
                    // and false; with 3, R gets 1 and true.
                    boolean changed = (intValue & 3) != 2 ? true : falseValue;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        j1.g_2 icon = PracticeKeys.buttonContent;
                        // The action goes in the first slot and PracticeKeys.buttonContent in the
                        // content slot. The trailing ints 805306368 and 510 are passed as given.
                        u0.s_2.m(this.action, null, false, null, null, null, icon, composer, (int) 805306368, (int) 510);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 4:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    ChatScreenKt.FreeChatHeader(action, composer, y0.q_2.G(1));
                    return unit;
                }
            case 5:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    boolean changed = (intValue & 3) != 2;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        tb.a_2 action1 = this.action;
                        // Both paths call a0, each with its own key, and then q(false). Only a
                        // non-null action draws the dialog button with
                        // EggScreensKt.dialogButtonComposable.
                        if (action1 != null) {
                            composerImpl.a0((int) 583423092);
                            u0.s_2.h(action1, null, false, null, null, EggScreensKt.dialogButtonComposable, composer, (int) 1572864, (int) 62);
                            composerImpl.q(false);
                        } else {
                            composerImpl.a0((int) 583616253);
                            composerImpl.q(false);
                        }
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 6:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    ((Integer) changedValue).getClass();
                    MaterialItemViews.ShadowHeadphoneInfo(action, composer, y0.q_2.G(7));
                    return unit;
                }
            case 7:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    boolean changed = (intValue & 3) != 2 ? true : falseValue;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        // Types 7 and 8 differ only in the title's string resource: pay_title
                        // here, stats_title in type 8.
                        EggScreensKt.showTitleDialog(r0.f_2.o((int) R.string.pay_title, composer), this.action, false, null, composer, (int) 0, (int) 12);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 8:
                {
                    y0.k_2 composer = (y0.k_2) composerValue;
                    int intValue = (Integer) changedValue;
                    boolean changed = (intValue & 3) != 2 ? true : falseValue;
                    int i = (int) 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(i & intValue, changed)) {
                        a1_2 composerKey = y0.l_2.a;
                        EggScreensKt.showTitleDialog(r0.f_2.o((int) R.string.stats_title, composer), this.action, false, null, composer, (int) 0, (int) 12);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
        }
        // Reached for any type outside 0 to 8, because every case returns before this point.
        y0.k_2 composer = (y0.k_2) composerValue;
        ((Integer) changedValue).getClass();
        StatsScreenKt.StatsTopBar(action, composer, y0.q_2.G(1));
        return unit;
    }
    /**
     * Here the int is the type itself, unlike the three-argument constructor where the type is the
     * second int.
     */
    public MultiScreenLambda(tb.a_2 action, int i) {
        this.type = i;
        this.action = action;
    }
}
