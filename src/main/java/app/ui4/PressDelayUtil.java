/*
 * Reads the system tap timeout once at class load, and checks whether any ancestor ViewGroup
 * delays its children's pressed state.
 */
package app.ui4;

import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNode_androidKt;

public abstract class PressDelayUtil {

	public static final long TAP_TIMEOUT = (long)ViewConfiguration.getTapTimeout();

	public static final boolean hasDelayedPressedParent(DelegatableNode panelController) {
		// Returns true at the first ancestor that delays. The walk stops at null or at the first
		// parent that is not a ViewGroup.
		for(Object parent = DelegatableNode_androidKt.requireView(panelController).getParent(); parent != null && (parent instanceof ViewGroup); parent = ((ViewGroup)parent).getParent()) {
			if(((ViewGroup)parent).shouldDelayChildPressedState()) {
				return true;
			}
		}
		return false;
	}
}
