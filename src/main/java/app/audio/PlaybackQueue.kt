@file:JvmName("PlaybackQueue")

package app.audio

import kotlinx.coroutines.CoroutineScope

/** Loads the next page of the list into the queue when the end is reached; set by the list screen. */
var queueLoadMore: (suspend () -> Unit)? = null

/**
 * Advances to the next item, loading more first when the end of the list is reached. At the true
 * end it wraps to the first item when the loop setting is on and the list (before loading) is not
 * empty.
 */
suspend fun PlaybackController2.next() {
    val currentIndex = indexOfSelected()
    if (currentIndex < 0) return
    val books = _items.value
    // Example: at index 2 of a 3-item list there is no next item here and loading is tried.
    if (currentIndex + 1 < books.size) {
        select(books[currentIndex + 1])
        return
    }
    if (isItemsPending) {
        queueLoadMore?.invoke()
        // Read again: loading may have changed both the list and the current position.
        val idx = indexOfSelected()
        val currentBooks = _items.value
        if (idx >= 0 && idx + 1 < currentBooks.size) {
            select(currentBooks[idx + 1])
            return
        }
    }
    if (settings.loopQueueState.value && books.isNotEmpty()) {
        select(books.first())
    }
}

/** The "next item" step as a coroutine body, for ControlAction's launch. */
fun nextStep(model: PlaybackController2): suspend CoroutineScope.() -> Unit = { model.next() }
