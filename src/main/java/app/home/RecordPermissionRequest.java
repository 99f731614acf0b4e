/*
 * Two unrelated actions share one class, and the constructor called decides the kind and what the
 * Object fields hold. In kind 0 the checks run in order: without access only next runs; with
 * access but permissionState false, the RECORD_AUDIO permission is requested through chooser.a;
 * with both, granted is set to true directly. Kind 1 sets permissionState to true and starts
 * background work through ec.y_2.s with an o0_2 built from the route name, the context and both
 * states.
 */
package app.home;

import android.content.Context;

import app.membership.MembershipViewModel;

import app.ui.CoroutineScope;

import functions.Function0;

import kotlin.Unit;

import runtime.MutableState;

/**
 * Kind 0 gates the record-audio permission request behind access; kind 1 sets the state and launches a coroutine.
 */
public final class RecordPermissionRequest implements Function0 {
    public final int kind;  // 0 = permission gate, 1 = launch coroutine
    /**
     * model, name and context hold a CoroutineScope, a route String and a Context in kind 1, but a
     * MembershipViewModel, a Function0 and a d.o_2 in kind 0. The casts in invoke rely on this
     * pairing.
     */
    public final Object model;
    public final MutableState permissionState;
    public final Object name;
    public final Object context;
    public final MutableState granted;

    public RecordPermissionRequest(Context context, CoroutineScope model, String routeName, MutableState permissionState, MutableState granted) {
        this.kind = 1;
        this.model = model;
        this.permissionState = permissionState;
        this.name = routeName;
        this.context = context;
        this.granted = granted;
    }

    public RecordPermissionRequest(MembershipViewModel model, Function0 next, d.o_2 chooser, MutableState permissionState, MutableState granted) {
        this.kind = 0;
        this.model = model;
        this.name = next;
        this.context = chooser;
        this.permissionState = permissionState;
        this.granted = granted;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                MembershipViewModel state = (MembershipViewModel) model;
                Function0 next = (Function0) name;
                d.o_2 chooser = (d.o_2) context;
                if (!state.canAccess()) {
                    next.invoke();
                } else if (!((Boolean) permissionState.getValue()).booleanValue()) {
                    chooser.a("android.permission.RECORD_AUDIO", null);
                } else {
                    granted.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope scope = (CoroutineScope) model;
                String routeName = (String) name;
                Context context = (Context) this.context;
                permissionState.setValue(Boolean.TRUE);
                ec.y_2.s(scope, null, new androidx.lifecycle.o0_2(routeName, context, permissionState, granted, null, 19), 3);
                return Unit.INSTANCE;
        }
    }
}
