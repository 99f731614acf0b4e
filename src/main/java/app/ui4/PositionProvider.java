/*
 * Interface resolving a source handle to a node handle; it redeclares hashCode.
 */
package app.ui4;

import interaction.SourceHandle;
import node.NodeHandle;

public interface PositionProvider {
	NodeHandle providePosition(SourceHandle source);

	@Override
	int hashCode();
}
