/*
 * Suspending call that builds a request from the five values and passes it to the shared
 * repository's fetch. It returns the result cast to WordLookupReply, or null.
 */
package app.practice

import androidx.lifecycle.q0
import club.dorvevex.linva.data.model.WordLookupReply
import app.stats.RecordingFiles as RepositoryHolder

internal class LoadAssessmentJob(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val fourthValue: String?,
    private val optionalValue: Int?,
) : suspend () -> WordLookupReply? {
    override suspend fun invoke(): WordLookupReply? {
        val repository = RepositoryHolder.repository
        // The two trailing arguments, null and 10, are fixed and the same for every call.
        return repository.fetch(q0(firstValue, secondValue, thirdValue, fourthValue, optionalValue, null, 10)) as WordLookupReply?
    }
}
