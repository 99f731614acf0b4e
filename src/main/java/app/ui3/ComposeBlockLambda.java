/*
 * Holds four composable lambda bodies in one Function2, chosen by kind. Kind 0 composes content
 * and a padding part under a modifier built from its state, kind 1 shows HomeScreen, kind 2 shows
 * PlaybackScreen, and any other kind shows the record-permission control. The five Object fields
 * hold each kind's captured values, which invoke casts back to their types on every call. invoke
 * takes the composer and change flags and returns Unit.
 */
package app.ui3;

import android.content.Context;

import app.auth.AuthScreenLambda;
import app.home.HomeScreenKt;
import app.home.HomeViewModel;
import app.home.RecordPermissionRequest;
import app.membership.MembershipViewModel;
import app.practice.PlaybackScreensKt;

import app.ui.v_2;

import gb.Unit;

import java.util.List;

import languagesettings.ResourceManager;

import n2.c0_2;
import n2.t0_2;

import p1.Modifier;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import y0.Composer;
import y0.ComposerImpl;
import y0.a1_2;
import y0.o1_2;
import y0.q0;
import androidx.compose.runtime.MutableState;

// Composable lambda bodies, selected by kind and working on up to five captured values.
public final class ComposeBlockLambda implements Function2 {

    /**
     * Selects the branch in invoke. The second constructor sets 0 and the third sets 3, while the
     * general constructor takes the value from its caller.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores the four values and the block in field order, first to fifth. kind decides how invoke
     * reads them.
     */
    public ComposeBlockLambda(Object s0, Object s1, Object s2, Object s3, Function0 block, int idx, int kind) {
        this.kind = kind;
        this.first = s0;
        this.second = s1;
        this.third = s2;
        this.fourth = s3;
        this.fifth = block;
    }

    public ComposeBlockLambda(
            Modifier modifier,
            MutableState requestState,
            j1.g_2 header,
            l0.c_2 permission,
            Function0 onLoginSuccess) {
        // Kind 0 puts modifier, requestState, header, permission and onLoginSuccess into first
        // through fifth, in that order.
        this((Object) modifier, requestState, header, permission, onLoginSuccess, 6, 0);
    }

    public ComposeBlockLambda(
            Context context,
            v_2 scope,
            String rationale,
            MutableState showDialog,
            MutableState shouldShowRationale) {
        // Kind 3 stores its values out of parameter order: scope in first, showDialog in second,
        // rationale in third, context in fourth and shouldShowRationale in fifth. This is the
        // layout that the default branch of invoke reads.
        this.kind = 3;
        this.first = scope;
        this.third = rationale;
        this.fourth = context;
        this.second = showDialog;
        this.fifth = shouldShowRationale;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        // Each remember step below builds a new value whenever rememberedValue returns this
        // object.
        q0 empty = y0.j_2.b;
        boolean shouldExecute_0 = false;
        Unit unit2 = Unit.INSTANCE;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Modifier navigator = (Modifier) first;
                MutableState navigator_0 = (MutableState) second;
                j1.g_2 content = (j1.g_2) third;
                l0.c_2 safePadding = (l0.c_2) fourth;
                Function0 onBack = (Function0) fifth;
                Composer composer_0 = (Composer) composer;
                int flagValue = (Integer) flags;
                // The body runs only when composer_1.R returns true for the low bit and for
                // whether the low two bits of flags differ from 2; otherwise the group is skipped.
                // For example, flags 2 gives false as the second argument, and flags 0 or 1 gives
                // true.
                boolean shouldCalculateWhetherToSkip = (flagValue & 3) != 2 ? true : false;
                int changedFlags = flagValue & 1;
                ComposerImpl composer_1 = (ComposerImpl) composer_0;
                if (composer_1.R(changedFlags, shouldCalculateWhetherToSkip)) {
                    a1_2 composerKey_0 = y0.l_2.a;
                    Object drawWithContent = composer_1.rememberedValue();
                    Composer.Companion.getClass();
                    // The e0.p_2 around navigator_0 is built once and reused on later passes
                    // through this slot.
                    if (drawWithContent == empty) {
                        drawWithContent = new e0.p_2(navigator_0, 4);
                        composer_1.updateRememberedValue(drawWithContent);
                    }
                    Modifier drawWithContent_0 =
                            c0_2.l(
                                    navigator,
                                    (Function1) drawWithContent);
                    p1.d_2.Companion.getClass();
                    t0_2 columnMeasurePolicy = v.q_2.d(p1.b_2.b, true);
                    int compositeKeyHashCode = Long.hashCode(composer_1.T);
                    o1_2 localMap = composer_1.m();
                    Modifier modifierMaterialized = p1.a_2.c(drawWithContent_0, composer_0);
                    p2.h_2.Companion.getClass();
                    p2.f_2 constructor = p2.g_2.b;
                    // When composer_1.S is true the constructor goes to composer_1.l, and
                    // otherwise composer_1.n0 runs. The y0.q_2 calls after that pass the measure
                    // policy, local map, key hash and materialized modifier in that order.
                    composer_1.d0();
                    if (composer_1.S) {
                        composer_1.l(constructor);
                    } else {
                        composer_1.n0();
                    }
                    y0.q_2.E(columnMeasurePolicy, p2.g_2.f, composer_0);
                    y0.q_2.E(localMap, p2.g_2.e, composer_0);
                    y0.q_2.E(compositeKeyHashCode, p2.g_2.g, composer_0);
                    y0.q_2.A(composer_0, p2.g_2.h);
                    y0.q_2.E(modifierMaterialized, p2.g_2.d, composer_0);
                    // The content is composed first, then safePadding.b receives onBack with fixed
                    // flags 6, both inside the same group.
                    content.invoke(composer_0, 0);
                    safePadding.b(onBack, composer_0, 6);
                    composer_1.q(true);
                } else {
                    composer_1.skipToGroupEnd();
                }
                return unit2;
            }
            case 1: {
                HomeViewModel vm = (HomeViewModel) first;
                MembershipViewModel membershipViewModel = (MembershipViewModel) second;
                ResourceManager resourceManager = (ResourceManager) third;
                Function1 onContinueInStartedSession = (Function1) fourth;
                Function0 openPracticeMode = (Function0) fifth;
                Composer composer_0 = (Composer) composer;
                ((Integer) flags).intValue();
                // All five captured values pass straight through in field order, with fixed flags
                // from y0.q_2.G(585).
                HomeScreenKt.HomeScreen(
                        vm,
                        membershipViewModel,
                        resourceManager,
                        onContinueInStartedSession,
                        openPracticeMode,
                        composer_0,
                        y0.q_2.G(585));
                return unit2;
            }
            case 2: {
                String startedMessage = (String) first;
                List instructions = (List) second;
                String countdownSeconds = (String) third;
                String endedMessage = (String) fourth;
                Function0 onEnded = (Function0) fifth;
                Composer composer_0 = (Composer) composer;
                ((Integer) flags).intValue();
                // The same pass-through as kind 1, for PlaybackScreen with fixed flags from
                // y0.q_2.G(24577).
                PlaybackScreensKt.PlaybackScreen(
                        startedMessage,
                        instructions,
                        countdownSeconds,
                        endedMessage,
                        onEnded,
                        composer_0,
                        y0.q_2.G(24577));
                return unit2;
            }
            default: {
                v_2 requestPermission = (v_2) first;
                String permission = (String) third;
                Context hasPermission = (Context) fourth;
                MutableState showDialog = (MutableState) second;
                MutableState shouldShowRationale_0 = (MutableState) fifth;
                Composer composer_0 = (Composer) composer;
                int int_0 = (Integer) flags;
                // The same skip rule as kind 0: the body runs when composer_1.R returns true for
                // the low bit and a low two-bit value other than 2.
                boolean shouldCalculateWhetherToSkip_0 = (int_0 & 3) != 2 ? true : shouldExecute_0;
                int changedFlags_0 = int_0 & 1;
                ComposerImpl composer_1 = (ComposerImpl) composer_0;
                if (composer_1.R(changedFlags_0, shouldCalculateWhetherToSkip_0)) {
                    a1_2 composerKey_1 = y0.l_2.a;
                    // enabled is false whenever showDialog holds true.
                    boolean enabled = !(Boolean) showDialog.getValue();
                    // The non-short-circuit | makes all three change checks run on every pass. If
                    // any of them reports a change, a new RecordPermissionRequest replaces the
                    // stored one; otherwise the stored one is reused. showDialog and
                    // shouldShowRationale are not part of this check.
                    boolean PocStartScreen =
                            composer_1.changedInstance(requestPermission)
                                    | composer_1.changed(permission)
                                    | composer_1.changedInstance(hasPermission);
                    Object rememberedValue = composer_1.rememberedValue();
                    Composer.Companion.getClass();
                    if (PocStartScreen || rememberedValue == empty) {
                        RecordPermissionRequest onClick =
                                new RecordPermissionRequest(
                                        hasPermission,
                                        requestPermission,
                                        permission,
                                        showDialog,
                                        shouldShowRationale_0);
                        composer_1.updateRememberedValue(onClick);
                        rememberedValue = onClick;
                    }
                    // The remembered request is passed as the Function0, along with enabled and
                    // content built from AuthScreenLambda(showDialog, 11) under key 2103538150.
                    // The trailing numbers are fixed flags.
                    u0.s_2.m(
                            (Function0) rememberedValue,
                            null,
                            enabled,
                            null,
                            null,
                            null,
                            j1.n_2.e(
                                    2103538150,
                                    new AuthScreenLambda(showDialog, 11),
                                    composer_0),
                            composer_0,
                            805306368,
                            506);
                } else {
                    composer_1.skipToGroupEnd();
                }
                return unit2;
            }
        }
    }
}
