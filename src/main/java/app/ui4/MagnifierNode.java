/*
 * Modifier node that shows a magnifier, created from a platform style, over an anchor view and
 * keeps it following a source position. onAttach registers a reads-observer callback that runs
 * updatePosition, creates an update channel and launches a task; each draw offers Unit to that
 * channel. Layout placement stores the node's coordinates, and getCurrentPosition derives a root
 * position from them. updatePosition adds the source offset to that position, creates the
 * magnifier on first use, moves it and reports size changes through onUpdate. onDetach dismisses
 * the magnifier and drops it.
 */
package app.ui4;

import android.view.View;

import app.compose.lambda.CoroutineTask;
import app.ui.CoroutineScope;
import app.ui.CoroutineStart;
import app.ui.CoroutineUtils;
import channels.FlowProducer;
import channels.Sink;
import factories.ChannelFactory;
import functions.UnaryFunction;
import geometry.PointerEvent;
import modifier.ModifierNodeBase;
import node.DrawContext;
import node.DrawNode;
import node.ObserverNode;
import node.PlacedCoordinates;
import node.PositionAwareNode;
import node.SemanticsNode;
import node.UiRefresher;
import runtime.Unit;
import semantics.SemanticsReceiver;
import state.AnimationState;
import state.ComposerUtils;
import state.MutationPolicies;
import state.StateValue;
import ui.density.DensityScale;
import ui.density.PixelSize;
import ui.density.ScaledSize;

public final class MagnifierNode extends ModifierNodeBase implements SemanticsNode, DrawNode, ObserverNode, PositionAwareNode {
	public View anchorView;
	public final AnimationState centerState;
	public DensityScale density;
	/**
	 * Position last handed to the magnifier, or the unspecified marker when none is shown.
	 */
	public long currentPosition;
	public MagnifierHandle magnifierHandle;
	public PixelSize lastSize;
	public UnaryFunction onUpdate;
	public UnaryFunction sourcePosition;
	public StateValue positionState;
	/**
	 * Factory for magnifier handles; attachMagnifier calls its create with the anchor view and
	 * density.
	 */
	public SavedProgress platformStyle;
	public FlowProducer updateChannel;

	public MagnifierNode(UnaryFunction sourcePosition, UnaryFunction onUpdate, SavedProgress platformStyle) {
		this.sourcePosition = sourcePosition;
		this.onUpdate = onUpdate;
		this.platformStyle = platformStyle;
		this.centerState = new AnimationState(null, MutationPolicies.STANDARD);
		// 0x7FC000007FC00000L marks an unspecified position
		this.currentPosition = 0x7FC000007FC00000L;
	}

	@Override
	public final void onAttach() {
		// Observed reads are registered through SelectionLambda index 0, which runs
		// updatePosition.
		this.onObservedReadsChanged();
		this.updateChannel = ChannelFactory.create(0, 7, null);
		CoroutineScope coroutineScope = this.getCoroutineScope();
		CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
		CoroutineUtils.launch(coroutineScope, null, new CoroutineTask(this, null, 10), 1);
	}

	@Override
	public final void onDetach() {
		MagnifierHandle handle = this.magnifierHandle;
		if(handle != null) {
			((ResultCallback)handle).dismiss();
		}
		this.magnifierHandle = null;
	}

	public final long getCurrentPosition() {
		if(this.positionState == null) {
			this.positionState = ComposerUtils.deriveState(new SelectionLambda(this, 2));
		}
		StateValue state = this.positionState;
		// The state is built once on first use and then reused. The unspecified marker is returned
		// only when no state exists.
		return state == null ? 0x7FC000007FC00000L : ((PointerEvent)state.getValue()).packedValue;
	}

	/**
	 * Any previous magnifier is dismissed first, so only one is live. The view and density are
	 * resolved from the node once and cached for later calls.
	 */
	public final void attachMagnifier() {
		MagnifierHandle handle = this.magnifierHandle;
		if(handle != null) {
			((ResultCallback)handle).dismiss();
		}
		View view = this.anchorView;
		if(view == null) {
			view = UiRefresher.requireView(this);
		}
		this.anchorView = view;
		DensityScale densityScale = this.density;
		if(densityScale == null) {
			densityScale = UiRefresher.requireLayoutNode(this).density;
		}
		this.density = densityScale;
		this.magnifierHandle = this.platformStyle.create(view, densityScale);
		this.notifySizeChanged();
	}

	@Override
	public final void applySemantics(SemanticsReceiver receiver) {
		receiver.set(MagnifierUtil.MAGNIFIER_POSITION_KEY, new SelectionLambda(this, 1));
	}

	@Override
	public final void onObservedReadsChanged() {
		UiRefresher.observeReads(this, new SelectionLambda(this, 0));
	}

	public final void notifySizeChanged() {
		MagnifierHandle handle = this.magnifierHandle;
		if(handle != null) {
			DensityScale densityScale = this.density;
			if(densityScale != null) {
				ResultCallback callback = (ResultCallback)handle;
				long size = callback.getSize();
				PixelSize previousSize = this.lastSize;
				// Fires onUpdate on the first call, because lastSize is still null, and after that
				// only when the packed size changes.
				if(previousSize == null || size != previousSize.packedValue) {
					this.onUpdate.invoke(new ScaledSize(densityScale.toScaledSize(android.support.v4.media.session.c_2.G(callback.getSize()))));
					this.lastSize = new PixelSize(callback.getSize());
				}
			}
		}
	}

	@Override
	public final void draw(DrawContext drawContext) {
		// Content is drawn first, then the offer signals the update channel once per drawn frame.
		drawContext.drawContent();
		Sink sink = this.updateChannel;
		if(sink != null) {
			sink.offer(Unit.INSTANCE);
		}
	}

	@Override
	public final void onPositioned(PlacedCoordinates coordinates) {
		this.centerState.setValue(coordinates);
	}

	public final void updatePosition() {
		DensityScale densityScale = this.density;
		if(densityScale == null) {
			densityScale = UiRefresher.requireLayoutNode(this).density;
			this.density = densityScale;
		}
		long source = ((PointerEvent)this.sourcePosition.invoke(densityScale)).packedValue;
		// Masking with 0x7FFFFFFF7FFFFFFF clears the sign bit of each 32-bit half, so the marker
		// matches whatever its sign. The magnifier is shown only when both the source offset and
		// the node's root position are specified.
		if((source & 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L && (0x7FFFFFFF7FFFFFFFL & this.getCurrentPosition()) != 0x7FC000007FC00000L) {
			// Combines the root position and the source offset with PointerEvent.add.
			this.currentPosition = PointerEvent.add(this.getCurrentPosition(), source);
			if(this.magnifierHandle == null) {
				this.attachMagnifier();
			}
			MagnifierHandle activeHandle = this.magnifierHandle;
			if(activeHandle != null) {
				activeHandle.update(this.currentPosition, 0x7FC000007FC00000L);
			}
			this.notifySizeChanged();
			return;
		}
		// Runs when either position is unspecified: the position resets to the marker and any
		// shown magnifier is dismissed.
		this.currentPosition = 0x7FC000007FC00000L;
		MagnifierHandle staleHandle = this.magnifierHandle;
		if(staleHandle != null) {
			((ResultCallback)staleHandle).dismiss();
		}
	}
}
