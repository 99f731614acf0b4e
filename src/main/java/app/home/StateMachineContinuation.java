/*
 * Resuming this continuation stores the resumed value in result, marks suspendState and calls
 * bounceGreetings again with null for every other argument. It passes itself, so the locals kept
 * in the five state fields are reused.
 */
package app.home;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.MutableIntState;

// Continuation that carries the suspended state of GreetingCarouselKt.bounceGreetings.
public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public MutableState flowA;
    public MutableState flowB;
    public MutableState flowC;
    public MutableIntState stateD;
    public MutableIntState stateE;
    public int suspendState;

    public StateMachineContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR with MIN_VALUE sets only bit 31, so a suspendState of 2 becomes 0x80000002.
        this.suspendState |= Integer.MIN_VALUE;
        return GreetingCarouselKt.bounceGreetings(null, null, null, null, null, this);
    }
}
