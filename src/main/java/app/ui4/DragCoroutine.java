/*
 * Suspend lambda that keeps a PanelController's press interaction in step with press and release.
 * Mode 0 creates an IncrementEvent if none is pending, sends it to the controller's event sink
 * from a launched coroutine, and records it. Mode 1 wraps the recorded press in a DecrementEvent,
 * sends that, and clears the record. create and invoke copy the owner and mode into a fresh
 * instance on each call, so each run starts from a new continuation.
 */
package app.ui4;

import android.support.v4.media.session.c_2;
import app.dispatch.SwitchingSuspendLambda;
import app.ui.CoroutineScope;
import app.ui.CoroutineUtils;
import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.BinaryFunction;
import interaction.DecrementEvent;
import interaction.EventSink;
import interaction.IncrementEvent;
import runtime.Unit;

public final class DragCoroutine extends SuspendLambda implements BinaryFunction {
	public final int mode;
	public final PanelController owner;

	public DragCoroutine(PanelController panelController, Continuation continuation, int mode) {
		super(2, continuation);
		this.mode = mode;
		this.owner = panelController;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// Every mode other than 0 becomes mode 1, so the lambda has exactly two behaviours.
		switch(this.mode) {
			case 0: {
				return new DragCoroutine(this.owner, continuation, 0);
			}
			default: {
				return new DragCoroutine(this.owner, continuation, 1);
			}
		}
	}

	@Override
	public Object invoke(Object scope, Object completion) {
		int currentMode = this.mode;
		CoroutineScope coroutineScope = (CoroutineScope)scope;
		Continuation continuation = (Continuation)completion;
		switch(currentMode) {
			case 0: {
				return ((DragCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
			}
			default: {
				return ((DragCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		int currentMode = this.mode;
		Unit unit = Unit.INSTANCE;
		PanelController panelController = this.owner;
		switch(currentMode) {
			case 0: {
				c_2.F(result);
				// A second press while one is pending is ignored, so at most one IncrementEvent is
				// outstanding.
				if(panelController.pressInteraction == null) {
					IncrementEvent press = new IncrementEvent();
					EventSink eventSink = panelController.interactionSource;
					if(eventSink != null) {
						CoroutineUtils.launch(panelController.getCoroutineScope(), null, new SwitchingSuspendLambda(eventSink, press, null, 23), 3);
					}
					// Recorded even when there is no sink and before the launched send runs, so a
					// following release always finds a press to pair with.
					panelController.pressInteraction = press;
				}
				return unit;
			}
			default: {
				c_2.F(result);
				IncrementEvent press = panelController.pressInteraction;
				if(press != null) {
					DecrementEvent release = new DecrementEvent(press);
					EventSink eventSink = panelController.interactionSource;
					if(eventSink != null) {
						CoroutineUtils.launch(panelController.getCoroutineScope(), null, new SwitchingSuspendLambda(eventSink, release, null, 24), 3);
					}
					// Cleared right after the release is launched, so a repeated release does
					// nothing.
					panelController.pressInteraction = null;
				}
				return unit;
			}
		}
	}
}
