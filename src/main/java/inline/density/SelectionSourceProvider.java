/*
 * Reads a field of its controller's current state each time it is invoked: kind 1 returns the
 * layout result, while kind 0 and any other kind return the coordinates.
 */
package inline.density;

import functions.Function0;

public final class SelectionSourceProvider implements Function0 {
	public final int kind;
	public final SelectionController owner;

	public SelectionSourceProvider(SelectionController owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		// The state is read at call time, so the result reflects the controller's latest copy and
		// not the state at construction.
		switch (this.kind) {
			case 0:
				return this.owner.state.coordinates;
			case 1:
				return this.owner.state.layoutInput;
			default:
				return this.owner.state.coordinates;
		}
	}
}
