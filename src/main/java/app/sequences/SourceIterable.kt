package app.sequences

import strings.IterableSource
import strings.SourceIterator

/**
 * Iterates either an [IterableSource] (mode 0) or, with indices, the array held by a [DispatchThunk].
 */
class SourceIterable(val mode: Int, val sequence: Any?) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> = when (mode) {
        0 -> SourceIterator(sequence as IterableSource)
        else -> DispatchState(((sequence as DispatchThunk).action as Array<*>).iterator())
    }
}
