/*
 * Suspend lambda with five variants chosen by kind, none of which ever returns
 * COROUTINE_SUSPENDED. invoke casts the receiver to the variant's type, builds a fresh instance of
 * the same kind through create, and runs invokeSuspend on it with Unit. Each variant hands the
 * result to c_2.F; kind 2 then returns the calling thread's Choreographer, and the rest return
 * Unit. BackPredictiveHandler uses kind 0 as its default callback.
 */
package app.backhandler;

import android.support.v4.media.session.c_2;
import android.view.Choreographer;

import app.ui.CoroutineScope;

import flow.FlowAction;
import flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import markers.ScopeMarker;

public final class DefaultSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Kinds 1 to 4 have their own branches; any other value acts as kind 0, and create turns it
     * into 0.
     */
    public final int kind;

    /**
     * Every create passes arity 2.
     */
    public DefaultSuspendLambda(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * Ignores value and carries the continuation into a new instance, so each invoke runs on a
     * fresh object.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            default:
                return new DefaultSuspendLambda(2, continuation, 0);
            case 1:
                return new DefaultSuspendLambda(2, continuation, 1);
            case 2:
                return new DefaultSuspendLambda(2, continuation, 2);
            case 3:
                return new DefaultSuspendLambda(2, continuation, 3);
            case 4:
                return new DefaultSuspendLambda(2, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (this.kind) {
            case 1:
                // A receiver of another type throws ClassCastException.
                DefaultSuspendLambda create = (DefaultSuspendLambda) create((FlowAction) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // The invokeSuspend result is dropped and Unit is returned.
                create.invokeSuspend(unit);
                return unit;
            case 2:
                // Only kind 2 passes the invokeSuspend value back, so invoke yields a
                // Choreographer.
                return ((DefaultSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                DefaultSuspendLambda create2 = (DefaultSuspendLambda) create((String) receiver, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
            case 4:
                DefaultSuspendLambda create3 = (DefaultSuspendLambda) create((ScopeMarker) receiver, (Continuation) continuation);
                Unit unit3 = Unit.INSTANCE;
                create3.invokeSuspend(unit3);
                return unit3;
            default:
                DefaultSuspendLambda create4 = (DefaultSuspendLambda) create((FlowCollector) receiver, (Continuation) continuation);
                Unit unit4 = Unit.INSTANCE;
                create4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Every branch passes the resume result through c_2.F before returning.
                c_2.F(result);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c_2.F(result);
                // Choreographer.getInstance returns the calling thread's instance and throws
                // IllegalStateException on a thread without a Looper.
                return Choreographer.getInstance();
            case 3:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c_2.F(result);
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c_2.F(result);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c_2.F(result);
                return unit;
        }
    }
}
