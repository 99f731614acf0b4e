/*
 * Bundles unrelated callbacks into one Function1 whose body is picked by kind: registering a
 * result launcher, drawing a text cursor, configuring a selection manager, recording navigation
 * entries, feeding drag samples and launching a material detail refresh. Each body casts the five
 * captured fields and the input to the types it expects, so captures must be supplied in the slots
 * that body reads. Kinds 1 to 3 and the fallback return Unit, kind 0 returns a dispose callback
 * and kind 4 returns whether a drag sample was available.
 */
package app.backhandler

import activity.ResultForwarder
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.auth.AuthFieldCallback
import app.practice.PracticeRepository
import app.practice.RefreshMaterialDetail
import app.recording.ContextCallback
import backstack.StackEntry
import club.dorvevex.linva.data.model.MaterialDetail
import common.VelocityPair
import contract.ResultContract
import geometry.Bounds
import gesture.AxisMapper
import gesture.DragSession
import gesture.Floats
import gesture.Sample
import graphics.PaintBrush
import input.FieldTransformation
import input.FieldValue
import input.OffsetTranslator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import navigation.NavigationController
import nodes.CompositionLocalReads
import nodes.NodeDrawScope
import platform.PlatformLocals
import platform.Toolbar
import result.ResultRegistry
import runtime.StateValue
import text.CursorMetrics
import text.FieldState
import text.TextController
import textfield.CursorBlink
import textfield.NodeHolder
import textfield.SelectionManager
import velocity.AxisTracker

/** Several lambdas with captured values in one class; [kind] selects the body that runs. */
class SwitchLambda(
    val firstArg: Any?,   // captured var 1
    val secondArg: Any?, // captured var 2
    val thirdArg: Any?, // captured var 3
    val fourthArg: Any?, // captured var 4
    val fifthArg: Any?,  // captured var 5
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the fallback body (kind 5), storing third in thirdArg, context in fourthArg and fifth
     * in fifthArg, which is the layout the fallback reads when it builds the field callback from
     * (fifth, third) and launches the refresh in the repository's view model scope.
     */
    constructor(
        repository: PracticeRepository,
        detail: MaterialDetail,
        fifth: StateValue,
        third: StateValue,
        context: Context,
    ) : this(repository, detail, third, context, fifth, 5)

    override fun invoke(input: Any?): Any? = when(kind) {
        // Registers the contract under key with results forwarded to state, and stores the
        // launcher in holder before returning a DisposeLambda over that same holder.
        0 -> { val holder = firstArg as LauncherHolder; val registry = secondArg as ResultRegistry; val key = thirdArg as String; val contract = fourthArg as ResultContract; val state = fifthArg as StateValue; holder.launcher = registry.register(key, contract, ResultForwarder(1, state)); DisposeLambda(0, holder) }
        // Draws content first so the caret sits on top, and draws the caret only while blink alpha
        // is nonzero. It uses the selection start from the upper 32 bits, a width floored to whole
        // pixels but at least 1, and a center clamped to [half, canvas width − half], where half
        // wins if the canvas is too narrow. Odd widths snap to a pixel center (width 3, left 10.2:
        // center 11.7, x 11.5); even widths round. Paint fields are written only when they differ.
        1 -> { val blink = firstArg as CursorBlink; val offsets = secondArg as OffsetTranslator; val value = thirdArg as FieldValue; val fieldState = fourthArg as FieldState; val brush = fifthArg as PaintBrush; val scope = input as NodeDrawScope; scope.drawContent(); val canvasScope = scope.canvasScope; val alpha = blink.alphaState.floatValue(); if (alpha != 0.0f) { val transformed = offsets.originalToTransformed((value.selection shr 32).toInt()); val proxy = fieldState.layoutProxy(); val rect = if (proxy != null) proxy.layoutResult.cursorRect(transformed) else Bounds(0.0f, 0.0f, 0.0f, 0.0f); var width = Math.floor(scope.toPx(CursorMetrics.thickness).toDouble()).toFloat(); if (width < 1.0f) { width = 1.0f }; val half = width / 2; var center = rect.left + half; val maxCenter = java.lang.Float.intBitsToFloat((canvasScope.size() shr 32).toInt()) - half; if (center > maxCenter) { center = maxCenter }; if (center < half) { center = half }; val x = if (width.toInt() % 2 == 1) Math.floor(center.toDouble()).toFloat() + 0.5f else Math.rint(center.toDouble()).toFloat(); val start = (x.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL); val end = (x.toRawBits().toLong() shl 32) or (rect.bottom.toRawBits().toLong() and 0xffffffffL); val canvas = canvasScope.drawParams.canvas; val paint = canvasScope.strokePaint(); brush.applyTo(alpha, canvasScope.size(), paint); val nativePaint = paint.nativePaint; if (paint.colorFilterValue != null) { paint.setColorFilter(null) }; if (paint.blendModeValue != 3) { paint.setBlendMode(3) }; if (nativePaint.strokeWidth != width) { paint.setStrokeWidth(width) }; if (nativePaint.strokeMiter != 4.0f) { nativePaint.strokeMiter = 4.0f }; if (paint.getStrokeCap() != 0) { paint.setStrokeCap(0) }; if (paint.getStrokeJoin() != 0) { paint.setStrokeJoin(0) }; if (paint.getFilterQuality() != 1) { paint.setFilterQuality(1) }; canvas.drawLine(start, end, paint) }; Unit }
        // Copies the field value, transformation, controller and change callback into the manager;
        // clipboard, haptics and toolbar come from the holder's node and become null when it has
        // none.
        2 -> { val blk = firstArg as FieldValue; val mod = secondArg as NodeHolder; val dn = thirdArg as FieldTransformation; val cc = fourthArg as TextController; val ci = fifthArg as (Any?) -> Any?; val r = input as SelectionManager; val c = mod.node; r.value = blk; r.transformation = dn; r.controller = cc; r.onValueChange = ci; r.clipboard = c?.clipboard; r.haptics = c?.haptics; r.toolbar = if (c != null) (CompositionLocalReads.currentValueOf(c, PlatformLocals.toolbar) as Toolbar?) else null; Unit }
        // Marks done, then passes the eligible entries from viewedIndex through this entry and
        // advances viewedIndex past it: viewedIndex 1 with the entry at index 3 passes entries 1
        // to 3 and leaves 4. An entry missing from the list passes an empty list.
        3 -> { val done = firstArg as Ref.BooleanRef; val eligible = secondArg as ArrayList<Any?>; val viewedIndex = thirdArg as Ref.IntRef; val navigator = fourthArg as NavigationController; val args = fifthArg as Bundle?; val entry = input as StackEntry; done.element = true; val idx = eligible.indexOf(entry); val pop = if (idx == -1) { emptyList<Any?>() } else { eligible.subList(viewedIndex.element, idx + 1).also { viewedIndex.element = idx + 1 } }; navigator.addEntry(entry.destination, args, entry, pop); Unit }
        // Feeds the latest sample's x (upper 32 bits) and y (lower 32) into the velocity trackers,
        // merges it into the animated sample, then records the projected value and whether it
        // still differs from target; with no sample it changes nothing and returns false.
        4 -> { val bar = firstArg as DragSession; val animVal = secondArg as Ref.ObjectRef<Any?>; val lastValue = thirdArg as Ref.FloatRef; val key = fourthArg as AxisMapper; val played = fifthArg as Ref.BooleanRef; val target = input as Float; val sample = DragSession.latestSample(bar.pointerState); if (sample != null) { val range = bar.velocityTrackers as VelocityPair; val time = sample.uptime; (range.horizontal as AxisTracker).addPoint(java.lang.Float.intBitsToFloat((sample.position shr 32).toInt()), time); (range.vertical as AxisTracker).addPoint(java.lang.Float.intBitsToFloat((sample.position and 0xFFFFFFFFL).toInt()), time); var av = (animVal.element as Sample).mergeWith(sample); animVal.element = av; val v = key.valueOf(key.project(av.position)); lastValue.element = v; played.element = !Floats.isNearZero(v - target) }; sample != null }
        else -> { val repository = firstArg as PracticeRepository; val detail = secondArg as MaterialDetail; val firstState = fifthArg as StateValue; val secondState = thirdArg as StateValue; val ctx = fourthArg as Context; val updates = input as List<Any?>; val id = detail.id; val fieldCallback = AuthFieldCallback(firstState, secondState, 5); val contextCallback = ContextCallback(ctx, 1); repository.viewModelScope.launch(block = RefreshMaterialDetail(repository, id, updates, fieldCallback, contextCallback, null)); Unit }
    }
}
