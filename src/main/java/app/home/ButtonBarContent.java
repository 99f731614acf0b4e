/*
 * Turns a call with a Composer and a Number into one of two composable calls, picked by a kind
 * that only the constructor sets. The constructor taking an h_2 and strings sets kind 0, and
 * invoke casts the stored fields back to those types for HomeScreenKt.SectionCard. The other
 * constructor sets kind 1, and its fields go to u0.s_2.m. In both kinds width reaches y0.q_2.G
 * with its low bit set, and height is passed as the last argument.
 */
package app.home;

import functions.Function0;
import functions.Function2;

import kotlin.Unit;

import w1.o1_2;

import v.v1_2;

import c2.h_2;

import runtime.Composer;

/**
 * Content lambda for either a home section card or a button.
 */
public final class ButtonBarContent implements Function2 {
    public final int kind;  // 0 = section card, 1 = button
    /**
     * These five fields are Object because each kind stores different types in them; the casts in
     * invoke match only the constructor that set the same kind.
     */
    public final Object primary;
    public final Object label;
    public final Object tag;
    public final boolean enabled;
    public final Object text;
    public final Object extra;
    public final Function0 action;
    public final int width;
    public final int height;

    public ButtonBarContent(Function0 action, p1.s_2 primary, boolean enabled, o1_2 label, u0.x_2 tag, v1_2 text, tb.f_2 extra, int width, int height) {
        this.kind = 1;
        this.action = action;
        this.primary = primary;
        this.enabled = enabled;
        this.label = label;
        this.tag = tag;
        this.text = text;
        this.extra = extra;
        this.width = width;
        this.height = height;
    }

    public ButtonBarContent(h_2 primary, String label, String tag, boolean enabled, String text, String extra, Function0 action, int width, int height) {
        this.kind = 0;
        this.primary = primary;
        this.label = label;
        this.tag = tag;
        this.enabled = enabled;
        this.text = text;
        this.extra = extra;
        this.action = action;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                h_2 icon = (h_2) primary;
                String title = (String) label;
                String subtitle = (String) tag;
                String toggleLabel = (String) text;
                String placeholder = (String) extra;
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                // Setting bit 0 turns a width of 6 into 7 before G, while an odd width such as 7
                // goes through unchanged.
                int tag = y0.q_2.G(width | 1);
                HomeScreenKt.SectionCard(icon, title, subtitle, enabled, toggleLabel, placeholder, action, composer, tag, height);
                return Unit.INSTANCE;
            }
            default: {
                p1.s_2 modifier = (p1.s_2) primary;
                o1_2 labelSpec = (o1_2) label;
                u0.x_2 actionText = (u0.x_2) tag;
                v1_2 readabilityPercent = (v1_2) text;
                tb.f_2 onReadabilityPercentChange = (tb.f_2) extra;
                Composer composer = (Composer) arg1;
                ((Number) arg2).intValue();
                int tag = y0.q_2.G(width | 1);
                // The argument order here starts with action, matching the kind 1 constructor
                // rather than the field order.
                u0.s_2.m(action, modifier, enabled, labelSpec, actionText, readabilityPercent, onReadabilityPercentChange, composer, tag, height);
                return Unit.INSTANCE;
            }
        }
    }
}
