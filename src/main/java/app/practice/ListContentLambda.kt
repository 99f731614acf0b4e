package app.practice

import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.audio.PlaybackController
import app.chat.ui.ListIndexLambda
import java.io.Serializable
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * One class serves three kinds of lambda, chosen by kind. Each constructor packs its arguments
 * into the shared fields in a different order, so a field's name does not describe its content for
 * every kind.
 */
class ListContentLambda private constructor(
    val kind: Int,
    val items: List<*>,
    val arg: Serializable?,
    val stateA: Any?,
    val sideState: Any?,
    val stateB: Any?,
    val player: Any?,
) : (Any?) -> Unit {

    constructor(
        items: List<*>,
        count: Int?,
        stateA: State<*>,
        scope: PlaybackController,
        stateB: MutableState<*>,
        player: State<*>
    ) : this(0, items, count, stateA, scope, stateB, player)

    /**
     * The fields are filled out of order here: stateA holds the player, sideState holds stateB,
     * stateB holds stateA, and player holds the callback. The invoke branch for kind 1 reads them
     * back in that same mapping.
     */
    constructor(
        items: List<*>,
        format: SimpleDateFormat,
        player: MediaPlayer,
        callback: (Any?) -> Unit,
        stateA: MutableState<*>,
        stateB: MutableState<*>
    ) : this(1, items, format, player, stateB, stateA, callback)

    /**
     * For kind 2, items holds the measurables, arg the placeables, sideState the height ref,
     * stateB the policy and player the width ref.
     */
    constructor(
        placeables: Array<Placeable?>,
        measurables: List<*>,
        measureScope: MeasureScope,
        widthRef: Ref.IntRef,
        heightRef: Ref.IntRef,
        policy: v.s_2
    ) : this(2, measurables, placeables, measureScope, heightRef, policy, widthRef)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val count = arg as Int?
                val firstState = stateA as State<*>
                val prefs = sideState as PlaybackController
                val selection = stateB as MutableState<*>
                val secondState = player as State<*>
                val scope = p1 as LazyListScope
                val size = items.size
                val contentType = ListIndexLambda(1, items)
                val content = LazyItemContent(items, count, firstState, prefs, selection, secondState)
                // The null key makes items keyed by position. The fixed group key must stay the
                // same between compositions so the content lambda is reused.
                scope.items(size, null, contentType, composableLambdaInstance(2039820996, true, content))
            }

            1 -> {
                val format = arg as SimpleDateFormat
                val mediaPlayer = stateA as MediaPlayer
                val callback = player as (Any?) -> Unit
                val selection = stateB as MutableState<*>
                val secondState = sideState as MutableState<*>
                val scope = p1 as LazyGridScope
                val size = items.size
                val contentType = ListIndexLambda(7, items)
                val content = LazyItemContent(items, format, mediaPlayer, callback, selection, secondState)
                // Grid items take no key and no span; the content type comes from the items list.
                scope.items(size, null, null, contentType, composableLambdaInstance(-1942245546, true, content))
            }

            else -> {
                val placeables = arg as Array<Placeable?>
                val measureScope = stateA as MeasureScope
                val widthRef = player as Ref.IntRef
                val heightRef = sideState as Ref.IntRef
                val policy = stateB as v.s_2
                val placementScope = p1 as Placeable.PlacementScope
                // Placeables and measurables are paired by index, so items must be at least as
                // long as placeables, and every placeable must be non-null by now.
                placeables.forEachIndexed { index, placeable ->
                    v.q_2.b(
                        placementScope,
                        placeable as Placeable,
                        items[index] as Measurable,
                        measureScope.layoutDirection,
                        widthRef.element,
                        heightRef.element,
                        policy.a
                    )
                }
            }
        }
    }
}
