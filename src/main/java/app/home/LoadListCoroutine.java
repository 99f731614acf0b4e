/*
 * A coroutine body with two kinds that share one MutableState. invoke never runs the receiving
 * instance itself: it builds a fresh copy through create with the supplied continuation, runs
 * invokeSuspend on it once with Unit, and returns Unit whatever invokeSuspend returned. Neither
 * branch of invokeSuspend suspends, so the whole body finishes inside that single call.
 */
package app.home;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

public final class LoadListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;  // 0 = reads the greeting list and the state value, 1 = does nothing
    public final MutableState stateValue;

    /**
     * The 2 given to the super constructor is the arity, matching the two arguments invoke takes.
     */
    public LoadListCoroutine(MutableState stateValue, Continuation completion, int typeId) {
        super(2, completion);
        this.kind = typeId;
        this.stateValue = stateValue;
    }

    /**
     * The obj argument is ignored. The copy keeps stateValue, and any kind other than 0 becomes 1,
     * so a kind of 5 would come back as 1.
     */
    public Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new LoadListCoroutine(this.stateValue, continuation, 0);
            default:
                return new LoadListCoroutine(this.stateValue, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) arg1;
        Continuation continuation = (Continuation) arg2;
        switch (kind) {
            case 0: {
                LoadListCoroutine coroutine = (LoadListCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadListCoroutine coroutine = (LoadListCoroutine) create(coroutineScope, continuation);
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
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // In both kinds, result passes through throwOnFailure first. Kind 1 does nothing else.
                kotlin.ResultKt.throwOnFailure(result);
                // getGreetings is called in kind 0 only, after the result check, so a failed
                // result stops before it is reached.
                List list = GreetingCarouselKt.getGreetings();
                // The cast requires the state to hold a String or null; any other value type
                // throws ClassCastException here.
                String str2 = (String) this.stateValue.getValue();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
