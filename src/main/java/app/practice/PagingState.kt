package app.practice

import java.io.File

/**
 * Data class for storing paging state
 */
data class PagingState(
    val items: List<File> = emptyList<
            File>(),
    val total: Long = 0L,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val
    hasMore: Boolean = true
) {
    /**
     * Printed as "State", and every file in items is listed, so the output grows with the list.
     */
    override fun toString(): String =
        "State(items=$items, total=$total, loading=$loading, loadingMore=$loadingMore, hasMore=$hasMore)"
}
