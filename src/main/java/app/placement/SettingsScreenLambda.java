/*
 * Acts as a two-argument composable callback with two variants, and the constructor used decides
 * which. Kind 0 forwards strings, a list and a c_2 callback to
 * OnboardingScreensKt.showLevelSelection. Kind 1 emits two expandable option rows, one for
 * appearance and one for UI language. Both constructors fill the same six slots, and invoke casts
 * them back to the types its variant needs. The second variant builds its two vector icons on
 * first use and caches them in static fields. Its row callbacks are kept in composer slots, so
 * they are recreated only when the scope or context changes.
 */
package app.placement;

import android.content.Context;
import c2.k0_2;
import club.dorvevex.linva.R;
import app.ui.v_2;
import gb.g0_2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.practice.TextLaunchLambda;
import app.settings2.SettingsScreenKt;
import functions.c_2;
import functions.e_2;
import app.sheet.s_2;
import app.ui4.ActionDispatcher;
import w1.a0_2;
import w1.q1_2;
import w1.s1_2;
import w1.u1_2;
import y0.a1_2;
import y0.t2_2;

/* Composable lambdas for the level selection and the appearance settings */
public final class SettingsScreenLambda implements e_2 {

    /**
     * The slots are typed Object or Serializable so both constructors can share them; a mismatched
     * type surfaces only as a ClassCastException in invoke.
     */
    public final Object secondArg;
    public final Object fifthArg;
    public final Object fourthArg;
    public final Object sixthArg;

    public final Serializable thirdArg;
    public final Serializable firstArg;
    /**
     * 0 marks the level-selection constructor and 1 the settings constructor; invoke sends any
     * non-zero value to the settings branch.
     */
    public final int kind;

    /**
     * The List goes into fifthArg and the fourth String into fourthArg, matching the order invoke
     * passes them to showLevelSelection; flags is not stored.
     */
    public SettingsScreenLambda(String first, String second, String third, List fifth, String fourth, c_2 sixth, int flags) {
        kind = 0;
        this.firstArg = (Serializable) first;
        this.secondArg = second;
        this.thirdArg = (Serializable) third;
        this.fifthArg = fifth;
        this.fourthArg = fourth;
        this.sixthArg = sixth;
    }

    /**
     * Holds the appearance options, the coroutine scope, the language options, a Context and two
     * t2_2 states whose values are read as the current theme and language keys.
     */
    public SettingsScreenLambda(ArrayList first, v_2 second, ArrayList third, Context fourth, t2_2 fifth, t2_2 sixth) {
        kind = 1;
        this.firstArg = (Serializable) first;
        this.secondArg = second;
        this.thirdArg = (Serializable) third;
        this.fourthArg = fourth;
        this.fifthArg = fifth;
        this.sixthArg = sixth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = kind;
        g0_2 unit = g0_2.a;
        Object sixth = sixthArg;
        Object fifth = fifthArg;
        Object fourth = fourthArg;
        Object second = secondArg;
        Serializable third = thirdArg;
        Serializable first = firstArg;
        switch (variant) {
            case 0: {
                String string = (String) first;
                String string2 = (String) second;
                String string3 = (String) third;
                List list = (List) fifth;
                String string4 = (String) fourth;
                c_2 function = (c_2) sixth;
                y0.k_2 composer0 = (y0.k_2) composer;
                ((Integer) changed).getClass();
                // The caller's changed value only needs to be an Integer; the flags forwarded come
                // from q_2.G(196615).
                int newChanged = y0.q_2.G(196615);
                OnboardingScreensKt.showLevelSelection(string, string2, string3, list, string4, function, composer0, newChanged);
                return unit;
            }
            default: {
                ArrayList list = (ArrayList) first;
                v_2 coroutineScope = (v_2) second;
                ArrayList list2 = (ArrayList) third;
                Context context = (Context) fourth;
                t2_2 mutableState = (t2_2) fifth;
                t2_2 mutableState2 = (t2_2) sixth;
                y0.k_2 composer1 = (y0.k_2) composer;
                int composerBits = (Integer) changed;

                // For example, changed = 6 gives 6 & 3 = 2, so notSkipping is false and changedBit
                // is 0, while changed = 1 gives true and 1; both values go to composerI.R.
                boolean notSkipping = (composerBits & 3) != 2;
                int changedBit = composerBits & 1;

                y0.g0_2 composerI = (y0.g0_2) composer1;

                if (composerI.R(changedBit, notSkipping)) {
                    a1_2 compositionKey = y0.l_2.a;
                    String settingsCategory = r0.f_2.o(R.string.settings_appearance, composer1);
                    // The displayed value comes from findOptionLabel, given the raw theme key and
                    // the appearance list.
                    String curTheme = SettingsScreenKt.findOptionLabel((String) mutableState.getValue(), list);

                    // After the first build the icon sits in a.a_2.d_3, so later compositions find
                    // it non-null and skip the path construction.
                    c2.h_2 darkModeIcon = a.a_2.d_3;
                    if (darkModeIcon == null) {
                        // A 24 by 24 vector named Filled.DarkMode, painted with a solid brush of
                        // color a0_2.b.
                        c2.f_2 iconHelper = new c2.f_2("Filled.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = k0_2.a;

                        a0_2.Companion.getClass();
                        long col = a0_2.b;
                        q1_2 darkModeBrush = new q1_2(col);

                        s1_2.Companion.getClass();
                        // The path starts at (12, 3); the calls below add its segments, and f
                        // closes it before it is added to the builder with the brush.
                        c2.i_2 path = o0.j_2.d(u1_2.Companion, 12.0F, 3.0F);

                        path.h(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
                        path.p(4.03F, 9.0F, 9.0F, 9.0F);

                        path.p(9.0F, -4.03F, 9.0F, -9.0F);
                        path.h(0.0F, -0.46F, -0.04F, -0.92F, -0.1F, -1.36F);
                        path.h(-0.98F, 1.37F, -2.58F, 2.26F, -4.4F, 2.26F);
                        path.h(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                        path.h(0.0F, -1.81F, 0.89F, -3.42F, 2.26F, -4.4F);
                        path.g(12.92F, 3.04F, 12.46F, 3.0F, 12.0F, 3.0F);
                        path.l(12.0F, 3.0F);

                        path.f();
                        c2.f_2.a(iconHelper, path.a, darkModeBrush);
                        darkModeIcon = iconHelper.b();
                        a.a_2.d_3 = darkModeIcon;
                    }

                    String colorValue3 = (String) mutableState.getValue();
                    // Whether the scope changed, together with the slot check below, decides if
                    // the remembered theme callback can be reused.
                    boolean changed3 = composerI.i(coroutineScope);
                    y0.q0 nullEtc = y0.j_2.b;
                    Object reference = composerI.O();
                    // Reuse the remembered callback unless its inputs changed.
                    rememberTheme: {
                        if (!changed3) {
                            y0.k_2.Companion.getClass();
                            if (reference != nullEtc) {
                                break rememberTheme;
                            }
                        }

                        // Reached when the scope check is true or the slot holds the y0.j_2.b
                        // marker; the new TextLaunchLambda is stored with k0 so later compositions
                        // get the same instance.
                        reference = new TextLaunchLambda(coroutineScope, 1);
                        composerI.k0(reference);
                    }
                    // The row receives the label, the displayed value, the icon, the options, the
                    // raw key, 0L and the remembered callback cast to c_2.
                    SettingsScreenKt.ExpandableOptionRow(settingsCategory, curTheme, darkModeIcon, list, colorValue3, 0L, (c_2) reference, composer1, 0);
                    s_2.g(null, 0.0F, 0L, composer1, 0, 7);
                    String languageTitle = r0.f_2.o(R.string.settings_ui_language, composer1);

                    String value2 = SettingsScreenKt.findOptionLabel((String) mutableState2.getValue(), list2);
                    // Same lazy caching as the dark mode icon, held in a8.b_2.i, for a 24 by 24
                    // Filled.Public vector.
                    c2.h_2 globeIcon = a8.b_2.i;

                    if (globeIcon == null) {
                        c2.f_2 iconHelper = new c2.f_2("Filled.Public", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = k0_2.a;

                        a0_2.Companion.getClass();
                        long col = a0_2.b;
                        q1_2 globeBrush = new q1_2(col);

                        s1_2.Companion.getClass();
                        // This path is closed by f three times, with n starting a new subpath
                        // after the first two, so three subpaths are added together with the
                        // brush.
                        c2.i_2 path = o0.j_2.d(u1_2.Companion, 12.0F, 2.0F);
                        path.g(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);

                        path.p(4.48F, 10.0F, 10.0F, 10.0F);

                        path.p(10.0F, -4.48F, 10.0F, -10.0F);

                        path.o(17.52F, 2.0F, 12.0F, 2.0F);

                        path.f();
                        path.n(11.0F, 19.93F);
                        path.h(-3.95F, -0.49F, -7.0F, -3.85F, -7.0F, -7.93F);
                        path.h(0.0F, -0.62F, 0.08F, -1.21F, 0.21F, -1.79F);
                        path.l(9.0F, 15.0F);
                        path.r(1.0F);
                        path.h(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.r(1.93F);

                        path.f();
                        path.n(17.9F, 17.39F);
                        path.h(-0.26F, -0.81F, -1.0F, -1.39F, -1.9F, -1.39F);
                        path.k(-1.0F);
                        path.r(-3.0F);
                        path.h(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                        path.l(8.0F, 12.0F);
                        path.r(-2.0F);
                        path.k(2.0F);
                        path.h(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.l(11.0F, 7.0F);
                        path.k(2.0F);
                        path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.r(-0.41F);
                        path.h(2.93F, 1.19F, 5.0F, 4.06F, 5.0F, 7.41F);
                        path.h(0.0F, 2.08F, -0.8F, 3.97F, -2.1F, 5.39F);

                        path.f();
                        c2.f_2.a(iconHelper, path.a, globeBrush);
                        globeIcon = iconHelper.b();
                        a8.b_2.i = globeIcon;
                    }

                    String curLang = (String) mutableState2.getValue();

                    // The language callback captures both scope and context, so a change in either
                    // builds a new ActionDispatcher with code 28.
                    boolean scopeChanged = composerI.i(coroutineScope);
                    boolean contextChanged = composerI.i(context);
                    Object languageAction = composerI.O();
                    rememberLanguage: {
                        if (!(scopeChanged | contextChanged)) {
                            y0.k_2.Companion.getClass();
                            if (languageAction != nullEtc) {
                                break rememberLanguage;
                            }
                        }

                        languageAction = new ActionDispatcher(coroutineScope, 28, context);
                        composerI.k0(languageAction);
                    }

                    SettingsScreenKt.ExpandableOptionRow(languageTitle, value2, globeIcon, list2, curLang, 0L, (c_2) languageAction, composer1, 0);
                } else {
                    // When the composer check fails, only composerI.U runs, no rows are emitted,
                    // and unit is still returned.
                    composerI.U();
                }

                return unit;
            }
        }
    }

}
