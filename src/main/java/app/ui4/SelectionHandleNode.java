/*
 * Modifier node that draws its content and then a tinted overlay rectangle over its whole size.
 * onAttach launches a coroutine task for the node.
 */
package app.ui4;

import app.compose.lambda.CoroutineTask;
import app.ui.CoroutineUtils;
import drawing.DrawScope;
import graphics.ColorValue;
import interaction.SourceHandle;
import modifier.ModifierNodeBase;
import node.DrawContext;
import node.DrawNode;

public final class SelectionHandleNode extends ModifierNodeBase implements DrawNode {
	public final SourceHandle handleSource;
	public boolean drawHandleA;
	public boolean drawHandleB;
	public boolean visible;

	public SelectionHandleNode(SourceHandle handleSource) {
		this.handleSource = handleSource;
	}

	@Override
	public final void onAttach() {
		CoroutineUtils.launch(this.getCoroutineScope(), null, new CoroutineTask(this, null, 8), 3);
	}

	@Override
	public final void draw(DrawContext drawContext) {
		drawContext.drawContent();
		DrawScope drawScope = drawContext.drawScope;
		// drawHandleA takes priority, drawing at alpha 0.3 and returning. Otherwise drawHandleB or
		// visible draws a lighter 0.1 overlay; with all three false, only the content is drawn.
		if(this.drawHandleA) {
			DrawScope.drawRect(drawContext, ColorValue.withAlpha(0.3f, ColorValue.BASE_COLOR), 0L, drawScope.getSize(), 0.0f, 122);
			return;
		}
		if(this.drawHandleB || this.visible) {
			DrawScope.drawRect(drawContext, ColorValue.withAlpha(0.1f, ColorValue.BASE_COLOR), 0L, drawScope.getSize(), 0.0f, 122);
		}
	}
}
