package inline.density;

import layout.Coordinates;

import node.NodeCoordinates;

import app.auth.ui.TextLayoutInput;

public final class SelectableStateHolder {
	public static final SelectableStateHolderCompanion Companion = new SelectableStateHolderCompanion();
	/**
	 * Both fields are null.
	 */
	public static final SelectableStateHolder EMPTY = new SelectableStateHolder(null, null);
	public final Coordinates coordinates;
	public final TextLayoutInput layoutInput;

	/**
	 * Layout input comes first in the arguments, and coordinates come second.
	 */
	public SelectableStateHolder(TextLayoutInput layoutInput, Coordinates coordinates) {
		this.coordinates = coordinates;
		this.layoutInput = layoutInput;
	}

	/** Bit 1 of mask keeps the holder's coordinates, bit 2 keeps its layout input. */
	public static SelectableStateHolder copy(SelectableStateHolder holder, NodeCoordinates coordinates, TextLayoutInput layoutInput, int mask) {
		// A clear bit takes the argument even when it is null. Mask 2 keeps the stored layout
		// input and replaces the coordinates.
		Coordinates newCoordinates = (mask & 1) != 0 ? holder.coordinates : coordinates;
		TextLayoutInput newLayoutInput = (mask & 2) != 0 ? holder.layoutInput : layoutInput;
		return new SelectableStateHolder(newLayoutInput, newCoordinates);
	}
}
