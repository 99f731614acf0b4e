/*
 * Suspends on one of two repository fetches, picked by useList, and returns its result untyped.
 */
package app.practice

import api.network.Repository

// --------- Coroutine glue ----------
class FetchCoroutine(
  private val useList: Boolean,
  private val pageSize: Long,
) {
  suspend fun invoke(repo: Repository): Any? =
    if (useList) repo.awaitFetch(pageSize) else repo.awaitFetchAlt(pageSize)
}
