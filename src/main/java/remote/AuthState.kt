package remote

/**
 * Session state of the auth manager: LOADING until the saved token has been read at start-up.
 */
enum class AuthState { LOADING, AUTHENTICATED, UNAUTHENTICATED }
