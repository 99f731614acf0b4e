package androidx.lifecycle

import androidx.compose.runtime.MutableState
import api.network.ApiService
import api.network.RepositoryException
import app.remote.ChangePasswordSuspend
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.WordLookupRequest
import kotlinx.coroutines.CancellationException

/**
 * App suspend lambda kept under this name; [kind] selects the body. Kind 10 sends the word lookup
 * (target language, native language, sentence, word, char index) to the service. Kind 7 hands an
 * imported recording (file, context, name) on: file and name into their states, the warning closed.
 * Kind 3 changes the password (on success, old password, new password, done flag, error, loading).
 */
class q0(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val f: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, continuation: Any?, kind: Int) : this(a, b, c, d, e, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        10 -> (p1 as ApiService).wordLookup(
            WordLookupRequest(a as String, b as String, c as String, d as String?, e as Int?),
        )
        7 -> {
            (d as MutableState<Any?>).value = a
            (e as MutableState<Any?>).value = c
            (f as MutableState<Any?>).value = false
        }
        3 -> changePassword()
        else -> throw IllegalStateException("q0 kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun changePassword() {
        val error = e as MutableState<Any?>
        val loading = f as MutableState<Any?>
        try {
            RecordingFiles.auth.client.call(ChangePasswordSuspend((b as MutableState<*>).value as String, (c as MutableState<*>).value as String, 0))
            (d as MutableState<Any?>).value = true
            (a as () -> Unit).invoke()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            error.value = (ex as? RepositoryException)?.errorMessage ?: ex.message
        }
        loading.value = false
    }
}
