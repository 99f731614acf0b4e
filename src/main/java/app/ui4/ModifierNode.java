/*
 * Delegating node with one public, mutable delegate reference.
 */
package app.ui4;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

public final class ModifierNode extends DelegatingNode {
	public DelegatableNode nodeDelegate;
}
