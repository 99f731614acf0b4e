/*
 * A single shared collector that casts each emitted value to a back event, which throws if the
 * value is of another type, and returns Unit.
 */
package app.recording;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.activity.BackEventCompat;

import kotlin.coroutines.Continuation;

/**
 * Ignores every back event it receives.
 */
public final class DoNothingAction implements FlowCollector {
    public static final DoNothingAction instance = new DoNothingAction();

    @Override
    public final Object emit(Object params, Continuation continuation) {
        BackEventCompat event = (BackEventCompat) params;
        return Unit.INSTANCE;
    }
}
