/*
 * Adapts one function type, taking one argument and returning one value, to roughly thirty
 * unrelated callbacks. The constructor stores two captured values and an integer kind. invoke
 * switches on kind, casts the captured values and the argument to the types that branch expects,
 * and runs that branch's steps. Any kind not matched, including negative ones, falls to the last
 * branch. Kind 27 builds a kind-25 dispatcher of its own, so one callback can hand work to
 * another.
 */
package app.ui4

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import club.dorvevex.linva.R
import java.io.File
import kotlin.jvm.internal.Ref
import app.coroutines2.o3_2
import r.l3_2
import r.r2
import r.s2
import app.sheet.a3_2
import app.sheet.f5_2
import app.sheet.r5_2
import app.sheet.r6_2
import y0.t2_2

/**
 * One callback shared by many call sites: [kind] picks the body that runs,
 * [first] and [second] hold the values that body captured.
 */
class ActionDispatcher(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Drops its first argument and reorders the rest, so (x, a, b, 7) becomes first = a, kind = 7,
     * second = b.
     */
    constructor(unused: Any?, first: Any?, second: Any?, kind: Int) : this(first, kind, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch casts without checks, so a wrong pairing of kind and captured values fails
        // with ClassCastException when invoked. Most branches return Unit, but kinds 14, 15, 23
        // and 27 return whatever their last call returns.
        return when (kind) {
            0 -> {
                val change = first as j2.a0_2
                val anyConsumed = second as Ref.BooleanRef
                val result = (arg as o0_2).t(change)
                // The shared BooleanRef builds up an OR over every call. Once one call reports
                // true, the flag stays true and this returns false. With results false, true,
                // false, the returns are true, false, false.
                val consumed = anyConsumed.element || result
                anyConsumed.element = consumed
                !consumed
            }
            1 -> {
                val interactionSource = first as t.j_2
                val interaction = second as t.h_2
                interactionSource.c(interaction)
                Unit
            }
            2 -> {
                val target = first as k.c0_2
                val selection = second as p0.e0_2
                val info = arg as p0.b0_2
                // The selection spans from 0 to the full text length taken from the info argument.
                p0.s_2.n(target, selection, info, 0, info.f.a.a.b.length)
                Unit
            }
            3 -> {
                val scope = first as ec.v_2
                val clipboard = second as q2.n1_2
                val text = arg as a3.j_2
                // Passes the clipboard and text into a new block built with flags 26 and hands it
                // to the scope with mode 1.
                ec.y_2.s(scope, null, a0.l_2(clipboard, text, null, 26), 1)
                Unit
            }
            4 -> {
                val manager = first as p0.h1_2
                val onSelectionChange = second as (Any?) -> Any?
                val selection = arg as p0.e0_2
                // The manager is updated before the caller's callback runs, so the callback sees
                // the new selection already applied.
                manager.l(selection)
                onSelectionChange.invoke(selection)
                Unit
            }
            5 -> {
                val manager = first as p0.h1_2
                val context = second as Context
                val builder = arg as g0.a_2
                // The builder's a() runs both before and after the items are added.
                builder.a()
                val items = builder.a
                val canCopy = manager.h()
                val copyAction = p0.l0_2(manager, 5)
                val resources = context.resources
                val copyItem = p0.k1_2(copyAction, null, 0)
                // Copy is added only when manager.h() reports true. Its label comes from the
                // platform string resource, not an app string.
                if (canCopy) {
                    val label = resources.getString(android.R.string.copy)
                    items.a(h0.e_2(h0.f_2.b, label, android.R.attr.actionModeCopyDrawable, copyItem))
                }
                val registry = manager.a
                val selectables = registry.c(manager.j())
                // Select all is offered only while some non-empty text is not fully selected
                var allSelected = true
                for (index in 0 until selectables.size) {
                    val selectable = selectables[index] as p0.t_2
                    val text = selectable.d()
                    if (text.b.length != 0) {
                        val selection = registry.a().e(selectable.a) as p0.e0_2?
                        if (selection == null || Math.abs(selection.a.b - selection.b.b) != text.b.length) {
                            allSelected = false
                            break
                        }
                    }
                }
                val afterSelectAll = p0.l0_2(manager, 6)
                val selectAllAction = p0.l0_2(manager, 7)
                val selectAllResources = context.resources
                val selectAllItem = p0.k1_2(selectAllAction, afterSelectAll, 0)
                if (!allSelected) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    items.a(h0.e_2(h0.f_2.d, label, android.R.attr.actionModeSelectAllDrawable, selectAllItem))
                }
                builder.a()
                Unit
            }
            6 -> {
                val alpha = first as t2_2
                val scale = second as t2_2
                val layer = arg as w1.k1_2
                // The alpha value sets one layer property, and the same scale value sets two
                // others.
                layer.i((alpha.value as Number).toFloat())
                layer.j((scale.value as Number).toFloat())
                layer.k((scale.value as Number).toFloat())
                Unit
            }
            7 -> {
                val holder = first as t9.i_2
                val listener = second as r.f_2
                (holder.b as z0.b_2).k(listener)
                Unit
            }
            8 -> {
                val scrollState = first as v0.p_2
                val scrollable = second as r.t0_2
                // The event amount is multiplied by 1.0, leaving a packed pair of floats in one
                // Long.
                val delta = v1.e_2.f(1.0f, (arg as r.t_2).a)
                val orientation = scrollable.V
                // The float is unpacked from the packed Long: the low 32 bits are used when
                // vertical, the high 32 bits otherwise.
                val amount = Float.fromBits(
                    (if (orientation == r.r1_2.Vertical) delta and 0xffffffffL else delta shr 32).toInt()
                )
                val state = scrollState.a
                v0.n_2.a(state.n, state.e(amount))
                Unit
            }
            9 -> {
                val scrollScope = first as r2
                val logic = second as s2
                val event = arg as r.t_2
                // event.b flips the direction: true gives -1.0, false gives 1.0.
                val sign = if (event.b) -1.0f else 1.0f
                val delta = event.a
                // The delta is passed to v1.e_2.a with 1 for Horizontal and 2 for any other
                // orientation, then multiplied by the sign.
                val scaled = v1.e_2.f(
                    sign,
                    if (logic.d == r.r1_2.Horizontal) v1.e_2.a(0.0f, 1, delta) else v1.e_2.a(0.0f, 2, delta)
                )
                scrollScope.a(1, scaled)
                Unit
            }
            10 -> {
                val animator = first as l3_2
                val onDelta = second as (Any?) -> Any?
                val pending = animator.e
                // The pending amount is zeroed before the callback runs, so that amount is handed
                // on only once even if the callback feeds the animator again.
                animator.e = 0.0f
                onDelta.invoke(pending)
                Unit
            }
            11 -> {
                val player = first as f8.p_2
                val duration = second as t2_2
                // The argument fraction times the duration is truncated to a Long, so 0.25 with a
                // duration of 200000 gives 50000.
                player.j(((arg as Float) * (duration.value as Number).toLong()).toLong())
                Unit
            }
            12 -> {
                val onFraction = first as (Any?) -> Any?
                val layout = second as j2.f0_2
                onFraction.invoke(
                    r0.b_2.m(
                        Float.fromBits(((arg as v1.e_2).a shr 32).toInt()) / ((layout as j2.w0_2).I shr 32).toInt(),
                        0.0f,
                        1.0f
                    )
                )
                Unit
            }
            13 -> {
                val context = first as Context
                val granted = second as androidx.compose.runtime.MutableState
                val result = arg as Boolean
                granted.value = result
                // The result is stored in either case. Only a denial also shows the short
                // microphone-permission toast.
                if (!result) {
                    Toast.makeText(context, context.getString(R.string.err_mic_permission), Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            14 -> {
                val player = first as f8.p_2
                val state = second as androidx.compose.runtime.MutableState
                val effectScope = arg as y0.a0_2
                // Returns whatever d.g_2 returns for the effect scope.
                d.g_2(effectScope, player, state)
            }
            15 -> {
                val player = first as ExoPlayer
                val path = second as String
                // The path is wrapped in a file Uri. Steps then follow in order on the same
                // player, which is cast to two other types.
                val mediaItem = e5.o0_2.b(Uri.fromFile(File(path)))
                (player as e5.g_2).q0(mediaItem)
                val impl = player as l5.t_2
                impl.b()
                impl.V(true)
                d.c_2(12, player)
            }
            16 -> {
                val viewModel = first as s8.d_2
                val showing = second as androidx.compose.runtime.MutableState
                var message = arg as String?
                showing.value = false
                val messages = viewModel.h
                if (message == null) {
                    message = h8.d_2.m.getString(R.string.msg_pay_incomplete)
                }
                messages.k(null, message)
                Unit
            }
            17 -> {
                val path = first as w1.j_2
                val colors = second as u0.x1_2
                val drawScope = arg as p2.m0_2
                drawScope.b()
                // The !! throws if the colors have no animatable.
                val animatable = colors.I!!
                val color = (animatable.d() as w1.a0_2).a
                // Fills the path with the current animated colour, passing flags 60.
                y1.f_2.t0(drawScope, path, w1.q1_2(color), 0.0f, null, 60)
                Unit
            }
            18 -> {
                val label = first as String
                val onClick = second as () -> Any?
                val semantics = arg as x2.c0_2
                semantics.b(x2.y_2.u, 1.0f)
                x2.a0_2.c(semantics, label)
                val action = a0.w0_2(onClick, 3)
                semantics.b(x2.p_2.b, x2.a_2(null, action))
                Unit
            }
            19 -> {
                val state = first as f5_2
                val progress = second as n.c_2
                val layer = arg as w1.k1_2
                val offset = state.d.j.h()
                val height = Float.fromBits((layer.y and 0xffffffffL).toInt())
                // Skips the work when offset or height is NaN or the height is zero, which keeps
                // the division below from producing NaN or infinity.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = (progress.d() as Number).toFloat()
                    layer.j(a3_2.d(layer, fraction))
                    layer.k(a3_2.e(layer, fraction))
                    // (offset + height) / height with offset -50 and height 200 gives 0.75, passed
                    // along with 0.5.
                    layer.t(w1.m0_2.h(0.5f, (offset + height) / height))
                }
                Unit
            }
            20 -> {
                val holder = first as v0.n0_2
                val previous = second as v.r2
                val current = arg as v.r2
                // The previous and current values are merged into the holder's state, so it keeps
                // both rather than only the newest.
                val combined = v.h0_2(previous, current)
                holder.a.value = combined
                Unit
            }
            21 -> {
                val node = first as v.q1_2
                val placeable = second as n2.i1_2
                val placementScope = arg as n2.h1_2
                // node.B picks between the two placement calls. Both use the node's z and A
                // values, each converted through o0.
                if (node.B) {
                    n2.h1_2.k(placementScope, placeable, placementScope.o0(node.z), placementScope.o0(node.A))
                } else {
                    placementScope.h(placeable, placementScope.o0(node.z), placementScope.o0(node.A), 0.0f)
                }
                Unit
            }
            22 -> {
                val node = first as v.s1_2
                val placeable = second as n2.i1_2
                val placementScope = arg as n2.h1_2
                // Works the same as kind 21, with node.D choosing the call.
                if (node.D) {
                    n2.h1_2.k(placementScope, placeable, placementScope.o0(node.z), placementScope.o0(node.A))
                } else {
                    placementScope.h(placeable, placementScope.o0(node.z), placementScope.o0(node.A), 0.0f)
                }
                Unit
            }
            23 -> {
                val insets = first as v.t2_2
                val view = second as View
                insets.a(view)
                // Returns whatever d.g_2 returns after insets.a has seen the view.
                d.g_2(insets, 12, view)
            }
            24 -> {
                val scope = first as ec.v_2
                val tooltipState = second as r6_2
                val coordinates = arg as u1.z_2
                // Launches a new block built with tag 17 from the coordinates and tooltip state,
                // using mode 3.
                ec.y_2.s(scope, null, o3_2(coordinates, tooltipState, null, 17), 3)
                Unit
            }
            25 -> {
                val outline = first as w1.m0_2
                val colors = second as r5_2
                w1.m0_2.l(arg as y1.f_2, outline, colors.a())
                Unit
            }
            26 -> {
                val scale = first as t2_2
                val size = second as androidx.compose.runtime.MutableState
                val source = arg as v1.k_2
                val factor = (scale.value as Number).toFloat()
                val width = Float.fromBits((source.a shr 32).toInt()) * factor
                val height = Float.fromBits((source.a and 0xffffffffL).toInt()) * factor
                // The new size is written only when its width or height differs, so equal sizes
                // cause no state write. Example: a 100×40 source with factor 1.5 gives 150×60.
                if (Float.fromBits(((size.value as v1.k_2).a shr 32).toInt()) != width
                    || Float.fromBits(((size.value as v1.k_2).a and 0xffffffffL).toInt()) != height
                ) {
                    // Width goes back into the high 32 bits and height into the low 32 bits, the
                    // same layout the reads above use.
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    size.value = v1.k_2(packed)
                }
                Unit
            }
            27 -> {
                val shape = first as w1.o1_2
                val colors = second as r5_2
                val cacheScope = arg as t1.f_2
                // The outline is computed once here. The kind-25 callback built next captures it,
                // so each draw reuses it.
                val outline = shape.a(cacheScope.a.d(), cacheScope.a.layoutDirection, cacheScope)
                val draw = ActionDispatcher(outline, 25, colors)
                cacheScope.b(c2.c_2(22, draw))
            }
            28 -> {
                val scope = first as ec.v_2
                val context = second as Context
                val text = arg as String
                // Launches a new block built with tag 18, using the text and context.
                ec.y_2.s(scope, null, o3_2(text, context, null, 18), 3)
                Unit
            }
            else -> {
                val onResult = first as (Any?) -> Any?
                val showing = second as androidx.compose.runtime.MutableState
                val text = arg as String
                // The result goes to the callback before the dialog flag is cleared.
                onResult.invoke(text)
                showing.value = false
                Unit
            }
        }
    }
}
