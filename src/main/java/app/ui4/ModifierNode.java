package app.ui4;

import node.DelegatingNode;
import node.NodeHandle;

/**
 * Keeps its single delegate handle in nodeDelegate.
 */
public final class ModifierNode extends DelegatingNode {
	public NodeHandle nodeDelegate;
}
