/*
 * Zero-argument callback whose index picks one of three MagnifierNode actions. Index 0 reruns
 * updatePosition, 1 wraps the current magnifier position, and any other index wraps the root
 * position of the stored coordinates.
 */
package app.ui4;

import functions.Function0;
import geometry.PointerEvent;
import layout.CoordinateUtils;
import layout.Coordinates;
import runtime.Unit;

public final class SelectionLambda implements Function0 {
	public final int index;
	public final MagnifierNode owner;

	public SelectionLambda(MagnifierNode owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch(this.index) {
			case 0: {
				this.owner.updatePosition();
				return Unit.INSTANCE;
			}
			case 1: {
				return new PointerEvent(this.owner.currentPosition);
			}
			default: {
				// Stays null until onPositioned has stored coordinates.
				Coordinates coordinates = (Coordinates)this.owner.centerState.getValue();
				// 0x7FC000007FC00000L marks an unspecified position
				return new PointerEvent((coordinates == null ? 0x7FC000007FC00000L : CoordinateUtils.rootPosition(coordinates)));
			}
		}
	}
}
