/*
 * Holds a static LocalValue and adds a position-provider element to a modifier chain only when a
 * provider is given.
 */
package app.ui4;

import handlers.IndexedSupplier;
import interaction.SourceHandle;
import modifier.Modifier;
import state.LocalValue;

public abstract class MagnifierModifierUtil {

	public static final LocalValue EMPTY_SPEC;

	static {
		EMPTY_SPEC = new LocalValue(new IndexedSupplier(15));
	}

	public static final Modifier applyPositionProvider(Modifier modifier, SourceHandle sourceHandle, PositionProvider positionProvider) {
		// A null provider returns the modifier itself, adding no element.
		return positionProvider == null ? modifier : modifier.then(new PositionProviderElement(sourceHandle, positionProvider));
	}
}
