package app.practice

import api.network.Repository

class RemotePageLoader(
    private val source: MaterialListViewModel,
    private val kind: Int
) : suspend (Repository) -> Any? {
    // Kinds 0 and 1 load the next page, any other kind reloads the first page
    override suspend fun invoke(repository: Repository): Any? {
        return when (kind) {
            // The next page is one past source.page; the reload branch starts from page 1.
            0 -> repository.fetchPage(source.page + 1, source.pageSize, source.keyword)
            1 -> repository.fetchPage(source.page + 1, source.pageSize, source.keyword)
            else -> repository.fetchPage(1, source.pageSize, source.keyword)
        }
    }
}
