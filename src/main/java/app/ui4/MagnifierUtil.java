/*
 * Creates a magnifier modifier only on API 28 or later; on older versions it returns the given
 * companion unchanged.
 */
package app.ui4;

import android.os.Build;
import functions.UnaryFunction;
import modifier.Modifier;
import modifier.ModifierCompanion;
import semantics.SemanticsKey;

public abstract class MagnifierUtil {

	/**
	 * Semantics key under which MagnifierNode publishes its current position.
	 */
	public static final SemanticsKey MAGNIFIER_POSITION_KEY = new SemanticsKey("MagnifierPositionInRoot");

	public static boolean isPlatformSupported() {
		return Build.VERSION.SDK_INT >= 28;
	}

	public static Modifier createMagnifier(ModifierCompanion modifierCompanion, UnaryFunction source, UnaryFunction onUpdate, SavedProgress platformStyle) {
		if(isPlatformSupported()) {
			return new MagnifierElement(source, onUpdate, platformStyle);
		}
		return modifierCompanion;
	}
}
