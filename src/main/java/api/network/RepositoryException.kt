package api.network

/**
 * A failed backend call: the server's code (or -1 without an HTTP status), the message to show
 * and the kind of failure.
 */
class RepositoryException(val code: Int, val text: String, val kind: Kind) : Exception(text) {
    enum class Kind { NETWORK, NOT_LOGGED_IN, SERVER, BUSY, TIMEOUT }

    val errorMessage: String get() = text
}

typealias ErrorKind = RepositoryException.Kind

/** Server error codes mapped to their message resources. */
@Suppress("UNCHECKED_CAST")
val serverMessageRes: Map<Int, Int> get() = ServerErrors.messages as Map<Int, Int>
