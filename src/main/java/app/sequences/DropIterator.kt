package app.sequences

import collections.IndexedItem
import util.CollectionHelpers

/**
 * Iterator with two modes: mode 0 skips the first [count] elements of a [DropSequence],
 * mode 1 pairs every element with its index.
 */
class DispatchState : Iterator<Any?> {

    /**
     * 0 drops the first count elements; 1 pairs each element with a running index starting at 0.
     */
    val mode: Int
    val iterator: Iterator<Any?>
    /**
     * In mode 0, the drops still to be done. In mode 1, the index for the next element.
     */
    var count: Int = 0

    // Indexing mode
    constructor(iter: Iterator<Any?>) {
        mode = 1
        iterator = iter
    }

    // Dropping mode, used by DropSequence
    constructor(sequence: DropSequence) {
        mode = 0
        iterator = sequence.sequence.iterator()
        count = sequence.count
    }

    override fun hasNext(): Boolean = when (mode) {
        0 -> {
            // The drops happen lazily on the first hasNext or next call. After that, count stays 0
            // and the loop does no work.
            while (count > 0 && iterator.hasNext()) { iterator.next(); count-- }
            iterator.hasNext()
        }
        else -> iterator.hasNext()
    }

    override fun next(): Any? = when (mode) {
        0 -> {
            // next may be called without hasNext, so the pending drops run here too. If the source
            // runs out, iterator.next throws.
            while (count > 0 && iterator.hasNext()) { iterator.next(); count-- }
            iterator.next()
        }
        else -> {
            // Post-increment: the first element gets index 0. After Int.MAX_VALUE elements the
            // counter wraps negative, which the next check rejects.
            val idx = count++
            if (idx < 0) CollectionHelpers.throwIndexOverflow()
            IndexedItem(idx, iterator.next())
        }
    }
}
