/*
 * Turns drag gestures into selection updates through the registry, which must be a HitTestSession.
 * onStart records the adjustment and the start offset and fires the start callback; onDrag adds
 * each drag amount to a running delta and asks the session to move the selection to offset plus
 * delta; onStop and onCancel fire the end callback. Every step reads the layout coordinates from
 * the provider at call time and, in onDrag, also requires the anchor to be selected.
 */
package inline.density;

import app.ui2.ComposeLambda;

import geometry.PointerEvent;

import gestures.DragObserver;

import layout.Coordinates;

import selection.AdjustmentDefaults;
import selection.EndCallback;
import app.dispatch3.HitTestSession;
import selection.SelectionAdjustment;
import selection.SelectionRegistry;
import selection.SelectionState;

public final class ScrollableDragHandler implements DragObserver {
	public final SelectionSourceProvider contentProvider;
	public final SelectionRegistry state;
	public final long anchor;
	/**
	 * The position the selection last moved to; it changes only in onStart and when
	 * updateSelection accepts a new position.
	 */
	public long offset;
	/**
	 * Drag amounts not yet accepted by the session; it grows across onDrag calls until an update
	 * succeeds.
	 */
	public long accumulatedDelta;
	public SelectionAdjustment adjustment;

	public ScrollableDragHandler(SelectionSourceProvider contentProvider, SelectionRegistry state, long anchor) {
		this.contentProvider = contentProvider;
		this.state = state;
		this.anchor = anchor;
		PointerEvent.Companion.getClass();
		this.offset = 0L;
		this.accumulatedDelta = 0L;
		SelectionAdjustment.Companion.getClass();
		this.adjustment = AdjustmentDefaults.DEFAULT;
	}

	@Override
	public final void onStop() {
		long anchor = this.anchor;
		SelectionRegistry registry = this.state;
		// The end callback runs only while this anchor is selected in the registry; otherwise
		// stopping does nothing.
		if (SelectionState.isSelected(registry, anchor)) {
			EndCallback endCallback = ((HitTestSession) registry).endCallback;
			if (endCallback != null) {
				endCallback.invoke();
			}
		}
	}

	@Override
	public final void onDown() {}

	@Override
	public final void onUp() {}

	@Override
	public final void onStart(long downPosition, SelectionAdjustment adjustment) {
		this.adjustment = adjustment;
		Coordinates coordinates = (Coordinates) this.contentProvider.invoke();
		SelectionRegistry registry = this.state;
		if (coordinates != null) {
			// Detached coordinates end the call at once, leaving the offset and the delta as they
			// were.
			if (!coordinates.isAttached()) {
				return;
			}
			SelectionAdjustment current = this.adjustment;
			ComposeLambda startCallback = ((HitTestSession) registry).startCallback;
			if (startCallback != null) {
				startCallback.call(Boolean.TRUE, coordinates, new PointerEvent(downPosition), current);
			}
			// The offset is set only when coordinates exist; with null coordinates no start
			// callback runs and the old offset stays.
			this.offset = downPosition;
		}
		// This check runs even when the coordinates are null, so a selected anchor always starts
		// with an empty delta.
		if (SelectionState.isSelected(registry, this.anchor)) {
			PointerEvent.Companion.getClass();
			this.accumulatedDelta = 0L;
		}
	}

	@Override
	public final void onDrag(long dragAmount) {
		Coordinates coordinates = (Coordinates) this.contentProvider.invoke();
		if (coordinates != null && coordinates.isAttached()) {
			SelectionRegistry registry = this.state;
			if (SelectionState.isSelected(registry, this.anchor)) {
				// Example: offset (10, 10) and a refused drag of (2, 0) leave delta (2, 0); a next
				// drag of (3, 0) makes delta (5, 0) and asks for position (15, 10).
				long total = this.accumulatedDelta = PointerEvent.plus(this.accumulatedDelta, dragAmount);
				long newPosition = PointerEvent.plus(this.offset, total);
				long previous = this.offset;
				SelectionAdjustment current = this.adjustment;
				// The session gets the old offset as the previous position, so it can compare the
				// two when it updates the selection.
				if (((HitTestSession) registry).updateSelection(coordinates, newPosition, previous, current, true)) {
					// On success the new position becomes the base and the delta is cleared; on
					// failure the delta is kept and counted again in the next drag.
					this.offset = newPosition;
					PointerEvent.Companion.getClass();
					this.accumulatedDelta = 0L;
				}
			}
		}
	}

	@Override
	public final void onCancel() {
		long anchor = this.anchor;
		SelectionRegistry registry = this.state;
		if (SelectionState.isSelected(registry, anchor)) {
			EndCallback endCallback = ((HitTestSession) registry).endCallback;
			if (endCallback != null) {
				endCallback.invoke();
			}
		}
	}
}
