/*
 * Renders one navigation item, with kind choosing between three bodies that read the same three
 * Object fields differently. Kind 0 emits nothing unless selected is true; in that case it builds
 * a layout node, registers a NavigationEffect with a remembered NavControllerLambda and passes
 * content and state to q3_2.a. Kind 1 forwards to SelectableItem and any other kind to
 * SelectableIconItem, both receiving selected. The constructor used fixes the field types, so a
 * kind that doesn't fit them fails with ClassCastException inside invoke.
 */
package app.navigation;

import app.components.TabComponentsKt;
import app.effects.NavigationEffectsKt;
import app.widgets.WidgetsKt;

import gb.g0_2;

import m7.l0_2;

import app.sheet.q3_2;

import w1.t0_2;

import y0.a1_2;
import y0.o1_2;
import androidx.compose.runtime.MutableState;

/**
 * The fields are typed Object because their meaning depends on kind. For kind 0, label is an l0_2,
 * icon is content and onClick is a MutableState state. For kind 1 they are a String, a p1.s_2 and a
 * tb.a_2. Otherwise they are a String, a t0_2 and a tb.a_2.
 */
public final class ScreenContentLambda implements tb.e_2 {
    public final int kind;
    public final Object label;
    /**
     * Read by every branch: it gates kind 0's content and is forwarded to the item composables
     * otherwise.
     */
    public final boolean selected;
    public final Object icon;
    public final Object onClick;

    /**
     * kind is stored as given, so 1 or any other value picks the matching branch; the int before
     * it is ignored, and icon must suit that branch's cast.
     */
    public ScreenContentLambda(String label, boolean selected, Object icon, tb.a_2 onClick, int unused, int kind) {
        this.kind = kind;
        this.label = label;
        this.selected = selected;
        this.icon = icon;
        this.onClick = onClick;
    }

    /**
     * changedArg is unboxed in every branch, but only kind 0 tests it.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        g0_2 unit = g0_2.a;
        Object onClickValue = onClick;
        Object iconValue = icon;
        Object labelValue = this.label;
        switch (kind) {
            case 0:
                {
                    l0_2 navController = (l0_2) labelValue;
                    tb.e_2 content = (tb.e_2) iconValue;
                    MutableState state = (MutableState) onClickValue;
                    y0.k_2 composer = (y0.k_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Example: changed 2 skips the item and calls U, while changed 3 goes on to
                    // the selected check.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        a1_2 traceMarker = y0.l_2.a;
                        if (selected) {
                            // Both branches open an a0 group under their own key and close it with
                            // q(false), so the group is closed the same way whether selected is
                            // true or false.
                            composerImpl.a0(1155928433);
                            p1.p_2 modifierCompanion = p1.s_2.Companion;
                            v.e_2 arrangement = v.k_2.c;
                            p1.d_2.Companion.getClass();
                            // The policy comes from v.w_2.a with v.k_2.c and p1.b_2.n and is
                            // written into the node below in the same order as the other files
                            // use.
                            v.y_2 measurePolicy = v.w_2.a(arrangement, p1.b_2.n, composer, 0);
                            int compositeKeyHash = Long.hashCode(composerImpl.T);
                            o1_2 localMap = composerImpl.m();
                            p1.s_2 materializedModifier = p1.a_2.c(modifierCompanion, composer);
                            p2.h_2.Companion.getClass();
                            p2.f_2 nodeFactory = p2.g_2.b;
                            composerImpl.d0();
                            if (composerImpl.S) {
                                composerImpl.l(nodeFactory);
                            } else {
                                composerImpl.n0();
                            }
                            y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                            y0.q_2.E(localMap, p2.g_2.e, composer);
                            y0.q_2.E(compositeKeyHash, p2.g_2.g, composer);
                            y0.q_2.A(composer, p2.g_2.h);
                            y0.q_2.E(materializedModifier, p2.g_2.d, composer);
                            // A true result from i, or a value from O equal to the y0.j_2.b
                            // marker, leads to a new NavControllerLambda(navController, 4) stored
                            // with k0; in any other case the earlier object is reused.
                            boolean navControllerChanged = composerImpl.i(navController);
                            Object callback = composerImpl.O();
                            // Reuse the remembered callback unless the controller changed.
                            remember: {
                                if (!navControllerChanged) {
                                    y0.k_2.Companion.getClass();
                                    if (callback != y0.j_2.b) {
                                        break remember;
                                    }
                                }
                                callback = new NavControllerLambda(navController, 4);
                                composerImpl.k0(callback);
                            }
                            // The remembered value is cast to tb.c_2, so whatever sits in that
                            // slot must implement it.
                            NavigationEffectsKt.NavigationEffect((tb.c_2) callback, composer, 0);
                            // content and state are captured in an a0.w_2 with 3 and wrapped by
                            // j1.n_2.e under a fixed key before being passed to q3_2.a.
                            q3_2.a(null, 0L, 0L, 0.0F, null, j1.n_2.e(-228159177, new a0.w_2(content, 3, state), composer), composer,
                                    196608);
                            // q(true) closes the node started by d0 and q(false) then closes the
                            // a0 group; reversing them would close the wrong structure first.
                            composerImpl.q(true);
                            composerImpl.q(false);
                        } else {
                            composerImpl.a0(1156760659);
                            composerImpl.q(false);
                        }
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 1:
                {
                    String text = (String) labelValue;
                    p1.s_2 modifier = (p1.s_2) iconValue;
                    tb.a_2 action = (tb.a_2) onClickValue;
                    y0.k_2 composer = (y0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = y0.q_2.G(1);
                    // The flags passed are G(1) here and G(385) in the default branch, and changed
                    // itself is never consulted in either.
                    TabComponentsKt.SelectableItem(text, selected, modifier, action, composer, flags);
                    return unit;
                }
            default:
                {
                    String text = (String) labelValue;
                    t0_2 graphic = (t0_2) iconValue;
                    tb.a_2 action = (tb.a_2) onClickValue;
                    y0.k_2 composer = (y0.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = y0.q_2.G(385);
                    WidgetsKt.SelectableIconItem(text, selected, graphic, action, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * The only constructor that fixes kind at 0: label holds the controller, icon the content
     * lambda and onClick the state, matching the casts in case 0.
     */
    public ScreenContentLambda(boolean selected, l0_2 label, tb.e_2 icon, MutableState onClick) {
        this.kind = 0;
        this.selected = selected;
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
    }
}
