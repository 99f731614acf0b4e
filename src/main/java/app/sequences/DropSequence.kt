package app.sequences

/**
 * A `Sequence` that returns the values from the underlying [sequence] except the given [count] of first elements.
 */
class DropSequence constructor(
        val sequence: Sequence<Any?>,
        val count: Int
) : Sequence<Any?>, DropTakeSequence<Any?> {
    init {
        // A negative count is rejected when the sequence is built, so the iterator's drop loop
        // never starts below zero.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<Any?> {
        // Consecutive drops merge into one: a count of 3 followed by drop(2) becomes one
        // DropSequence over the source with count 5.
        val total = count + n
        // On overflow the drops are stacked instead of summed
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }

    override fun iterator(): Iterator<Any?> = DispatchState(this)
}
