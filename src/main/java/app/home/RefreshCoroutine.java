/*
 * A coroutine body whose two kinds both call refreshEntitlement on the captured
 * MembershipViewModel. Kind 1 then starts a DataLoader through ec.y_2.s on
 * androidx.lifecycle.a1_2.g(state) and does not wait for it. invoke builds a fresh copy through
 * create, runs invokeSuspend once with Unit and returns Unit. Nothing suspends, so
 * refreshEntitlement has been called before invoke returns.
 */
package app.home;

import app.coroutine.CoroutineSingletons;

import app.membership.DataLoader;
import app.membership.MembershipViewModel;

import app.ui.CoroutineScope;

import functions.Function2;

import kotlin.Unit;

import coroutines.Continuation;

import internal.SuspendLambda;

/**
 * Refreshes the entitlement state; kind 1 also launches a data load in the view model's scope.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final int kind;  // 0 = refresh, 1 = refresh and load data
    public final MembershipViewModel state;

    public RefreshCoroutine(MembershipViewModel state, Continuation completion, int typeId) {
        super(2, completion);
        this.kind = typeId;
        this.state = state;
    }

    /**
     * The obj argument is ignored, and kinds other than 0 are copied as 1.
     */
    @Override
    public Continuation create(Object obj, Continuation completion) {
        switch (kind) {
            case 0:
                return new RefreshCoroutine(state, completion, 0);
            default:
                return new RefreshCoroutine(state, completion, 1);
        }
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                // Kind 0 casts its first argument to Unit and kind 1 casts it to CoroutineScope.
                // Each kind therefore expects a different receiver type, and a mismatch throws
                // ClassCastException.
                RefreshCoroutine coroutine = (RefreshCoroutine) create((Unit) arg1, (Continuation) arg2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) arg1, (Continuation) arg2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MembershipViewModel state = this.state;
        switch (kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.c_2.F(result);
                state.refreshEntitlement();
                return unit;
            }

            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                android.support.v4.media.session.c_2.F(result);
                // refreshEntitlement runs before the launch, so the loader starts only after that
                // call has returned. An exception from it stops the load from starting.
                state.refreshEntitlement();
                ec.y_2.s(androidx.lifecycle.a1_2.g(state), null, new DataLoader(state, null, 0), 3);
                return unit;
            }
        }
    }
}
