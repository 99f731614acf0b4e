/*
 * Holds a context, a scope and six MutableState values. On each invoke with a composer and an
 * Integer, it either calls U() or draws through u0.s_2.m with PracticeScreenKt.detailSheetContent.
 * The click action is a ResetPasswordAction built from all eight captured values and kept in the
 * composer. It is rebuilt only when the scope, the context or detailSheetMode changes, or when
 * nothing has been stored yet.
 */
package app.practice;

import android.content.Context;
import app.auth.ResetPasswordAction;
import gb.Unit;
import functions.Function0;
import functions.Function2;
import y0.Composer;
import y0.ComposerImpl;

public final class DetailScreen implements Function2 {
    public final androidx.compose.runtime.MutableState $detailBookmarks;
    public final androidx.compose.runtime.MutableState $detailSheetMode;
    public final androidx.compose.runtime.MutableState $editTarget;
    public final androidx.compose.runtime.MutableState $mutationBusy;
    public final androidx.compose.runtime.MutableState $saving;
    public final androidx.compose.runtime.MutableState $showTranslation;
    public final Context $context;
    public final ec.v_2 $scope;

    public DetailScreen(Context context, ec.v_2 scope, androidx.compose.runtime.MutableState detailSheetMode, androidx.compose.runtime.MutableState editTarget, androidx.compose.runtime.MutableState saving, androidx.compose.runtime.MutableState mutationBusy, androidx.compose.runtime.MutableState detailBookmarks, androidx.compose.runtime.MutableState showTranslation) {
        this.$scope = scope;
        this.$context = context;
        this.$detailSheetMode = detailSheetMode;
        this.$editTarget = editTarget;
        this.$saving = saving;
        this.$mutationBusy = mutationBusy;
        this.$detailBookmarks = detailBookmarks;
        this.$showTranslation = showTranslation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Same bit test as in CaseFunction: low bits 10, as with changed = 2, make shouldRun
        // false.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(forceFlag, shouldRun)) {
            y0.a1_2 traceKey = y0.l_2.a;
            ec.v_2 scope = this.$scope;
            boolean scopeChanged = composerImpl.i(scope);
            Context context = this.$context;
            // The single | evaluates every i and g call even when an earlier one returned true, so
            // each key is checked on every pass.
            boolean contextChanged = scopeChanged | composerImpl.i(context);
            androidx.compose.runtime.MutableState detailSheetMode = this.$detailSheetMode;
            boolean keysChanged = contextChanged | composerImpl.g(detailSheetMode);
            Object onClick = composerImpl.O();
            // Recreate the remembered action when a key changed or nothing is remembered yet
            if (keysChanged || onClick == y0.j_2.b) {
                // editTarget, saving, mutationBusy, detailBookmarks and showTranslation are
                // captured but are not keys, so a change to them alone keeps the stored action.
                ResetPasswordAction action = new ResetPasswordAction(context, scope, $editTarget, $saving, $mutationBusy, $detailBookmarks, detailSheetMode, $showTranslation);
                composerImpl.k0(action);
                onClick = action;
            }
            u0.s_2.m((Function0) onClick, null, false, null, null, null, PracticeScreenKt.detailSheetContent, composer, 805306368, 510);
        } else {
            composerImpl.U();
        }
        return Unit.INSTANCE;
    }
}
