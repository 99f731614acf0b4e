/*
 * Shares word lookups across the process. Answered replies stay in replyCache. While a request
 * runs, its Deferred sits in pendingRequests under lookupMutex, so callers asking for the same
 * word await one request. Null answers are never cached.
 */
package app.practice

import club.dorvevex.linva.data.model.WordLookupReply
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object WordLookupRepository {
        val replyCache = ConcurrentHashMap<String, WordLookupReply>()
        val pendingRequests = HashMap<String, Deferred<WordLookupReply?>>()
        val lookupMutex = Mutex()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Concurrent lookups of the same word share one request
        suspend fun lookup(word: String, source: suspend () -> WordLookupReply?): WordLookupReply? {
            replyCache[word]?.let { return it }
            // Checking again under the lock catches a reply stored after the first check. The
            // plain HashMap is only touched inside this lock.
            val deferred = lookupMutex.withLock {
                replyCache[word]?.let { return it }
                // A finished request that gave no answer is dropped, so that a retry asks again.
                if (pendingRequests[word]?.isCompleted == true) pendingRequests.remove(word)
                // The request runs in the object's own scope, not the caller's, so a cancelled
                // caller does not cancel it. With the SupervisorJob, a failing source leaves the
                // scope usable.
                pendingRequests.getOrPut(word) {
                    scope.async {
                        val answer = source()
                        answer?.also { replyCache[word] = it }
                    }
                }
            }
            // Awaiting outside the lock lets lookups of other words proceed. An exception from
            // source is rethrown to every waiter.
            return deferred.await()
        }
    }
