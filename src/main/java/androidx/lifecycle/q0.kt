package androidx.lifecycle

import api.network.ApiService
import club.dorvevex.linva.data.model.WordLookupRequest

/**
 * App suspend lambda kept under this name; [kind] selects the body. Kind 10 sends the word lookup
 * (target language, native language, sentence, word, char index) to the service.
 */
class q0(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        10 -> (p1 as ApiService).wordLookup(
            WordLookupRequest(a as String, b as String, c as String, d as String?, e as Int?),
        )
        else -> throw IllegalStateException("q0 kind $kind")
    }
}
