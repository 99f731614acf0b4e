/*
 * Builds the RepositoryException values the network layer throws: a connection failure with code
 * -1, a 401 not-logged-in error, and server errors. Each message is read from the app's string
 * resources when the error is created.
 */
package api.network

import app.stats.RecordingFiles
import club.dorvevex.linva.R

internal object ApiErrors {

fun getStringRes(id: Int): String = RecordingFiles.appContext.getString(id)
fun networkError(): RepositoryException = RepositoryException(
        -1,
    getStringRes(R.string.err_no_connection),
        ErrorKind.NETWORK
)

fun unauthorizedError(): RepositoryException = RepositoryException(
        401,
        getStringRes(R.string.srv_401),
        ErrorKind.NOT_LOGGED_IN
)


fun serverError(code: Int, fallbackMsg: String): RepositoryException {
        // A code with a mapped string resource gets that message; any other code keeps the
        // caller's fallback.
        serverMessageRes[code]?.let {
                return RepositoryException(code, RecordingFiles.appContext.getString(it), ErrorKind.SERVER)
        }
        return RepositoryException(code, fallbackMsg, ErrorKind.SERVER)
}
}
