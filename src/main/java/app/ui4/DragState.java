/*
 * Scroll state that passes scroll and raw-delta calls to a ScrollDelegate and reads
 * scroll-direction availability from two state values. It holds counter states for the raw value,
 * offset, velocity and a limit, plus an event sink. A shared DEFAULT_SPRING dispatcher is built
 * once when the class loads.
 */
package app.ui4;

import app.auth.ResourceContentLambda;
import app.coroutine.CoroutineSingletons;
import app.dispatch.SwitchLambda;
import app.media.loader.Dispatcher;
import app.ui4.ContinuationImpl;
import functions.BinaryFunction;
import generators.ListIdGenerator;
import interaction.EventSink;
import runtime.Unit;
import scroll.ScrollDelegate;
import scroll.Scrollable;
import state.ComposerUtils;
import state.CounterState;
import state.StateValue;

public final class DragState implements Scrollable {
	public final StateValue canScrollBackward;
	public final StateValue canScrollForward;
	public float scale;
	public final CounterState limit;
	public final CounterState offset;
	public final CounterState rawValue;
	public final ScrollDelegate dragDelegate;
	public final CounterState velocity;
	public final EventSink flingBehavior;
	public static final DragStateCompanion Companion;
	public static final Dispatcher DEFAULT_SPRING;

	public DragState(int initialValue) {
		// Only rawValue takes the caller's value. Offset and velocity start at 0 and limit starts
		// at Integer.MAX_VALUE.
		this.rawValue = new CounterState(initialValue);
		this.offset = new CounterState(0);
		this.velocity = new CounterState(0);
		this.flingBehavior = new EventSink();
		this.limit = new CounterState(0x7FFFFFFF);
		ScrollDelegate scrollDelegate = new ScrollDelegate(new SwitchLambda(29, this));
		this.dragDelegate = scrollDelegate;
		// canScrollForward and canScrollBackward cast these values to Boolean, so the readers must
		// produce Boolean values.
		this.canScrollForward = ComposerUtils.deriveState(new VideoReader(this, 0));
		this.canScrollBackward = ComposerUtils.deriveState(new VideoReader(this, 1));
	}

	@Override
	public Object scroll(KeyMatch keyMatch, BinaryFunction block, ContinuationImpl continuation) {
		Object result = this.dragDelegate.scroll(keyMatch, block, continuation);
		// If the delegate suspends, its suspension marker is passed up so the caller suspends too.
		// Any other result is replaced by Unit.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}

	@Override
	public boolean isScrollInProgress() {
		return this.dragDelegate.isScrollInProgress();
	}

	@Override
	public boolean canScrollBackward() {
		return (Boolean)this.canScrollBackward.getValue();
	}

	@Override
	public boolean canScrollForward() {
		return (Boolean)this.canScrollForward.getValue();
	}

	@Override
	public float dispatchRawDelta(float delta) {
		return this.dragDelegate.dispatchRawDelta(delta);
	}

	static {
		Companion = new DragStateCompanion();
		ResourceContentLambda resourceContentLambda = new ResourceContentLambda(11);
		ListIdGenerator listIdGenerator = new ListIdGenerator(27);
		DEFAULT_SPRING = new Dispatcher(resourceContentLambda, 15, listIdGenerator);
	}
}
