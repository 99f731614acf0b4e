/*
 * SwitchLambda packs many unrelated one-argument function bodies into one class: each instance
 * stores an integer kind and a captured target, and invoke casts the target and the argument to
 * the types the chosen branch expects before running that body. Kinds 0 through 28 are matched
 * explicitly, and any other kind falls through to the final drag-value branch. Pairing a kind with
 * the wrong target or argument type is not caught at construction and only fails with a
 * ClassCastException when invoke runs. Most side-effect branches return core.Unit.INSTANCE, while
 * others return a Float, Boolean, String or a computed object.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import animation.AnimationFrame
import animation.AnimationHelper
import animation.ListIdGenerator
import app.backhandler.BackAction
import app.backhandler.CleanupTask
import app.backhandler.InvokeCallback
import backpress.OnBackPressedCallback
import borderdraw.CachedBorderDrawer
import callbacks.ToggleCallback
import collections.BaseCollection
import collections.BaseMap
import connection.ConnectionClient
import connection.ConnectionSession
import connection.FailureEvent
import containers.ObserverMap
import contextmenu.ContextMenuNode
import contextmenu.TextContextMenuDataNode
import core.UninitializedValue
import core.Unit
import app.di.DependencyProvider
import drawcache.CachedDrawScope
import drawing.DrawScope
import drawing.FillStyle
import drawing.OffscreenScope
import drawing.StrokeStyle
import editing.AnnotatedText
import editing.ComposingRegionCommand
import editing.DeleteAllCommand
import editing.DeleteSurroundingCodePointsCommand
import editing.DeleteSurroundingCommand
import editing.EditCommand
import editing.FinishComposingTextCommand
import editing.SelectionCommand
import editing.SetComposingTextCommand
import filtering.FilterHolder
import foundation.BorderCache
import foundation.BorderMath
import foundation.BorderNode
import foundation.DragStateAlias
import foundation.RectBorderDrawer
import foundation.RoundRectBorderDrawer
import functions.BinaryFunction
import functions.UnaryFunction
import geometry.DrawSizes
import geometry.RoundedBounds
import graphics.AndroidPath
import graphics.BitmapConfig
import graphics.CanvasBridge
import graphics.ColorFilterFactory
import graphics.ColorFilterHandle
import graphics.ColorFilters
import graphics.ColorValue
import graphics.GraphicsPath
import graphics.PathFactory
import graphics.PathOutline
import graphics.RectConverter
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.SolidColorBrush
import handles.CursorHandleState
import handles.HandleAnchor
import handles.HandleInfo
import handles.HandleKeys
import input.EditProcessor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import lifecycle.LifecycleHost
import locals.CompositionLocals
import lookup.IndexedLookup
import mathutil.MathUtils
import mathutil.RoundRectUtils
import menu.ContextMenuScope
import modifier.TraversableNode
import modifier.UiRefresher
import navcontrol.NavigationController
import navigation.PageEntry
import navigation.PageNavigator
import observation.StateObserver
import semantics.SemanticsReceiver
import state.CounterState
import sync.Mutex
import textfield.HandleKind
import textfield.ScrollerPosition
import touch.PointerController
import transforms.CanvasTransform
import typeface.TypefaceRequest
import typeface.TypefaceResolver
import units.Dimension
import util.HexWriter

/**
 * Dispatches one of several lambda bodies selected by [kind].
 */
class SwitchLambda(val kind: Int, val target: Any?) : UnaryFunction<Any?, Any?> {

    /**
     * Swaps the argument order and discards the third argument, so SwitchLambda(t, k, x) behaves
     * exactly like SwitchLambda(k, t).
     */
    constructor(target: Any?, kind: Int, ignored: Any?) : this(kind, target)

    /**
     * The result type depends on kind: a Float for 5 and the default branch, a Boolean for 13 and
     * 21, a String for 7 to 9, and Unit.INSTANCE for most side-effect branches.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 turns a drag delta in pixels into a whole-page offset and records the target page
        // without scrolling. For example, a delta of 900 with a page size plus spacing of 400
        // passes 2.25 to HexWriter.roundToInt.
        0 -> (target as PagerDragHandler).let { handler ->
            val delta = p1 as Float
            val pagerState = handler.state
            // A zero page size yields 0f instead of dividing by zero, so the target page then
            // equals the current page after coercion.
            val adjusted = HexWriter.roundToInt(
                if (pagerState.pageSizeWithSpacing() != 0) delta / pagerState.pageSizeWithSpacing() else 0f
            )
            val page = pagerState.coercePage(
                (pagerState.scrollPosition.currentPage as CounterState).getIntValue() + adjusted
            )
            // Only pageToScroll is written here, and the page value has already been passed
            // through coercePage.
            pagerState.pageToScroll.setIntValue(page)
            Unit.INSTANCE
        }
        // Kind 1 ignores p1 and returns whatever the provider produces.
        1 -> (target as DependencyProvider).let { provider ->
            provider.invoke()
        }
        // Kind 2 treats p1 as an Int index into the lookup.
        2 -> (target as IndexedLookup).elementAt(p1 as Int)
        // Kind 3 re-enables both callbacks held in the pair before wrapping them, with the
        // lifecycle host, in a BackAction tagged 0.
        3 -> (target as InvokeCallback).let { cb ->
            val d = p1 as LifecycleHost
            (cb.first as OnBackPressedCallback).setEnabled(true)
            (cb.second as ToggleCallback).setEnabled(true)
            BackAction(d, cb, 0)
        }
        // Kind 4 publishes cursor-handle semantics: the cursor kind, the handle position read at
        // the time of the call, a middle anchor and true.
        4 -> (target as CursorHandleState).let { u ->
            (p1 as SemanticsReceiver).set(
                HandleKeys.HANDLE_INFO,
                HandleInfo(HandleKind.Cursor, u.handlePosition(), HandleAnchor.Middle, true)
            )
            Unit.INSTANCE
        }
        // Kind 5 clamps a scroll delta so the offset stays within 0 and maximum, and returns the
        // delta actually applied. For example, with offset 80 and maximum 100, a delta of 50
        // becomes 20 and -120 becomes -80.
        5 -> (target as ScrollerPosition).let { position ->
            var delta = p1 as Float
            val offset = position.offset
            val prospective = offset.getFloatValue() + delta
            val maximum = position.maximum.getFloatValue()
            if (prospective > maximum) delta = maximum - offset.getFloatValue()
            else if (prospective < 0f) delta = -offset.getFloatValue()
            offset.setFloatValue(offset.getFloatValue() + delta)
            delta
        }
        // Kind 6 resolves a copy of the request whose first constructor argument is replaced by
        // null, with the other fields unchanged, and returns the value of the result.
        6 -> (target as TypefaceResolver).let { m ->
            val request = p1 as TypefaceRequest
            m.resolve(TypefaceRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)).value
        }
        // Kind 7 formats one edit command as a log line. The command that is the same instance as
        // target gets the " > " marker and all others get three spaces.
        7 -> (target as EditCommand).let { current ->
            val e = p1 as EditCommand
            val prefix = if (current === e) " > " else "   "
            // Commit and composing commands report only the text length, not the text itself.
            // Unknown types show their simple class name, or a placeholder when the class is
            // anonymous.
            prefix + (when (e) {
                is AnnotatedText ->
                    "CommitTextCommand(text.length=${e.annotatedString.text.length}, newCursorPosition=${e.newCursorPosition})"
                is SetComposingTextCommand ->
                    "SetComposingTextCommand(text.length=${e.annotatedString.text.length}, newCursorPosition=${e.newCursorPosition})"
                is ComposingRegionCommand -> e.toString()
                is DeleteSurroundingCommand -> e.toString()
                is DeleteSurroundingCodePointsCommand -> e.toString()
                is SelectionCommand -> e.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (e::class.simpleName ?: "{anonymous EditCommand}")
            })
        }
        // Kind 8 prints "(this Collection)" for an element that is the collection itself, which
        // stops toString from recursing forever.
        8 -> (target as BaseCollection<*>).let { c -> if (p1 === c) "(this Collection)" else p1.toString() }
        // Kind 9 applies the same self-reference guard to a map entry, checking the key and the
        // value separately.
        9 -> (target as BaseMap<*, *>).let { m ->
            (p1 as Map.Entry<*, *>).let {
                (if (it.key === m) "(this Map)" else it.key.toString()) + "=" +
                    (if (it.value === m) "(this Map)" else it.value.toString())
            }
        }
        // Kind 10 sizes the drawable to the whole draw area and draws it onto the native canvas.
        10 -> (target as Drawable).let { d ->
            val scope = p1 as DrawScope
            // With a size of 100.7 by 50.2, the bounds become 0, 0, 100, 50, because toInt
            // truncates the fractions.
            val canvas = scope.drawContext().canvas()
            // The draw size packs width and height as float bits in the high and low halves.
            d.setBounds(
                0,
                0,
                Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
            )
            d.draw(CanvasBridge.nativeCanvas(canvas))
            Unit.INSTANCE
        }
        // Kind 11 calls the node's buildMenu with the menu scope and the current CONTEXT_MENU
        // composition-local value read through the node.
        11 -> (target as ContextMenuNode).let { selector ->
            selector.buildMenu.invoke(
                p1 as ContextMenuScope,
                UiRefresher.currentValueOf(selector, CompositionLocals.CONTEXT_MENU)
            )
            Unit.INSTANCE
        }
        // Kind 12 applies the function passed in p1 to the captured scope and discards its result.
        12 -> (target as ContextMenuScope).let { selection ->
            @Suppress("UNCHECKED_CAST")
            (p1 as UnaryFunction<Any?, Any?>).invoke(selection)
            Unit.INSTANCE
        }
        // Kind 13 passes the menu data of each traversed node to another SwitchLambda and always
        // returns true. Any node that is not a TextContextMenuDataNode raises an
        // IllegalStateException through error.
        13 -> (target as SwitchLambda).let { outer ->
            val traversal = p1 as TraversableNode
            if (traversal !is TextContextMenuDataNode) {
                error(
                    "TextContextMenuDataNode.TraverseKey key must only be attached to instances of " +
                    "TextContextMenuDataNode."
                )
            }
            outer.invoke(traversal.menuData)
            true
        }
        // Kinds 14 to 18 forward the target and argument to static helpers on the serialization
        // types and return their results unchanged.
        14 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, p1 as Int)
        15 -> ObjectSerializer.a(target as ObjectSerializer<*>, p1 as ClassSerialDescriptorBuilder)
        16 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, p1 as Int)
        17 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, p1 as ClassSerialDescriptorBuilder)
        18 -> (target as KSerializer<*>).let { serializer ->
            SerializersModuleCollector.DefaultImpls.a(serializer, p1 as List<*>)
        }
        // Kind 19 only builds a CleanupTask of kind 3 around the controller, and nothing runs at
        // this point.
        19 -> (target as PointerController).let { c -> CleanupTask(3, c) }
        // Kind 20 sends a FailureEvent only when a non-null cause arrives, and then closes the
        // client whether or not a cause was given.
        20 -> (target as ConnectionSession).let { job ->
            val cause = p1 as Throwable?
            if (cause != null) job.events.send(FailureEvent(cause))
            val token = job.client
            // The client is read and closed only when its storedValue is no longer
            // UninitializedValue.INSTANCE.
            if (token.storedValue !== UninitializedValue.INSTANCE) (token.value as ConnectionClient).close()
            Unit.INSTANCE
        }
        // Kind 21 accepts every element when no predicate is set.
        21 -> (target as FilterHolder).let { outer ->
            outer.predicate?.test(p1) ?: true
        }
        // Kind 22 maps a back-stack entry to an entry for the destination the graph resolves. It
        // returns null for a missing or unresolvable destination and reuses the entry when the
        // same node comes back.
        22 -> (target as PageNavigator).let { graph ->
            val backStackEntry = p1 as PageEntry
            val currentNode = backStackEntry.entryState
            val node = backStackEntry.destination
            if (node != null) {
                // The result of this call is discarded, and the arguments are read again below
                // when a new entry is needed.
                currentNode.arguments()
                val resolved = graph.navigate(node)
                when {
                    resolved == null -> null
                    resolved == node -> backStackEntry
                    else -> {
                        // A different resolved node gets a new entry whose arguments are the old
                        // ones merged with that node's defaults.
                        val newArgs = resolved.addDefaultArguments(currentNode.arguments())
                        graph.state().createEntry(resolved, newArgs)
                    }
                }
            } else null
        }
        // Kind 23 reports each animation frame to a two-argument callback as the current value and
        // the velocity vector converted back by the default converter.
        23 -> (target as BinaryFunction<Any?, Any?, Any?>).let { invoke ->
            val k = AnimationHelper.defaultConverter
            val e = p1 as AnimationFrame
            invoke.invoke(e.valueState.value, k.convertFromVector.invoke(e.velocityVector))
            Unit.INSTANCE
        }
        // Kind 24 applies the command to the processor; the processor defines its effect.
        24 -> (target as EditProcessor).let { s ->
            s.applyCommand(p1 as EditCommand)
            Unit.INSTANCE
        }
        // Kind 25 records a read of p1 under the observer's lock. current and its currentScope
        // must be non-null here, otherwise the !! operators throw.
        25 -> (target as StateObserver).let { scope ->
            synchronized(scope.lock) {
                val entry = scope.current!!
                val spanId = entry.currentScope!!
                val traceId = entry.currentToken
                // The first read in a scope creates its ObserverMap and registers it in
                // scopeToValues, so later reads in the same scope reuse that map.
                val parentTrace = entry.currentScopeReads ?: ObserverMap().also {
                    entry.currentScopeReads = it
                    entry.scopeToValues.set(spanId, it)
                }
                entry.recordRead(p1, traceId, spanId, parentTrace)
            }
            Unit.INSTANCE
        }
        // Kind 26 releases the mutex with a null owner.
        26 -> (target as Mutex).let { mutex ->
            mutex.unlock(null)
            Unit.INSTANCE
        }
        27 -> (target as NavigationController).let { controller ->
            NavigationController.invalidate(controller)
            Unit.INSTANCE
        }
        // Kind 28 builds the border drawing for the node and chooses a drawer by outline type:
        // path, rounded rectangle or plain rectangle.
        28 -> (target as BorderNode).let { scrollbar ->
            val scope = p1 as CachedDrawScope
            val track = scrollbar.borderWidth
            // A negative stroke width in pixels or an empty draw area skips all border work and
            // hands ListIdGenerator(22) to onDrawWithContent.
            if (!(scope.density() * track >= 0f && DrawSizes.minDimension(scope.params.size()) > 0f)) {
                scope.onDrawWithContent(ListIdGenerator(22))
            } else {
                // A zero width becomes a 1px hairline, and other widths are ceil(density × width)
                // capped at ceil(minDimension / 2). For example, density 2.5 and width 1.5 give 4,
                // while a 6-pixel-wide box caps it at 3.
                val trackPx = if (Dimension.equalsValue(track, 0f)) 1f
                    else Math.ceil((scope.density() * scrollbar.borderWidth).toDouble()).toFloat()
                val size = Math.min(
                    trackPx,
                    Math.ceil((DrawSizes.minDimension(scope.params.size()) / 2f).toDouble()).toFloat()
                )
                // Insetting by half the stroke keeps the stroke inside the bounds. With size 4 on
                // a 100 by 50 area, corner packs (2, 2) and offset packs (96, 46).
                val padding = size / 2f
                // Two floats packed into one Long: x in the high half, y in the low half.
                val corner = (padding.toRawBits().toLong() shl 32) or
                    (padding.toRawBits().toLong() and 0xffffffffL)
                val sizeW = Float.fromBits((scope.params.size() shr 32).toInt()) - size
                val sizeH = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - size
                val offset = (sizeW.toRawBits().toLong() shl 32) or
                    (sizeH.toRawBits().toLong() and 0xffffffffL)
                // atCap is true when twice the stroke exceeds the shorter side, so a ring would
                // close up and the shape is filled or drawn whole instead. With size 3 on a
                // 6-pixel side, 6 > 6 is false.
                val thickness = size * 2f
                val atCap = thickness > DrawSizes.minDimension(scope.params.size())
                val shape = scrollbar.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                // For an arbitrary path, an over-thick stroke draws the path directly, while a
                // normal one is rendered into a cached offscreen bitmap and then drawn from it.
                if (shape is PathOutline) {
                    val brush = scrollbar.brush
                    val roundRect = shape.path
                    if (atCap) {
                        scope.onDrawWithContent(BoundSwitchLambda(shape, 28, brush))
                    } else {
                        val srcSize: Int
                        val alphaMod: ColorFilterHandle?
                        if (brush is SolidColorBrush) {
                            alphaMod = ColorFilters.tint(
                                ColorFilterFactory.Companion,
                                ColorValue.copyWithAlpha(1f, brush.color)
                            )
                            srcSize = 1
                        } else {
                            srcSize = 0
                            alphaMod = null
                        }
                        val maskRounded = (roundRect as AndroidPath).getBounds()
                        val roundTop = maskRounded.top
                        val roundLeft = maskRounded.left
                        // The cache is created on first use and kept on the node, and its path is
                        // reused and reset on each pass instead of being reallocated.
                        if (scrollbar.cache == null) scrollbar.cache = BorderCache()
                        val pools = scrollbar.cache!!
                        val mask = pools.borderPath ?: PathFactory.create().also { pools.borderPath = it }
                        mask.reset()
                        GraphicsPath.addRect(mask, maskRounded)
                        // The mask starts as the path's bounding rectangle and is combined with
                        // the outline path using op 0.
                        mask.combine(mask, roundRect, 0)
                        val dstSize = kotlin.jvm.internal.e0_2(0)
                        // offscreenW packs the ceiled bounds width and height as plain integers in
                        // the high and low 32 bits, not as float bits. For example, bounds from
                        // 10.2 to 110.5 give a width of 101.
                        val maskBoundW = Math.ceil((maskRounded.right - roundLeft).toDouble()).toFloat().toInt().toLong()
                        val offscreenW = (maskBoundW shl 32) or
                            (Math.ceil((maskRounded.bottom - roundTop).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                        var layer = pools.imageBitmap
                        var imageBitmap = pools.canvas
                        // A cached bitmap in the default config (0) fits any request; otherwise configs must match.
                        val layerConfig = if (layer != null) BitmapConfig(layer.config()) else null
                        val fitsLayer = if (layerConfig == null || layerConfig.value != 0) {
                            val currentConfig = if (layer != null) BitmapConfig(layer.config()) else null
                            currentConfig != null && srcSize == currentConfig.value
                        } else {
                            true
                        }
                        // The bitmap and canvas are rebuilt when either is missing, when the draw
                        // size exceeds the bitmap, or when the config check fails, and the new
                        // pair is stored in the cache.
                        if (layer == null || imageBitmap == null ||
                            Float.fromBits((scope.params.size() shr 32).toInt()) > layer.bitmap.width ||
                            Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) > layer.bitmap.height ||
                            !fitsLayer
                        ) {
                            layer = RectConverter.createImageBitmap(
                                (offscreenW shr 32).toInt(),
                                (offscreenW and 0xffffffffL).toInt(),
                                srcSize
                            )
                            pools.imageBitmap = layer
                            imageBitmap = RectConverter.createCanvas(layer)
                            pools.canvas = imageBitmap
                        }
                        // The cached OffscreenScope's parameters are pointed at the bitmap canvas
                        // only for this pass, and their previous density, direction, canvas and
                        // size are saved first so they can be restored afterwards.
                        val drawScope = pools.drawScope ?: OffscreenScope().also { pools.drawScope = it }
                        val canvasScope = drawScope.drawContext
                        val canvas = drawScope.drawParams
                        val savedDrawScope: DrawScope = drawScope
                        val offscreenSize = android.support.v4.media.session.c_2.G(offscreenW)
                        val currentLayoutDirection = scope.params.layoutDirection
                        val parentScope = canvas.density
                        val parentCanvas = canvas.layoutDirection
                        val parentImageBitmap = canvas.canvas
                        val parentTotalSize = canvas.size
                        canvas.density = scope
                        canvas.layoutDirection = currentLayoutDirection
                        canvas.canvas = imageBitmap
                        canvas.size = offscreenSize
                        imageBitmap!!.save()
                        // Clears the whole offscreen area before anything else is drawn into it.
                        DrawScope.drawRectDefault(savedDrawScope, ColorValue.FILL_COLOR, 0L, offscreenSize, 0f, 58)

                        (canvasScope.transform as CanvasTransform).translate(-roundLeft, -roundTop)
                        // The draw is shifted by minus the bounds origin so the path lands at 0,0
                        // in the bitmap, and the outer finally shifts it back even if drawing
                        // throws.
                        try {
                            DrawScope.drawPathDefault(
                                savedDrawScope,
                                shape.path,
                                brush,
                                0f,
                                StrokeStyle(thickness, 0f, 0, 0, 30),
                                52
                            )
                            // The scale factors enlarge the drawing by one pixel across each
                            // dimension about its centre; a width of 100 gives scaleX 1.01. The
                            // mask is filled under that scale, and the inner finally restores the
                            // canvas and size.
                            val scaleX = (Float.fromBits((savedDrawScope.size() shr 32).toInt()) + 1f) /
                                Float.fromBits((savedDrawScope.size() shr 32).toInt())
                            val scaleY = (Float.fromBits((savedDrawScope.size() and 0xffffffffL).toInt()) + 1f) /
                                Float.fromBits((savedDrawScope.size() and 0xffffffffL).toInt())
                            val pivot = savedDrawScope.center()
                            val gfxCanvas = canvasScope.size()
                            canvasScope.canvas().save()
                            try {
                                (canvasScope.transform as CanvasTransform).scale(scaleX, scaleY, pivot)
                                DrawScope.drawPathDefault(savedDrawScope, mask, brush, 0f, null, 28)
                            } finally {
                                canvasScope.canvas().restore()
                                canvasScope.setSize(gfxCanvas)
                            }
                        } finally {
                            (canvasScope.transform as CanvasTransform).translate(roundLeft, roundTop)
                        }
                        imageBitmap.restore()
                        // The saved parameters are put back here, so later users of the shared
                        // OffscreenScope see their own canvas and size again.
                        canvas.density = parentScope
                        canvas.layoutDirection = parentCanvas
                        canvas.canvas = parentImageBitmap
                        canvas.size = parentTotalSize
                        // The bitmap is prepared, stored in the holder and handed with the bounds,
                        // packed size and optional tint to CachedBorderDrawer for the actual
                        // drawing.
                        layer!!.bitmap.prepareToDraw()
                        dstSize.a = layer
                        scope.onDrawWithContent(CachedBorderDrawer(maskRounded, dstSize, offscreenW, alphaMod, 1))
                    }
                } else if (shape is RoundedOutline) {
                    val brush = scrollbar.brush
                    val genericPath = shape.roundRect
                    if (RoundRectUtils.isSimple(genericPath)) {
                        val pathObj = genericPath.topLeftRadius
                        val strokeDef = StrokeStyle(size, 0f, 0, 0, 30)
                        scope.onDrawWithContent(
                            RoundRectBorderDrawer(atCap, brush, pathObj, padding, size, corner, offset, strokeDef)
                        )
                    } else {
                        if (scrollbar.cache == null) scrollbar.cache = BorderCache()
                        val p = scrollbar.cache!!
                        val js = p.borderPath ?: PathFactory.create().also { p.borderPath = it }
                        js.reset()
                        GraphicsPath.addRoundRect(js, genericPath)
                        // Unless the stroke caps, an inner rounded rectangle inset by size on each
                        // side, with every corner reduced by shrinkCorner, is combined with the
                        // outer path using op 0.
                        if (!atCap) {
                            val clip = PathFactory.create()
                            val w = genericPath.width() - size
                            val h = genericPath.height() - size
                            val tl = BorderMath.shrinkCorner(size, genericPath.topLeftRadius)
                            val tr = BorderMath.shrinkCorner(size, genericPath.topRightRadius)
                            val bl = BorderMath.shrinkCorner(size, genericPath.bottomLeftRadius)
                            val br = BorderMath.shrinkCorner(size, genericPath.bottomRightRadius)
                            GraphicsPath.addRoundRect(clip, RoundedBounds(size, size, w, h, tl, tr, br, bl))
                            js.combine(js, clip, 0)
                        }
                        scope.onDrawWithContent(BoundSwitchLambda(js, 27, brush))
                    }
                } else if (shape is RectOutline) {
                    val brush = scrollbar.brush
                    val borderSize = (if (atCap) 0L else corner)
                    val arcSize = (if (atCap) scope.params.size() else offset)
                    val strokeDef = (if (atCap) FillStyle.INSTANCE else StrokeStyle(size, 0f, 0, 0, 30))
                    scope.onDrawWithContent(RectBorderDrawer(brush, borderSize, arcSize, strokeDef))
                } else throw com.google.android.gms.internal.play_billing.p0_2()
            }
        }
        else -> (target as DragStateAlias).let { dr ->
            val dx = p1 as Float
            // The default branch moves an integer value by a float delta, keeping fractions in
            // accumulator, and returns dx when unclamped or the clamped delta otherwise. With
            // value 10, accumulator 0.3 and dx 2.6, the value becomes 13 and the accumulator -0.1.
            // With value 19, max 20 and dx 3, it returns 1.
            val value = dr.valueState
            val prospective = value.getIntValue() + dx + dr.accumulator
            val clamped = MathUtils.coerceIn(prospective, 0f, dr.maxValueState.getIntValue().toFloat())
            val same = prospective == clamped
            val delta = clamped - value.getIntValue()
            // Math.round takes the whole part of the delta, and the fraction left over is carried
            // to the next call through accumulator.
            val consumed = Math.round(delta)
            value.setIntValue(value.getIntValue() + consumed)
            dr.accumulator = delta - consumed
            if (same) dx else delta
        }
    }
}
