package app.home;

import coroutines.Continuation;

import internal.ContinuationImpl;

import runtime.MutableState;

import y0.f1_2;

// Continuation that carries the suspended state of HomeScreenKt.runGreetingCycle.
public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public MutableState flowA;
    public MutableState flowB;
    public MutableState flowC;
    public f1_2 stateD;
    public f1_2 stateE;
    public int suspendState;

    public StateMachineContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit while keeping the lower bits. Only this object carries state into the
        // call, since every other argument is null.
        this.suspendState |= Integer.MIN_VALUE;
        return HomeScreenKt.runGreetingCycle(null, null, null, null, null, this);
    }
}
