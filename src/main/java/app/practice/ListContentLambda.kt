/*
 * Adds a block of item rows to a lazy list or a lazy grid, depending on which constructor built
 * the instance. When invoked with the matching scope, it registers one item for each element of
 * items. Each item is drawn by an ItemRowContent built from the stored arguments, with a
 * ListIndexLambda as its content type.
 */
package app.practice

import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.audio.PlaybackController
import app.chat.ui.ListIndexLambda
import java.io.Serializable
import java.text.SimpleDateFormat

/**
 * One class serves two kinds of lambda, chosen by kind. Each constructor packs its arguments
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

    /**
     * Builds kind 0, the lazy-list variant. The PlaybackController is stored in sideState and the
     * player state in player.
     */
    constructor(
        items: List<*>,
        count: Int?,
        stateA: State<*>,
        scope: PlaybackController,
        stateB: MutableState<*>,
        player: State<*>
    ) : this(0, items, count, stateA, scope, stateB, player)

    /**
     * Builds kind 1, the grid variant. The MediaPlayer is stored in stateA, the callback in
     * player, and the two states are swapped. As a result, invoke passes this constructor's stateA
     * as selection and stateB as the last argument.
     */
    constructor(
        items: List<*>,
        format: SimpleDateFormat,
        player: MediaPlayer,
        callback: (Any?) -> Unit,
        stateA: MutableState<*>,
        stateB: MutableState<*>
    ) : this(1, items, format, player, stateB, stateA, callback)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val count = arg as Int?
                val firstState = stateA as State<*>
                val prefs = sideState as PlaybackController
                val selection = stateB as MutableState<*>
                val secondState = player as State<*>
                // Kind 0 needs a LazyListScope argument, and any other type fails the cast with a
                // ClassCastException.
                val scope = p1 as LazyListScope
                val size = items.size
                val contentType = ListIndexLambda(1, items)
                val content = ItemRowContent(items, count, firstState, prefs, selection, secondState)
                // A null key identifies each row by its position rather than by its element.
                scope.items(size, null, contentType, erased(composableLambdaInstance(2039820996, true, content)))
            }

            else -> {
                // Every kind other than 0 takes this branch, and it needs a LazyGridScope
                // argument.
                val format = arg as SimpleDateFormat
                val mediaPlayer = stateA as MediaPlayer
                val callback = player as (Any?) -> Unit
                val selection = stateB as MutableState<*>
                val secondState = sideState as MutableState<*>
                val scope = p1 as LazyGridScope
                val size = items.size
                val contentType = ListIndexLambda(7, items)
                val content = ItemRowContent(items, format, mediaPlayer, callback, selection, secondState)
                // The grid overload takes a span before the content type, and passing null gives
                // each row the default span.
                scope.items(size, null, null, contentType, erased(composableLambdaInstance(-1942245546, true, content)))
            }
        }
    }
}

/** The item content as the list's composable slot type, without Kotlin's function-arity check. */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(content: Any): T = content as T
