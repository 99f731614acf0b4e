/*
 * Holds two captured values and an integer kind, and on each call runs the small callback that the
 * kind selects, casting the captured values and the argument to the types that case expects. Some
 * cases act on their inputs and return Unit: placing measured children, drawing a cursor rectangle
 * or path over content, clipping a text link, timing frames, building a lazy chat topic list and
 * passing a focus dispatch along. Others add an object to a shared list or runner and return an
 * action or disposer for the caller to keep. Kind 10 resolves a typeface through a lock-guarded
 * two-level cache and returns a font result. The dispatcher has no mutable state of its own, and
 * kind 19 builds another dispatcher of kind 16, so some cases call each other.
 */
package app.dispatch

import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner
import app.activity.ActionRunner
import app.audio.AudioPlayer
import app.audio.AudioSource
import app.backhandler.BackPredictiveHandler
import app.backhandler.CleanupTask
import app.backhandler.DeferredAction
import app.backhandler.InvokeCallback
import app.chat.ui.ChatTopicGroup
import app.chat.ui.ChatTopicGroups
import app.chat.ui.ChatViewModel
import app.chat.ui.IndexedItemGetter
import app.chat.ui.PracticeKeys
import app.chat.ui.SectionContent
import app.chat.ui.TopicGroupList
import app.collection.BoundedCache
import app.collection.HashCache
import app.collections.ChunkIteratorBlock
import app.collections.NoElementsIterator
import app.compose.lambda.ComposeLambda
import app.draw.DrawOps
import app.focus.FocusTarget
import app.focus.node.FocusNode
import app.font.adjust.TypefaceAdjuster
import app.font.cache.TypefaceCache
import app.font.style.TypefaceStyles
import app.graphics.ColorBrush
import app.graphics.GraphicsLayerScope
import app.graphics.GraphicsPath
import app.graphics.PathOutline
import app.input.PointerValue
import app.interaction.InteractionEvent
import app.interaction.InteractionSource
import app.layout.Placeable
import app.layout.PlacementScope
import app.lazy.LazyListScope
import app.media.Player
import app.navigation.Destination
import app.navigation.DestinationCompanion
import app.navigation.DestinationGraph
import app.navigation.GraphCompanion
import app.navigation.HostController
import app.navigation.NavigationController
import app.navigation.OptionsBuilder
import app.navigation.PopUpToOptions
import app.navigation.compose.BackStackEntryState
import app.navigation.compose.HostDisposable
import app.node.LayoutDrawScope
import app.os.HandlerDispatcher
import app.pointer.CallbackElement
import app.runtime.DerivedValue
import app.runtime.LongState
import app.runtime.ObservableValue
import app.text.field.CursorState
import app.text.field.DrawCacheScope
import app.text.field.FontLoadTask
import app.text.field.InlineContentInput
import app.text.field.LinkInteraction
import app.text.field.PathShape
import app.text.field.PlaceholderMeasure
import app.compose.lambda.StateLambda
import app.text.field.TextLinkState
import app.text.font.AsyncFontListLoader
import app.text.font.AsyncFontResult
import app.text.font.CachedTypeface
import app.text.font.DefaultFontSource
import app.text.font.FontEntry
import app.text.font.FontKey
import app.text.font.FontListFamily
import app.text.font.FontRequest
import app.text.font.FontResolver
import app.text.font.FontResult
import app.text.font.GenericFontSource
import app.text.font.ImmutableFontResult
import app.text.font.ResourceFont
import app.text.font.TypeWeight
import app.text.link.AnnotationRange
import app.text.link.LayoutResult
import app.text.link.LinkAnnotation
import app.transition.AnimationController
import app.transition.AnimationEntry
import app.transition.BlockRunTask
import app.transition.SeekableTransition
import app.transition.TransitionChild
import app.transition.TransitionDisposer
import app.transition.TransitionEntry
import app.transition.TransitionRunTask
import app.transition.TransitionState
import app.ui.CoroutineScope
import app.ui.CoroutineUtils
import app.ui.DispatchLambda
import app.worker.DispatchRunnable
import kotlin.jvm.internal.Ref
import ui.density.DensityValue

/**
 * Both captured slots are typed Any?, so a kind paired with the wrong values fails only with a
 * ClassCastException when invoke runs, not when the object is built.
 */
class LambdaDispatcher(
    @JvmField val `$captured1`: Any?,
    @JvmField val kind: Int,
    @JvmField val `$captured2`: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a kind 7 dispatcher, with range in the first slot and interaction in the second,
     * matching the casts that case 7 performs.
     */
    constructor(
        linkState: TextLinkState?,
        range: AnnotationRange?,
        interaction: LinkInteraction?,
    ) : this(range, 7, interaction)

    /**
     * The result depends on the kind: Unit for cases that only act, a DeferredAction, CleanupTask,
     * TransitionDisposer or HostDisposable for cases that add something, a font result for kind
     * 10, and a Boolean for the default case.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 forwards two plain values to a two-argument callback: the pointer value
                // carried by the argument, and the value currently held by the captured holder.
                val onChange = this.`$captured1` as (Any?, Any?) -> Any?
                val holder = this.`$captured2` as TaggedHolder
                onChange((arg as PointerValue).value, holder.current().value)
                return Unit
            }
            1 -> {
                val state = this.`$captured1` as DerivedValue
                val placeables = this.`$captured2` as ArrayList<*>
                val scope = arg as PlacementScope
                // The writer starts at index 0 of the placeables list and runs only while the
                // scope's placing flag is true; the flag is cleared again before the derived value
                // is read.
                val writer = ListWriter(placeables, 0)
                scope.placing = true
                writer.invoke(scope)
                scope.placing = false
                // The derived value is read after placement ends; the value it returns is not
                // used.
                state.getValue()
                return Unit
            }
            2 -> {
                val runner = this.`$captured1` as ActionRunner
                val callback = this.`$captured2` as InvokeCallback
                // The callback is added to the runner before the action is built. The same
                // DeferredAction type is built with a different integer code in kinds 2, 3, 6, 14,
                // 17, 18, 20, 21 and 24 (codes 0, 1, 2, 4, 5, 6, 7, 9 and 10), each time together
                // with the two objects that case uses.
                runner.add(callback)
                return DeferredAction(runner, 0, callback)
            }
            3 -> {
                val runner = this.`$captured1` as ActionRunner
                val handler = this.`$captured2` as BackPredictiveHandler
                // Does the same as kind 2, but adds a back handler and builds the action with code
                // 1 instead of 0.
                runner.add(handler)
                return DeferredAction(runner, 1, handler)
            }
            4 -> {
                val cursorState = this.`$captured1` as CursorState
                val brush = this.`$captured2` as ColorBrush
                val drawScope = arg as LayoutDrawScope
                // Content is drawn first, so the rectangle is painted over it, and only while the
                // selection or the cursor is showing; if both flags are false, only the content is
                // drawn.
                drawScope.drawContent()
                if (cursorState.showSelection.getValue() as Boolean || cursorState.showCursor.getValue() as Boolean) {
                    DrawOps.drawRect(drawScope, brush, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            5 -> {
                val entries = this.`$captured1` as List<*>
                val input = this.`$captured2` as InlineContentInput
                val scope = arg as PlacementScope
                // A null result from measureAll places nothing. Otherwise each pair holds a
                // placeable and an optional offset provider, and a missing provider puts that
                // child at packed offset 0L.
                val measured = PlaceholderMeasure.measureAll(entries, input.content)
                if (measured != null) {
                    val size = measured.size
                    for (i in 0 until size) {
                        val pair = measured.get(i) as Pair<*, *>
                        val placeable = pair.first as Placeable
                        val offsetProvider = pair.second as (() -> Any?)?
                        val offset = if (offsetProvider != null) {
                            (offsetProvider() as DensityValue).packed
                        } else {
                            0L
                        }
                        PlacementScope.place(scope, placeable, offset)
                    }
                }
                return Unit
            }
            6 -> {
                val state = this.`$captured1` as DerivedValue
                val source = this.`$captured2` as InteractionSource
                // Unlike kinds 2 and 3, nothing is added here; the state and the source are only
                // handed to the returned action with code 2.
                return DeferredAction(state, 2, source)
            }
            7 -> {
                val range = this.`$captured1` as AnnotationRange
                // The interaction flags are bit fields, read with intValue: bit 1 enables the
                // focused style, bit 2 the hovered style and bit 4 the pressed style.
                val flags = (this.`$captured2` as LinkInteraction).interactionFlags
                val cacheScope = arg as DrawCacheScope
                val link = range.item as LinkAnnotation
                val styles = link.styles()
                val baseStyle = styles?.style
                // Styles are layered in this order: base, then focused, then hovered, then
                // pressed, each merged over the one before. For flags 5 (focused and pressed) with
                // a base style, focused becomes base merged with the focused style, hovered
                // becomes that merged with null, and the result is that merged with the pressed
                // style.
                var focused = if ((flags.intValue() and 1) != 0) link.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focused = baseStyle.merge(focused)
                }
                // When neither the base nor the focused style exists, hovered is the raw hovered
                // style or null.
                var hovered = if ((flags.intValue() and 2) != 0) link.styles()?.hoveredStyle else null
                if (focused != null) {
                    hovered = focused.merge(hovered)
                }
                val pressed = if ((flags.intValue() and 4) != 0) link.styles()?.pressedStyle else null
                // With flags 0 and no base style, all three layers are null, so merged is null.
                val merged = if (hovered != null) hovered.merge(pressed) else pressed
                // A new flag is created each time the draw cache is built and is shared only with
                // this draw lambda.
                val drawn = Ref.BooleanRef()
                // The draw callback is registered on the cache, and the handle it returns is
                // stored on the scope as its result.
                cacheScope.result = cacheScope.cache.onDraw(StateLambda(drawn, range, merged, 1))
                return Unit
            }
            8 -> {
                val linkState = this.`$captured1` as TextLinkState
                val range = this.`$captured2` as AnnotationRange
                val layerScope = arg as GraphicsLayerScope
                // A clip is built only when the link state's text equals the text that produced
                // the current layout; while the layout is stale or missing, path stays null and
                // the layer is not changed.
                val text = linkState.text
                val layoutState = linkState.layoutResult
                val layoutResult = layoutState.getValue() as LayoutResult?
                val layoutText = layoutResult?.input?.text
                val path: GraphicsPath?
                if (text == layoutText) {
                    val current = layoutState.getValue() as LayoutResult?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        // A null range bound means the link has no range in this layout, so no
                        // clip is built.
                        val bounds = TextLinkState.rangeBounds(range, current)
                        if (bounds != null) {
                            val end = bounds.end
                            val start = bounds.start
                            val rangePath = current.pathForRange(start, end)
                            val startBox = current.boundingBox(start)
                            // end is exclusive, so last is the offset of the link's final
                            // character, and its box gives the right end of the link.
                            val last = end - 1
                            val endBox = current.boundingBox(last)
                            // On a single line, left is the smaller of the first and last boxes'
                            // left edges. When the link wraps onto several lines, left is 0 so the
                            // path keeps every line's full horizontal position. Example: start box
                            // left 40 and top 20, end box left 90, same line, gives left 40 and a
                            // path shifted by (-40, -20).
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Moves the path by the negated (left, top) offset; the xor flips both sign bits.
                            rangePath.translate(
                                ((left.toRawBits().toLong() shl 32) or
                                        (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            )
                            path = rangePath
                        } else {
                            path = null
                        }
                    } else {
                        path = null
                    }
                } else {
                    path = null
                }
                // Shape and clip are set together, and only when a path exists, so the layer clips
                // to the link's outline and not to a default shape.
                val shape = if (path != null) PathShape(path) else null
                if (shape != null) {
                    layerScope.setShape(shape)
                    layerScope.setClip(true)
                }
                return Unit
            }
            9 -> {
                val fixedEntries = this.`$captured1` as List<*>?
                val providedEntries = this.`$captured2` as List<*>?
                val scope = arg as PlacementScope
                // Fixed entries carry their offset directly. Every fixed entry is placed before
                // any provided entry, and either list may be null and is then skipped.
                if (fixedEntries != null) {
                    val size = fixedEntries.size
                    for (i in 0 until size) {
                        val pair = fixedEntries.get(i) as Pair<*, *>
                        PlacementScope.place(scope, pair.first as Placeable, (pair.second as DensityValue).packed)
                    }
                }
                if (providedEntries != null) {
                    val size = providedEntries.size
                    for (i in 0 until size) {
                        val pair = providedEntries.get(i) as Pair<*, *>
                        val placeable = pair.first as Placeable
                        // A provided entry's offset is computed when placement runs, and a null
                        // provider places the child at offset 0L.
                        val offsetProvider = pair.second as (() -> Any?)?
                        val offset = if (offsetProvider != null) {
                            (offsetProvider() as DensityValue).packed
                        } else {
                            0L
                        }
                        PlacementScope.place(scope, placeable, offset)
                    }
                }
                return Unit
            }
            10 -> {
                val resolver = this.`$captured1` as FontResolver
                val request = this.`$captured2` as FontRequest
                val onAsyncResult = arg as (Any?) -> Any?
                val asyncResolver = resolver.asyncResolver
                val platformLoader = resolver.platformLoader
                val fallback = resolver.fallback
                val source = request.family
                var result: Any?
                if (source !is FontListFamily) {
                    result = null
                } else {
                    var fonts: List<*> = source.fonts
                    val weight = request.weight
                    val style = request.style
                    var matches = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // Only fonts whose weight equals the requested weight, and only when the
                        // requested style is 0, count as exact matches.
                        if ((font as ResourceFont).weight == weight && style == 0) {
                            matches.add(font)
                        }
                    }
                    // With no exact match, the candidates are narrowed by the style check, and
                    // then the nearest weight is chosen by one of three rules, depending on
                    // whether the requested weight is below TypeWeight.lowerLimit, above
                    // TypeWeight.upperLimit, or between them.
                    if (matches.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val target = weight.value
                        if (weight.compareTo(TypeWeight.lowerLimit) < 0) {
                            // Closest lighter weight, else closest heavier one.
                            var lighter: TypeWeight? = null
                            var heavier: TypeWeight? = null
                            // Each scan records the nearest weight below the target and the
                            // nearest one above it, and an exact hit sets both and stops. Example:
                            // target 300 with weights 200, 500, 400 ends with lighter 200 and
                            // heavier 400.
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFont).weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Here the lighter weight wins, and the heavier one is used only when
                            // no lighter weight exists; with the 300 example, fonts of weight 200
                            // are kept.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            // All fonts whose weight equals the chosen one are kept, but only the
                            // first of them is loaded further down.
                            matches = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFont).weight == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            val upperLimit = TypeWeight.upperLimit
                            if (weight.compareTo(upperLimit) > 0) {
                                // Closest heavier weight, else closest lighter one.
                                var lighter: TypeWeight? = null
                                var heavier: TypeWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFont).weight
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Here the heavier weight wins. Example: target 800 with weights
                                // 400 and 700 has no heavier candidate, so 700 is kept.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFont).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                            } else {
                                // Weights up to the upper limit first, then heavier ones.
                                var lighter: TypeWeight? = null
                                var heavier: TypeWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFont).weight
                                    // Weights above upperLimit are skipped in this first pass.
                                    if (candidate.value <= upperLimit.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (lighter == null || value > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                // Here too the nearest weight at or above the target wins, with
                                // the nearest lighter one as the fallback, within the weights not
                                // above the limit.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFont).weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                                // If no weight at or below the limit was found, the search runs
                                // again over weights at or above upperLimit with the same
                                // preference for the heavier side.
                                if (matches.isEmpty()) {
                                    val minimum = TypeWeight.upperLimit
                                    var closest: TypeWeight? = null
                                    var next: TypeWeight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as ResourceFont).weight
                                        if (minimum == null || candidate.value >= minimum.value) {
                                            val value = candidate.value
                                            if (value < target) {
                                                if (closest == null || value > closest.value) {
                                                    closest = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    closest = candidate
                                                    next = closest
                                                    break
                                                }
                                                if (next == null || value < next.value) {
                                                    next = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (next != null) {
                                        closest = next
                                    }
                                    matches = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as ResourceFont).weight == closest) {
                                            matches.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = asyncResolver.cache
                    val loaded: Pair<List<*>?, Any?>
                    if (matches.size > 0) {
                        val font = matches[0] as FontEntry
                        // The lookup runs under the cache lock and checks the bounded primary
                        // cache before the secondary one, both keyed by a FontKey built from the
                        // chosen font.
                        val cached = synchronized(cache.lock as androidx.lifecycle.z0_2) {
                            val key = FontKey(font)
                            var entry = (cache.primary as BoundedCache).get(key) as CachedTypeface?
                            if (entry == null) {
                                entry = (cache.secondary as HashCache).get(key) as CachedTypeface?
                            }
                            entry
                        }
                        val typeface: Any?
                        if (cached != null) {
                            typeface = cached.value
                        } else {
                            var loadFailed = false
                            val loadedTypeface: Any? = try {
                                // Loading happens outside the lock, so two requests for the same
                                // uncached font can both call the platform loader.
                                platformLoader.load(font)
                            } catch (e: Exception) {
                                // A loader exception substitutes the fallback typeface for this
                                // request only; nothing is cached, so a later request loads again.
                                loadFailed = true
                                fallback.invoke(request)
                            }
                            val key = FontKey(font)
                            // A loaded typeface goes into the bounded primary cache, while a null
                            // result is stored in the secondary cache as an empty entry. A later
                            // request then gets a cached null and goes straight to the fallback
                            // without loading again.
                            if (!loadFailed) synchronized(cache.lock as androidx.lifecycle.z0_2) {
                                if (loadedTypeface == null) {
                                    (cache.secondary as HashCache).put(key, CachedTypeface(null))
                                } else {
                                    (cache.primary as BoundedCache).put(key, CachedTypeface(loadedTypeface))
                                }
                            }
                            typeface = loadedTypeface
                        }
                        // A null typeface, whether cached or freshly loaded, is replaced by the
                        // fallback for this request.
                        val resolved = if (typeface == null) fallback.invoke(request) else typeface
                        // The adjustment also runs on a fallback typeface, and uses the request's
                        // settings, weight and style together with the chosen font entry.
                        val adjusted = TypefaceAdjuster.adjust(request.settings, resolved, font, request.weight, request.style)
                        loaded = Pair(null, adjusted)
                    } else {
                        // When no font in the list matched, the fallback typeface is used and
                        // nothing is loaded or cached.
                        loaded = Pair(null, fallback.invoke(request))
                    }
                    val pending = loaded.first
                    val value = loaded.second
                    if (pending == null) {
                        result = ImmutableFontResult(value, true)
                    } else {
                        val loader = AsyncFontListLoader(pending, value, request, asyncResolver.cache, onAsyncResult, platformLoader)
                        CoroutineUtils.launch(asyncResolver.scope, null, FontLoadTask(loader, null, 2), 1)
                        result = AsyncFontResult(loader)
                    }
                }
                // The platform lookup handles three family kinds: a null or DefaultFontSource
                // family gets the default typeface for the weight and style, a GenericFontSource
                // gets a named family, and any other family type gets no result.
                if (result == null) {
                    val factory = resolver.platformResolver.typefaceFactory as androidx.lifecycle.z0_2
                    val family = request.family
                    val style = request.style
                    val weight = request.weight
                    val platformResult: ImmutableFontResult?
                    if (family != null && family !is DefaultFontSource) {
                        if (family !is GenericFontSource) {
                            platformResult = null
                        } else {
                            var typeface: Typeface?
                            when (factory.a) {
                                9 -> {
                                    typeface = androidx.lifecycle.z0_2.o("sans-serif", weight, style)
                                }
                                else -> {
                                    // The weight is grouped in hundreds. Buckets 0–1 map to thin,
                                    // 2–3 to light, 4 to plain, 5 to medium, 8–10 to black, and 6,
                                    // 7, negative buckets and buckets of 11 or more to plain
                                    // sans-serif. Example: weight 700 gives bucket 7 and
                                    // "sans-serif", weight 900 gives bucket 9 and
                                    // "sans-serif-black", and weight 350 gives bucket 3 and light.
                                    val bucket = weight.value / 100
                                    val familyName: String = if (bucket >= 0 && bucket < 2) {
                                        "sans-serif-thin"
                                    } else if (2 <= bucket && bucket < 4) {
                                        "sans-serif-light"
                                    } else if (bucket != 4) {
                                        if (bucket == 5) {
                                            "sans-serif-medium"
                                        } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                            "sans-serif-black"
                                        } else {
                                            "sans-serif"
                                        }
                                    } else {
                                        "sans-serif"
                                    }
                                    if (familyName.length == 0) {
                                        typeface = null
                                    } else {
                                        typeface = androidx.lifecycle.z0_2.p(familyName, weight, style)
                                        // A named family that resolves to a default typeface is treated as missing.
                                        if (typeface == Typeface.create(Typeface.DEFAULT, TypefaceStyles.resolve(style, weight)) ||
                                            typeface == androidx.lifecycle.z0_2.p(null, weight, style)
                                        ) {
                                            typeface = null
                                        }
                                    }
                                    // A missing named family falls back to plain "sans-serif" with
                                    // the same weight and style.
                                    if (typeface == null) {
                                        typeface = androidx.lifecycle.z0_2.p("sans-serif", weight, style)
                                    }
                                }
                            }
                            platformResult = ImmutableFontResult(typeface, true)
                        }
                    } else {
                        val typeface = when (factory.a) {
                            9 -> androidx.lifecycle.z0_2.o(null, weight, style)
                            else -> androidx.lifecycle.z0_2.p(null, weight, style)
                        }
                        platformResult = ImmutableFontResult(typeface, true)
                    }
                    // Only a family that is neither null, a DefaultFontSource, a GenericFontSource
                    // nor a FontListFamily reaches this point without a result and raises the
                    // error.
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                return result
            }
            11 -> {
                val typefaceCache = this.`$captured1` as TypefaceCache
                val request = this.`$captured2` as FontRequest
                val fontResult = arg as FontResult
                // The cache is updated under its lock. A cacheable result is stored under the
                // request, and any other result removes the request's entry, so no earlier result
                // stays cached.
                synchronized(typefaceCache.lock as androidx.lifecycle.z0_2) {
                    if (fontResult.cacheable()) {
                        (typefaceCache.entries as BoundedCache).put(request, fontResult)
                    } else {
                        (typefaceCache.entries as BoundedCache).remove(request)
                    }
                }
                return Unit
            }
            12 -> {
                val dispatcher = this.`$captured1` as HandlerDispatcher
                val runnable = this.`$captured2` as DispatchRunnable
                // Removes any posted instance of the captured runnable from the dispatcher's
                // handler, so it does not run after this call.
                dispatcher.handler.removeCallbacks(runnable)
                return Unit
            }
            13 -> {
                val destination = this.`$captured1` as Destination
                val controller = (this.`$captured2` as NavigationController).impl
                val options = arg as OptionsBuilder
                // Enter and exit animations are set to 0 before anything else, whatever the
                // destination type.
                val anim = options.anim
                anim.enterAnim = 0
                anim.exitAnim = 0
                // Only graph destinations can get pop-up-to settings, and only when no element of
                // the graph's hierarchy equals the parent of the current destination.
                if (destination is DestinationGraph) {
                    val iterator = DestinationCompanion.hierarchy(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            val graph = controller.graph()
                            // The pop target is the start destination of the controller's current
                            // graph. It is not inclusive, and its state is saved, taken from a
                            // fresh PopUpToOptions with saveState set.
                            options.popUpToId = GraphCompanion.startDestination(graph).info.id
                            options.popUpToInclusive = false
                            val popUpTo = PopUpToOptions()
                            popUpTo.saveState = true
                            options.popUpToInclusive = popUpTo.inclusive
                            options.popUpToSaveState = popUpTo.saveState
                            break
                        }
                        val entry = iterator.next()
                        val current = controller.currentDestination()
                        // A match stops the walk before any pop-up-to value is written, so the
                        // options keep only the zeroed animations.
                        if (entry == current?.parent) {
                            break
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val transition = this.`$captured1` as SeekableTransition
                val child = this.`$captured2` as TransitionChild
                // The child is added and the transition is marked running before the action is
                // returned; the action carries code 4 and the child.
                transition.children.add(child)
                transition.running.setValue(true)
                return DeferredAction(transition, 4, child)
            }
            15 -> {
                val scope = this.`$captured1` as CoroutineScope
                val state = this.`$captured2` as TransitionState
                // The run task is started on the captured scope, and the returned disposer is a
                // new TransitionDisposer built with 0 that holds neither the scope nor the state.
                CoroutineUtils.launch(scope, null, TransitionRunTask(state, null), 1)
                return TransitionDisposer(0)
            }
            16 -> {
                val ownerThread = this.`$captured1`
                val scope = this.`$captured2` as CoroutineScope
                val block = arg as () -> Any?
                if (ownerThread === Thread.currentThread()) {
                    block.invoke()
                } else {
                    CoroutineUtils.launch(scope, null, BlockRunTask(block, null, 0), 3)
                }
                return Unit
            }
            17 -> {
                val state = this.`$captured1` as TransitionState
                val child = this.`$captured2` as TransitionState
                // The child state is added to the parent's transitions list before the action with
                // code 5 is returned.
                state.transitions.add(child)
                return DeferredAction(state, 5, child)
            }
            18 -> {
                val state = this.`$captured1` as TransitionState
                val entry = this.`$captured2` as TransitionEntry
                // Nothing is added here; the state and entry are only passed to the returned
                // action with code 6.
                return DeferredAction(state, 6, entry)
            }
            19 -> {
                val player = this.`$captured1` as Player
                val scope = this.`$captured2` as CoroutineScope
                // The thread that runs this case is captured, so the kind 16 runner registered
                // below runs callbacks directly on this thread and launches them on the scope from
                // any other thread.
                val thread = Thread.currentThread()
                val runner = LambdaDispatcher(thread, 16, scope)
                val element = CallbackElement(runner)
                (player as AnimationController).addCallback(element)
                return CleanupTask(4, player)
            }
            20 -> {
                val state = this.`$captured1` as TransitionState
                val entry = this.`$captured2` as AnimationEntry
                // The entry is added to the state's animations list before the action with code 7
                // is returned.
                state.animations.add(entry)
                return DeferredAction(state, 7, entry)
            }
            21 -> {
                val state = this.`$captured1` as ObservableValue
                val entryState = this.`$captured2` as BackStackEntryState
                // Returns an action with code 9 that holds the observable value and the back stack
                // entry state; nothing is added here.
                return DeferredAction(state, 9, entryState)
            }
            22 -> {
                val controller: NavigationController = this.`$captured1` as HostController
                val owner = this.`$captured2` as LifecycleOwner
                val impl = controller.impl
                val observer = impl.lifecycleObserver
                // The observer is moved only when the owner changes. It is removed from the
                // previous owner, if there is one, and then added to the new owner, so repeated
                // calls with the same owner never add it twice.
                if (owner != impl.lifecycleOwner) {
                    val previousOwner = impl.lifecycleOwner
                    previousOwner?.lifecycle?.removeObserver(observer)
                    impl.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A new HostDisposable is returned on every call, including when the owner did not
                // change.
                return HostDisposable()
            }
            23 -> {
                val startTime = this.`$captured1` as Ref.LongRef
                val elapsed = this.`$captured2` as LongState
                val frameTime = arg as Long
                // A negative start time means no frame has been seen yet. The first frame sets the
                // start, so elapsed begins at 0. Example: frames at 1000 and 1016 give elapsed 0
                // and then 16.
                if (startTime.element < 0L) {
                    startTime.element = frameTime
                }
                elapsed.setValue(frameTime - startTime.element)
                return Unit
            }
            24 -> {
                val audioPlayer = this.`$captured1` as AudioPlayer
                val audioSource = this.`$captured2` as AudioSource
                // Returns an action with code 10 that holds the player and the source; nothing is
                // added here.
                return DeferredAction(audioPlayer, 10, audioSource)
            }
            25 -> {
                val viewModel = this.`$captured1` as ChatViewModel
                val onBack = this.`$captured2` as () -> Any?
                val scope = arg as LazyListScope
                // Items are added in this order: the practice header, one section content item,
                // and then, for each topic group, a header item followed by its topics laid out
                // two per row.
                LazyListScope.addItem(scope, PracticeKeys.header)
                LazyListScope.addItem(scope, ComposeLambda(94684260, SectionContent(viewModel, onBack, 1), true))
                for (group in ChatTopicGroups.all as List<ChatTopicGroup>) {
                    LazyListScope.addItem(scope, ComposeLambda(-527967882, DispatchLambda(4, group), true))
                    val topics = group.topics as List<*>
                    android.support.v4.media.session.c_2.e(2, 2)
                    // Splits the topics into rows of two.
                    val rows: ArrayList<Any?>
                    if (topics is RandomAccess) {
                        // Example: 5 topics give 2 full rows and 1 partial row, so capacity 3 and
                        // rows [t0, t1], [t2, t3], [t4].
                        val size = topics.size
                        val fullRows = size / 2
                        val partialRow = if (size % 2 == 0) 0 else 1
                        rows = ArrayList(fullRows + partialRow)
                        var index = 0
                        // The index >= 0 check ends the loop if index += 2 overflows for a list
                        // close to Int.MAX_VALUE in size.
                        while (index >= 0 && index < size) {
                            // The last row takes whatever is left, so an odd count ends with a row
                            // of one topic.
                            var count = size - index
                            if (2 <= count) {
                                count = 2
                            }
                            val row = ArrayList<Any?>(count)
                            for (offset in 0 until count) {
                                row.add(topics.get(offset + index))
                            }
                            rows.add(row)
                            index += 2
                        }
                    } else {
                        rows = ArrayList()
                        val iterator = topics.iterator()
                        // For lists without random access, rows come from a chunking iterator, and
                        // an empty list uses an iterator that yields nothing, so the group gets a
                        // header and no rows.
                        val chunks: Iterator<*> = if (!iterator.hasNext()) {
                            NoElementsIterator.INSTANCE
                        } else {
                            android.support.v4.media.session.c_2.w(ChunkIteratorBlock(iterator, null))
                        }
                        while (chunks.hasNext()) {
                            rows.add(chunks.next() as List<*>)
                        }
                    }
                    val size = rows.size
                    val keyGetter = IndexedItemGetter(rows, 0)
                    val content = TopicGroupList(rows, group, viewModel, onBack)
                    // One lazy item is emitted per row, keyed by the row index through the getter,
                    // and each item's content receives the rows, the group, the view model and the
                    // back callback.
                    scope.items(size, null, keyGetter, ComposeLambda(802480018, content, true))
                }
                return Unit
            }
            26 -> {
                val source = this.`$captured1` as InteractionSource
                val interaction = this.`$captured2` as InteractionEvent
                // Sends the captured interaction through the captured source; this case returns
                // Unit.
                source.emit(interaction)
                return Unit
            }
            27 -> {
                val path = this.`$captured1` as GraphicsPath
                val brush = this.`$captured2` as ColorBrush
                val drawScope = arg as LayoutDrawScope
                // Content is drawn first and the path second, so the path is painted over the
                // content with the captured brush.
                drawScope.drawContent()
                DrawOps.drawPath(drawScope, path, brush, 0.0f, null, 60)
                return Unit
            }
            28 -> {
                val outline = this.`$captured1` as PathOutline
                val brush = this.`$captured2` as ColorBrush
                val drawScope = arg as LayoutDrawScope
                drawScope.drawContent()
                // Same as kind 27, but the path comes from the captured outline instead of being
                // captured directly.
                DrawOps.drawPath(drawScope, outline.path, brush, 0.0f, null, 60)
                return Unit
            }
            else -> {
                // Every kind outside 0–28, including negative kinds, comes here and dispatches
                // focus to the target.
                val focusTarget = this.`$captured1` as FocusTarget
                val handled = this.`$captured2` as Ref.BooleanRef
                val consumed = (arg as FocusNode).dispatch(focusTarget)
                var result = false
                // The shared flag accumulates: once any node has handled the dispatch, it stays
                // true for later calls that use the same flag.
                if (handled.element || consumed) {
                    result = true
                }
                handled.element = result
                // Returns the inverse of the accumulated flag. Example: a flag that was false with
                // a consuming node becomes true, and the call returns false; a flag that stays
                // false returns true.
                return !result
            }
        }
    }
}
