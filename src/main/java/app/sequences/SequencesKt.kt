package app.sequences

import collections.EmptyList
import functions.UnaryFunction
import util.CollectionHelpers

/**
 * Creates a [GeneratorSequence] from the [seed] value and [nextFunction].
 *
 * If the [seed] value is `null`, the sequence is considered to be empty.
 */
fun <T: Any> generateSequence(seed: T?, nextFunction: UnaryFunction<T>
): Sequence<T> {
    // The seed is wrapped in a type 0 DispatchThunk, which returns it unchanged. A null seed gives
    // the shared empty sequence without ever calling nextFunction.
    return seed?.let { GeneratorSequence(DispatchThunk(0, seed), nextFunction, 1) } ?: EmptySequence
}

/**
* Creates a sequence that returns all elements from this `Iterator`.
*/
fun <T> Iterator<T>.asSequence(): Sequence<T> = WrappingSequence(IteratorSequence(0, this))

/**
 * Returns a list containing all elements.
 */
fun <T> Sequence<T>.toList(): List<T> {
    return this.iterator().run {
        // An empty sequence returns the shared EmptyList and never allocates.
        if (!hasNext()) return@run EmptyList
        val first = next()
        // Exactly one element gives a single-item list rather than an ArrayList.
        if (!hasNext()) return@run CollectionHelpers.singleItemList(first)
        val the_list = ArrayList<T>()
        the_list.add(first)
        // The first element was already consumed to detect the single case, so it is added before
        // the rest.
        while (hasNext()) the_list.add(next())
        the_list
    }
}
