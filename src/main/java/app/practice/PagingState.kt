package app.practice

import club.dorvevex.linva.data.model.MaterialItem

/**
 * Data class for storing paging state
 */
data class PagingState(
    val items: List<MaterialItem> = emptyList<
            MaterialItem>(),
    val total: Long = 0L,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val
    hasMore: Boolean = true
) {
    /**
     * Printed as "State", and every item is listed, so the output grows with the list.
     */
    override fun toString(): String =
        "State(items=$items, total=$total, loading=$loading, loadingMore=$loadingMore, hasMore=$hasMore)"
}
