/*
 * Bundles many small unrelated single-argument functions in one class, with the kind fixed at
 * construction choosing the body. The bodies configure JSON builders, pull text out of blocks,
 * forward to descriptor helpers, unwrap contexts, set navigation options, react to an animation
 * duration change, and convert between sizes. Each kind casts its argument to the type it expects,
 * so a wrong argument throws ClassCastException.
 */
package app.stats

import android.content.Context
import android.content.ContextWrapper
import animation.AnimationController
import animation.Dimension
import animation.NodeCallbacks
import animation.Vec2
import api.network.NativeBlock
import api.network.TargetBlock
import app.state.MapHolder
import app.ui.Dp
import app.ui.PackedSize
import functions.UnaryFunction
import graphics.DrawSizes
import java.io.File
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import navigation.ArgTypes
import navigation.ArgumentScope
import navigation.Destination
import navigation.Graph
import navigation.NavOptionsScope
import navigation.NavigationViewModel
import storage.FilePath
import util.Rounding

// Several single-argument functions in one class; [kind] selects the body that runs.
class SwitchFunction(val kind: Int) : UnaryFunction {
  override fun invoke(x: Any?): Any? = when (kind) {
    0 -> { (x as JsonBuilder).ignoreUnknownKeys = true; Unit }
    1 -> 350L
    2 -> { (x as JsonBuilder).apply { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = true }; Unit }
    3 -> (x as TargetBlock).text
    4 -> (x as NativeBlock).text
    5 -> SerialDescriptorsKt.a(x as ClassSerialDescriptorBuilder)
    6 -> SerialDescriptorsKt.b(x as ClassSerialDescriptorBuilder)
    7 -> JsonElementSerializer.a(x as ClassSerialDescriptorBuilder)
    8 -> JsonObject.b(x as Map.Entry<*, *>)
    9 -> FilePath((x as File).canonicalFile.absolutePath)
    10 -> MapHolder(x as Map<*, *>)
    11 -> x
    // Unwraps one level only: returns the base context of a ContextWrapper, and null for any other
    // context.
    12 -> (x as Context).let { if (it is ContextWrapper) it.baseContext else null }
    13 -> (x as Context).let { if (it is ContextWrapper) it.baseContext else null }
    14 -> NavigationViewModel()
    15 -> (x as Destination).parent
    // For a Graph, finds the child whose id is the graph's startId; any other destination yields
    // null.
    16 -> (x as Destination).let { if (it is Graph) it.children.let { children -> children.findNode(children.startId) } else null }
    17 -> { (x as NavOptionsScope).singleTop = true; Unit }
    18 -> { (x as ArgumentScope).argument.type = ArgTypes.valueType; Unit }
    19 -> { (x as ArgumentScope).argument.apply { type = ArgTypes.booleanType; defaultValue = false; hasDefault = true }; Unit }
    20 -> Unit
    21 -> {
      // Re-reads the duration under observation and adjusts the running animation when it changed.
      val c = x as AnimationController
      val prev = c.duration
      c.observer?.observeReads(c, NodeCallbacks.onChange, c.readBlock)
      val cur = c.duration
      // Acts only when the observed read changed the duration; an unchanged value leaves the
      // animation alone.
      if (prev != cur) {
        val ovr = c.overlayContent
        if (ovr != null) {
          // An overlay already past the new duration is restarted rather than left finished.
          if (ovr.elapsed > cur) c.restartAnimation()
          else {
            ovr.duration = cur
            // Remaining time is rescaled from current progress unless fixed: progress 0.25 with
            // duration 400 gives round(0.75 × 400) = 300.
            if (ovr.fixedRemaining == null) ovr.remaining = Rounding.round((1.0 - ovr.progress.valueAt(0)) * c.duration)
          }
        } else if (cur != 0L) c.startAnimation()
      }
      Unit
    }
    22 -> Dimension(x as Float)
    23 -> Dimension((x as Int).toFloat())
    24 -> (x as Dimension).value.toInt()
    25 -> Dimension((x as Dp).value)
    26 -> Dp((x as Dimension).value)
    // Stores x's raw float bits in the high 32 bits and y's in the low 32; masking y stops sign
    // extension from overwriting x. For example, Vec2(1f, 2f) packs to 0x3F80000040000000.
    27 -> (x as PackedSize).let { Vec2(Float.fromBits((it.packed shr 32).toInt()), Float.fromBits((it.packed and 0xFFFFFFFFL).toInt())) }
    28 -> { val v = (x as Vec2); PackedSize((v.x.toRawBits().toLong() shl 32) or (v.y.toRawBits().toLong() and 0xFFFFFFFFL)) }
    else -> (x as DrawSizes).let { Vec2(Float.fromBits((it.packed shr 32).toInt()), Float.fromBits((it.packed and 0xFFFFFFFFL).toInt())) }
  }
}
