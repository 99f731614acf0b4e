/*
 * Runs ApiInterceptor(0) inside a bare OkHttpClient against a MockWebServer. With no token, the
 * request carries no Authorization header. With a token, it carries "Bearer <token>". A 401 reply
 * is passed back with its code intact while onUnauthorized runs exactly once.
 */
package api.network

import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class ApiInterceptorTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(ApiInterceptor(0)).build()

    @Before fun start() = server.start()

    /**
     * Clears the ApiConfig globals this test sets, so later tests start with no token and no hook.
     */
    @After fun stop() {
        server.close()
        ApiConfig.authToken = null
        ApiConfig.onUnauthorized = null
    }

    private fun get(): Int = client.newCall(Request.Builder().url(server.url("/materials")).build()).execute().use { it.code }

    @Test
    fun bearerTokenOnlyWhenSignedInAnd401SignalsExpiry() {
        server.enqueue(MockResponse(code = 200))
        get()
        assertNull(server.takeRequest().headers["Authorization"])

        var expired = 0
        ApiConfig.authToken = "abc"
        ApiConfig.onUnauthorized = { expired++ }
        server.enqueue(MockResponse(code = 401))
        assertEquals(401, get())
        assertEquals("Bearer abc", server.takeRequest().headers["Authorization"])
        assertEquals(1, expired)
    }
}
