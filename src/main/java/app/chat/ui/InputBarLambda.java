/*
 * Composable body of the chat input bar, selected by kind. With kind 0 it lays out a full-width,
 * inset-padded row that holds a weighted box with the text field, a round mic button and a round
 * send button. Each button's pointer handler is remembered in the composer's slots and rebuilt
 * only when its gate flag or callback changes. With kind 1 it calls ChatUiKt.InputBar again with
 * the same captured values. Every layout node is emitted with one fixed sequence of composer calls
 * and is closed by a matching composerImpl.q(true).
 */
package app.chat.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import club.dorvevex.linva.R;

import java.util.ArrayList;

import app.ui.common.BrandColors;

import app.sheet.o5_2;
import app.sheet.s5_2;
import app.sheet.u1_2;
import app.sheet.x5_2;

import v.b2_2;
import v.c2_2;
import v.g2_2;
import v.k2_2;
import v.m1_2;
import v.q2_2;
import v.r2;
import v.s2;
import v.t2_2;

import w1.j1_2;
import w1.q1_2;
import w1.s1_2;

import y0.o1_2;
import y0.u2_2;

public final class InputBarLambda implements tb.e_2 {
    /**
     * Selects the branch in invoke: 0 comes from the seven-argument constructor and 1 from the
     * eight-argument one; no other value is ever assigned.
     */
    public final int kind;
    public final String text;
    public final tb.c_2 onTextChange;
    public final boolean sendEnabled;
    /**
     * Drives the mic button colours: when true, the background is the solid brand colour and the
     * icon tint switches to w1.a0_2.c.
     */
    public final boolean micActive;
    /**
     * Passed into the mic pointer handler and, boxed, used as its pointer-input key, so toggling
     * it replaces the handler.
     */
    public final boolean pressEnabled;
    public final tb.a_2 onSend;
    public final tb.f_2 onMicPress;

    /**
     * Creates the kind-1 form, which calls InputBar again; the trailing int is ignored.
     */
    public InputBarLambda(String text, tb.c_2 onTextChange, boolean sendEnabled, boolean micActive, boolean pressEnabled, tb.a_2 onSend, tb.f_2 onMicPress, int ignored) {
        this.kind = 1;
        this.text = text;
        this.onTextChange = onTextChange;
        this.sendEnabled = sendEnabled;
        this.micActive = micActive;
        this.pressEnabled = pressEnabled;
        this.onSend = onSend;
        this.onMicPress = onMicPress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        gb.g0_2 unit = gb.g0_2.a;
        switch (kind) {
            case 0:
                {
                    y0.k_2 composer = (y0.k_2) obj;
                    int changed = (Integer) obj2;
                    // shouldRender is false only when the low two bits of changed equal 2. For
                    // example, changed 6 gives 6 & 3 = 2 and so false, while changed 5 gives 1 and
                    // so true. composerImpl.R decides from this value and bit 0; a false result
                    // goes straight to composerImpl.U().
                    boolean shouldRender = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    y0.g0_2 composerImpl = (y0.g0_2) composer;
                    n5.i0_2 innerState = composerImpl.a_4;
                    if (composerImpl.R(forceFlag, shouldRender)) {
                        y0.a1_2 traceMarker = y0.l_2.a;
                        p1.p_2 modifier = p1.s_2.Companion;
                        p1.s_2 fillWidth = g2_2.c(modifier, 1.0F);
                        q2_2 insetsCompanion = r2.Companion;
                        t2_2.Companion.getClass();
                        // Two inset values from the same s2.b lookup are combined into k2_2 and
                        // applied to the full-width modifier before the 12/gap padding.
                        v.a_2 primaryInsets = s2.b(composer).e;
                        v.a_2 secondaryInsets = s2.b(composer).c;
                        p1.s_2 insetsModifier = v.d_2.F(fillWidth, new k2_2(primaryInsets, secondaryInsets));
                        // gap is used both as the second padding value and as the row's child
                        // spacing, so changing it moves both.
                        float gap = 8;
                        p1.s_2 rowModifier = v.d_2.w(insetsModifier, 12, gap);
                        p1.d_2.Companion.getClass();
                        c2_2 rowPolicy = b2_2.a(v.k_2.g(gap), p1.b_2.l, composer, 54);
                        // Each node reads composerImpl.T afresh for its key hash, just before it
                        // takes the local map and materialises its modifier.
                        int rowKey = Long.hashCode(composerImpl.T);
                        o1_2 rowLocalMap = composerImpl.m();
                        p1.s_2 materializedRow = p1.a_2.c(rowModifier, composer);
                        p2.h_2.Companion.getClass();
                        p2.f_2 nodeFactory = p2.g_2.b;
                        // The row and the three boxes below share one node sequence. First
                        // composerImpl.d0(). Then the factory call while composerImpl.S is true,
                        // or n0() otherwise. Then the measure policy, local map, composite key,
                        // applyKey and finally the materialised modifier, each set through y0.q_2.
                        // The boxes fold the key and applyKey steps into one a_2.t call.
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        p2.e_2 setMeasurePolicy = p2.g_2.f;
                        y0.q_2.E(rowPolicy, setMeasurePolicy, composer);
                        p2.e_2 setLocalMap = p2.g_2.e;
                        y0.q_2.E(rowLocalMap, setLocalMap, composer);
                        Integer rowKeyBoxed = rowKey;
                        p2.e_2 setCompositeKey = p2.g_2.g;
                        y0.q_2.E(rowKeyBoxed, setCompositeKey, composer);
                        p2.d_2 applyKey = p2.g_2.h;
                        y0.q_2.A(composer, applyKey);
                        p2.e_2 setModifier = p2.g_2.d;
                        y0.q_2.E(materializedRow, setModifier, composer);
                        if (!(1.0F > 0.0)) {
                            w.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The field box takes weight 1, so it absorbs the width left over after
                        // the fixed-size mic and send buttons.
                        m1_2 weightModifier = new m1_2(1.0F, true);
                        n2.t0_2 fieldBoxPolicy = v.q_2.d(p1.b_2.g, false);
                        int fieldBoxKey = Long.hashCode(composerImpl.T);
                        o1_2 fieldBoxLocalMap = composerImpl.m();
                        p1.s_2 materializedFieldBox = p1.a_2.c(weightModifier, composer);
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(fieldBoxPolicy, setMeasurePolicy, composer);
                        y0.q_2.E(fieldBoxLocalMap, setLocalMap, composer);
                        android.support.v4.media.session.a_2.t(fieldBoxKey, composer, setCompositeKey, composer, applyKey);
                        y0.q_2.E(materializedFieldBox, setModifier, composer);
                        // The field fills the width of its box and is bounded by 48 and 140
                        // through g2_2.e. Its shape comes from mediumSize, the same 20 later used
                        // for the send icon size.
                        p1.s_2 fieldModifier = g2_2.e(g2_2.c(modifier, 1.0F), 48, 140);
                        float mediumSize = 20;
                        d0.d_2 fieldShape = d0.e_2.b(mediumSize);
                        s5_2 textFieldDefaults = s5_2.a;
                        u2_2 colorSchemeLocal = u0.r0_2.a;
                        y0.g0_2 themeComposer = (y0.g0_2) composer;
                        // The focused and unfocused containers both take colour-scheme field r,
                        // the same colour used for the disabled send button. Three colour slots
                        // are set to transparent.
                        long focusedContainer = ((u0.p0_2) themeComposer.k(colorSchemeLocal)).r;
                        long unfocusedContainer = ((u0.p0_2) themeComposer.k(colorSchemeLocal)).r;
                        w1.a0_2.Companion.getClass();
                        long transparent = w1.a0_2.f;
                        o5_2 fieldColors = s5_2.c(focusedContainer, unfocusedContainer, 0L, 0L, 0L, transparent, transparent, transparent, 0L, composer, 2147469263);
                        j1.g_2 placeholder = ChatUiSingletons.placeholder;
                        // text and onTextChange go straight to the field, so it shows the captured
                        // text and reports edits through onTextChange.
                        x5_2.a(text, onTextChange, fieldModifier, false, null, null, placeholder, null, null, null, null, false, 5, 0, fieldShape, fieldColors, composer,
                                12583296, 100663296, 1834872);
                        // The mic button is sized 32 and clipped to circleShape before its
                        // background is drawn, so the fill is round.
                        p1.s_2 micSizeModifier = g2_2.j(v.d_2.z(modifier, 0.0F, 0.0F, 6, 0.0F, 11), 32);
                        d0.d_2 circleShape = d0.e_2.a;
                        p1.s_2 micClipped = t1.j_2.c(micSizeModifier, circleShape);
                        boolean micActive = this.micActive;
                        long micBackground;
                        if (micActive) {
                            micBackground = BrandColors.primary;
                        } else {
                            // The inactive state derives a colour from BrandColors.primary with
                            // the factor 0.14 through w1.a0_2.b.
                            micBackground = w1.a0_2.b(0.14F, BrandColors.primary);
                        }
                        j1_2 backgroundShape = w1.m0_2.b;
                        p1.s_2 micBackgroundModifier = p.n_2.f(micClipped, micBackground, backgroundShape);
                        boolean pressEnabled = this.pressEnabled;
                        Boolean pressKey = pressEnabled;
                        boolean pressChanged = composerImpl.h(pressEnabled);
                        tb.f_2 onMicPress = this.onMicPress;
                        // The non-short-circuit | means both composerImpl.h and composerImpl.i are
                        // called on every composition, even when the first already reports a
                        // change.
                        boolean micHandlerInvalid = pressChanged | composerImpl.i(onMicPress);
                        Object micHandler = composerImpl.O();
                        y0.q0 emptySlot = y0.j_2.b;
                        // Reuse the remembered pointer handler unless its inputs changed.
                        micHandlerBlock: {
                            if (!micHandlerInvalid) {
                                y0.k_2.Companion.getClass();
                                // A slot holding emptySlot means nothing has been remembered yet,
                                // as on first composition, so a handler is created even when the
                                // inputs are unchanged.
                                if (micHandler != emptySlot) {
                                    break micHandlerBlock;
                                }
                            }
                            micHandler = new GatedPointerHandler(pressEnabled, onMicPress, 2);
                            // The new handler is written back with k0, so the next composition
                            // reads it from the same slot.
                            composerImpl.k0(micHandler);
                        }
                        p1.s_2 micModifier = j2.r0_2.a(micBackgroundModifier, pressKey, (PointerInputEventHandler) micHandler);
                        p1.i_2 center = p1.b_2.f;
                        n2.t0_2 micBoxPolicy = v.q_2.d(center, false);
                        int micBoxKey = Long.hashCode(composerImpl.T);
                        o1_2 micBoxLocalMap = composerImpl.m();
                        p1.s_2 materializedMicBox = p1.a_2.c(micModifier, composer);
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(micBoxPolicy, setMeasurePolicy, composer);
                        y0.q_2.E(micBoxLocalMap, setLocalMap, composer);
                        android.support.v4.media.session.a_2.t(micBoxKey, composer, setCompositeKey, composer, applyKey);
                        y0.q_2.E(materializedMicBox, setModifier, composer);
                        c2.h_2 micIcon = vb.a_2.x();
                        String micDescription = r0.f_2.o(R.string.home_press_to_talk, composer);
                        // The colours invert with micActive: a solid primary background with a
                        // w1.a0_2.c icon, or the derived background with a primary icon.
                        long micTint = micActive ? w1.a0_2.c : BrandColors.primary;
                        u1_2.b(micIcon, micDescription, g2_2.j(modifier, 18), micTint, composer, 384, 0);
                        // These two q(true) calls close the mic box and then the field box,
                        // matching their d0 calls; the send box that follows is a sibling inside
                        // the row.
                        composerImpl.q(true);
                        composerImpl.q(true);
                        // The send button is sized 44, larger than the mic button's 32, and uses
                        // the same circle clip.
                        p1.s_2 sendClipped = t1.j_2.c(g2_2.j(modifier, 44), circleShape);
                        boolean sendEnabled = this.sendEnabled;
                        long sendBackground;
                        if (sendEnabled) {
                            // Each branch opens its own group with a distinct key and closes it
                            // with q(false), so both paths leave the group depth unchanged.
                            composerImpl.a0(1092337323);
                            composerImpl.q(false);
                            sendBackground = BrandColors.primary;
                        } else {
                            composerImpl.a0(1092338702);
                            sendBackground = ((u0.p0_2) themeComposer.k(colorSchemeLocal)).r;
                            composerImpl.q(false);
                        }
                        p1.s_2 sendBackgroundModifier = p.n_2.f(sendClipped, sendBackground, backgroundShape);
                        Boolean sendKey = sendEnabled;
                        boolean sendChanged = composerImpl.h(sendEnabled);
                        tb.a_2 onSend = this.onSend;
                        // Same remember pattern as the mic handler, keyed on sendEnabled and
                        // onSend; onSend is checked through composerImpl.g instead of i.
                        boolean sendHandlerInvalid = sendChanged | composerImpl.g(onSend);
                        Object sendHandler = composerImpl.O();
                        sendHandlerBlock: {
                            if (!sendHandlerInvalid) {
                                y0.k_2.Companion.getClass();
                                if (sendHandler != emptySlot) {
                                    break sendHandlerBlock;
                                }
                            }
                            // The mode argument is 1 here and 2 for the mic, with the same pairing
                            // of gate flag and callback.
                            sendHandler = new GatedPointerHandler(sendEnabled, onSend, 1);
                            composerImpl.k0(sendHandler);
                        }
                        p1.s_2 sendModifier = j2.r0_2.a(sendBackgroundModifier, sendKey, (PointerInputEventHandler) sendHandler);
                        n2.t0_2 sendBoxPolicy = v.q_2.d(center, false);
                        int sendBoxKey = Long.hashCode(composerImpl.T);
                        o1_2 sendBoxLocalMap = composerImpl.m();
                        p1.s_2 materializedSendBox = p1.a_2.c(sendModifier, composer);
                        composerImpl.d0();
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        y0.q_2.E(sendBoxPolicy, setMeasurePolicy, composer);
                        y0.q_2.E(sendBoxLocalMap, setLocalMap, composer);
                        android.support.v4.media.session.a_2.t(sendBoxKey, composer, setCompositeKey, composer, applyKey);
                        y0.q_2.E(materializedSendBox, setModifier, composer);
                        // The send icon is built once and cached.
                        c2.h_2 sendIcon = android.support.v4.media.session.c_2.b;
                        // The cache is a static field, so the path is built by the first
                        // composition that reaches this point, and every later composition reuses
                        // it.
                        if (sendIcon == null) {
                            c2.f_2 iconBuilder = new c2.f_2("AutoMirrored.Filled.Send", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true,
                                    96);
                            int defaultFillType = c2.k0_2.a;
                            q1_2 fill = new q1_2(w1.a0_2.b);
                            s1_2.Companion.getClass();
                            w1.u1_2.Companion.getClass();
                            // Seven path nodes for the 24 by 24 viewport are passed with the fill
                            // to c2.f_2.a. Then b() produces the icon that is stored in the cache.
                            ArrayList pathNodes = new ArrayList<>(32);
                            pathNodes.add(new c2.q_2(2.01F, 21.0F));
                            pathNodes.add(new c2.p_2(23.0F, 12.0F));
                            pathNodes.add(new c2.p_2(2.01F, 3.0F));
                            pathNodes.add(new c2.p_2(2.0F, 10.0F));
                            pathNodes.add(new c2.x_2(15.0F, 2.0F));
                            pathNodes.add(new c2.x_2(-15.0F, 2.0F));
                            pathNodes.add(c2.m_2.c);
                            c2.f_2.a(iconBuilder, pathNodes, fill);
                            sendIcon = iconBuilder.b();
                            android.support.v4.media.session.c_2.b = sendIcon;
                        }
                        // The content description is read from R.string.chat_send on every
                        // composition, while the icon itself is not rebuilt.
                        String sendDescription = r0.f_2.o(R.string.chat_send, composer);
                        long sendTint;
                        if (sendEnabled) {
                            composerImpl.a0(325533122);
                            composerImpl.q(false);
                            sendTint = w1.a0_2.c;
                        } else {
                            composerImpl.a0(325534317);
                            // The disabled state pairs tint s with background r from the colour
                            // scheme. The enabled state pairs w1.a0_2.c with BrandColors.primary,
                            // mirroring the active mic button.
                            sendTint = ((u0.p0_2) themeComposer.k(colorSchemeLocal)).s;
                            composerImpl.q(false);
                        }
                        u1_2.b(sendIcon, sendDescription, g2_2.j(modifier, mediumSize), sendTint, composer, 384, 0);
                        // Closes the send box and then the row that was opened first.
                        composerImpl.q(true);
                        composerImpl.q(true);
                    } else {
                        // Reached when composerImpl.R returns false; none of the bar is emitted in
                        // that case.
                        composerImpl.U();
                    }
                    return unit;
                }
            default:
                {
                    y0.k_2 composer = (y0.k_2) obj;
                    ((Integer) obj2).getClass();
                    // The changed mask comes from y0.q_2.G(1), not from the incoming Integer,
                    // which is only cast.
                    int changed = y0.q_2.G(1);
                    ChatUiKt.InputBar(this.text, this.onTextChange, this.sendEnabled, this.micActive, this.pressEnabled, this.onSend, this.onMicPress, composer, changed);
                    return unit;
                }
        }
    }

    /**
     * Creates the kind-0 form, which renders the bar. Its parameters arrive in a different order
     * from the kind-1 constructor but fill the same fields.
     */
    public InputBarLambda(boolean sendEnabled, tb.a_2 onSend, String text, tb.c_2 onTextChange, boolean micActive, boolean pressEnabled, tb.f_2 onMicPress) {
        this.kind = 0;
        this.sendEnabled = sendEnabled;
        this.onSend = onSend;
        this.text = text;
        this.onTextChange = onTextChange;
        this.micActive = micActive;
        this.pressEnabled = pressEnabled;
        this.onMicPress = onMicPress;
    }
}
