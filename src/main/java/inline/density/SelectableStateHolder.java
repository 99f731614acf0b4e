/*
 * Holds the layout coordinates and the text layout result that a SelectionController shares with
 * its readers, as one pair that is never changed in place. Updates go through copy, which builds a
 * new holder that keeps or replaces each field according to a bit mask.
 */
package inline.density;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.node.NodeCoordinator;

import androidx.compose.ui.text.TextLayoutResult;

public final class SelectableStateHolder {
	public static final androidx.compose.foundation.text.modifiers.StaticTextSelectionParams.Companion Companion = androidx.compose.foundation.text.modifiers.StaticTextSelectionParams.Companion;
	/**
	 * Shared starting value with both fields null, so readers must handle null coordinates and
	 * null layout input.
	 */
	public static final SelectableStateHolder EMPTY = new SelectableStateHolder(null, null);
	public final LayoutCoordinates coordinates;
	public final TextLayoutResult layoutInput;

	/**
	 * The layout result comes first in the parameter list and coordinates second, unlike the field
	 * order.
	 */
	public SelectableStateHolder(TextLayoutResult layoutInput, LayoutCoordinates coordinates) {
		this.coordinates = coordinates;
		this.layoutInput = layoutInput;
	}

	/** Bit 1 of mask keeps the holder's coordinates, bit 2 keeps its layout input. */
	public static SelectableStateHolder copy(SelectableStateHolder holder, NodeCoordinator coordinates, TextLayoutResult layoutInput, int mask) {
		// Example: mask 2 takes the coordinates argument and keeps the holder's layout input; mask
		// 0 takes both arguments.
		LayoutCoordinates newCoordinates = (mask & 1) != 0 ? holder.coordinates : coordinates;
		TextLayoutResult newLayoutInput = (mask & 2) != 0 ? holder.layoutInput : layoutInput;
		return new SelectableStateHolder(newLayoutInput, newCoordinates);
	}
}
