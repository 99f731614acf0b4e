package app.recording;

import base.Unit;

import flow.FlowAction;

import activity.BackEventCompat;

import coroutines.Continuation;

/**
 * Ignores every back event it receives.
 */
public final class DoNothingAction implements FlowAction {
    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    public static final DoNothingAction instance = new DoNothingAction();

    @Override
    public final Object perform(Object params, Continuation continuation) {
        BackEventCompat event = (BackEventCompat) params;
        return Unit.INSTANCE;
    }
}
