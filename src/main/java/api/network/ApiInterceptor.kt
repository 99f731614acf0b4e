package api.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Kind 0 adds the `Authorization: Bearer <token>` header to every request;
 * any other kind sets the timeouts for the login, password and e-mail endpoints.
 */
class ApiInterceptor(val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = when (kind) {0 -> {
        val original = chain.request()
        val builder = original.newBuilder()
        // Without a token the request goes out unchanged.
        ApiConfig.authToken?.let { token ->
            builder.header("Authorization", "Bearer $token")
        }
        val response = chain.proceed(builder.build())
        // The 401 response is still returned to the caller; the callback only signals that the
        // session has ended.
        if (response.code == 401) {
            ApiConfig.onUnauthorized?.invoke()
        }
        response
    }
    else -> {
        val request = chain.request()
        val path = request.url.encodedPath
        // Matching is by substring of the encoded path, so any path containing one of these
        // segments gets the fixed timeouts.
        if (!path.contains("/user/login") &&
            !path.contains("/user/password") &&
            !path.contains("/user/email")) {
            chain.proceed(request)
        } else {
            // Fixed timeouts for the auth endpoints
            val configured = chain
                .withConnectTimeout(15, TimeUnit.SECONDS)
                .withReadTimeout(25, TimeUnit.SECONDS)
                .withWriteTimeout(25, TimeUnit.SECONDS)
            configured.proceed(request)
        }
    }}
}
