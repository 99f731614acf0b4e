/*
 * The three kinds differ only in the MIME pattern handed to the launcher. canAccess is checked
 * again on every call, so a change in access takes effect on the next invocation without
 * rebuilding this object.
 */
package app.home;

import app.membership.MembershipViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Opens the content chooser for a MIME type when access is allowed, otherwise runs the fallback action.
 */
public final class MimeTypeChooser implements Function0 {
    public final Function0 next;
    public final int kind;  // 0 = video, 1 = audio, other = plain text
    public final MembershipViewModel state;
    public final androidx.activity.result.ActivityResultLauncher chooser;

    /**
     * kind comes last among the parameters, and any value other than 0 or 1 selects the plain text
     * pattern.
     */
    public MimeTypeChooser(MembershipViewModel state, Function0 next, androidx.activity.result.ActivityResultLauncher chooser, int kind) {
        this.kind = kind;
        this.state = state;
        this.next = next;
        this.chooser = chooser;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Access is checked before launching, so without access the chooser never opens
                // and only next runs.
                if (!state.canAccess()) {
                    next.invoke();
                } else {
                    // The null second argument launches without extra options.
                    chooser.launch("video/*", null);
                }
                return Unit.INSTANCE;
            case 1:
                if (!state.canAccess()) {
                    next.invoke();
                } else {
                    chooser.launch("audio/*", null);
                }
                return Unit.INSTANCE;
            default:
                if (!state.canAccess()) {
                    next.invoke();
                } else {
                    chooser.launch("text/plain", null);
                }
                return Unit.INSTANCE;
        }
    }
}
