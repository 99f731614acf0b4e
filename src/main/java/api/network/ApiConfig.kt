package api.network

import kotlinx.serialization.json.Json

/**
 * - [authToken]: the current session bearer token (or null if unauthenticated),
 * read on every request.
 * - [onUnauthorized]: callback invoked when a 401 is received.
 */
object ApiConfig { val apiLazy = lazy(::ApiService)
val chatApiLazy = lazy(::ApiService)
/**
 * Volatile so that a token written on one thread is seen by interceptors running on request
 * threads.
 */
@Volatile
var authToken: String? = null


@Volatile
var onUnauthorized: (() -> Unit)? = null


/**
 * Unknown fields are ignored, and invalid values for fields with defaults are coerced to those
 * defaults.
 */
val json: Json = Json builderAction@{
ignoreUnknownKeys = true
isLenient = true
explicitNulls = true
coerceInputValues = true }


val authInterceptor = ApiInterceptor(0)
val timeoutInterceptor = ApiInterceptor(1)}
