/*
 * Text node that adds selection support on top of a StaticTextNode delegate. Measuring, intrinsic
 * sizes and drawing are forwarded unchanged to the delegate, which also receives the same
 * selection controller. On placement it stores the new coordinates in the controller's state,
 * marks the registry's session stale and reports the controller's selectable id to the registered
 * position callback.
 */
package inline.density;

import font.FontFamilyResolver;

import functions.UnaryFunction;

import java.util.List;

import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;

import node.DelegatingNode;
import node.DrawingNode;
import node.DrawingScope;
import node.IntrinsicScope;
import node.MeasuringNode;
import node.NodeCoordinates;
import node.PlacementNode;

import app.dispatch3.HitTestSession;
import selection.PositionCallback;
import selection.SelectionRegistry;

import app.auth.ui.TextStyle;
import app.auth.ui.TrackId;

public final class SelectionCapableStaticTextModifier extends DelegatingNode
		implements MeasuringNode, DrawingNode, PlacementNode {
	public SelectionController selectionController;
	public final StaticTextNode delegate;

	public SelectionCapableStaticTextModifier(TrackId text, TextStyle style, FontFamilyResolver fontFamilyResolver, UnaryFunction onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, List placeholders, UnaryFunction onPlaceholderLayout, SelectionController selectionController) {
		super();
		this.selectionController = selectionController;
		// The delegate is built and added before the null check below, so the check runs after the
		// delegate has already been added.
		StaticTextNode textNode = new StaticTextNode(text, style, fontFamilyResolver, onTextLayout, overflow, softWrap, maxLines, minLines, placeholders, onPlaceholderLayout, selectionController, null);
		this.addDelegate(textNode);
		this.delegate = textNode;
		// A missing controller is rejected with the error built by ComposeHelpers.stateError,
		// thrown from the constructor.
		if (this.selectionController == null) {
			throw ComposeHelpers.stateError("Do not use SelectionCapableStaticTextModifier unless selectionController != null");
		}
	}

	@Override
	public final int minIntrinsicHeight(IntrinsicScope scope, Measurable measurable, int width) {
		return this.delegate.minIntrinsicHeight(scope, measurable, width);
	}

	@Override
	public final boolean autoInvalidates() {
		return false;
	}

	@Override
	public final int maxIntrinsicHeight(IntrinsicScope scope, Measurable measurable, int width) {
		return this.delegate.maxIntrinsicHeight(scope, measurable, width);
	}

	@Override
	public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
		return this.delegate.measure(scope, measurable, constraints);
	}

	@Override
	public final int minIntrinsicWidth(IntrinsicScope scope, Measurable measurable, int height) {
		return this.delegate.minIntrinsicWidth(scope, measurable, height);
	}

	@Override
	public final int maxIntrinsicWidth(IntrinsicScope scope, Measurable measurable, int height) {
		return this.delegate.maxIntrinsicWidth(scope, measurable, height);
	}

	@Override
	public final void draw(DrawingScope scope) {
		this.delegate.draw(scope);
	}

	@Override
	public final void onPlaced(NodeCoordinates coordinates) {
		SelectionController controller = this.selectionController;
		if (controller != null) {
			// Mask 2 replaces the coordinates with the placed ones and keeps the current layout
			// result, so the null passed here is never stored.
			controller.state = SelectableStateHolder.copy(controller.state, coordinates, null, 2);
			SelectionRegistry registry = controller.registry;
			long selectableId = controller.selectableId;

			HitTestSession session = (HitTestSession) registry;
			// The stale flag is set before the callback runs, so the callback sees a stale
			// session.
			session.stale = true;
			PositionCallback callback = session.positionCallback;
			if (callback != null) {
				callback.invoke(selectableId);
			}
		}
	}
}
