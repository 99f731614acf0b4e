/*
 * Runs ApiClient against TestApp.server under Robolectric. A sign-in returns a token, and that
 * token is sent with the next call. A server error code becomes its localized message. A rejected
 * token is reported as NOT_LOGGED_IN and fires the onUnauthorized hook once. Socket exceptions
 * thrown inside the call block map to NETWORK and TIMEOUT. Tests leave ApiConfig.authToken set, so
 * tearDown clears it and resets TestApp before the next test runs.
 */
package api

import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import api.network.RepositoryException
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.data.model.EmailLoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ApiClientTest {
    private val client = ApiClient(11)

    init {
        // Referencing TestApp.server here makes it initialize when the test instance is built,
        // before any test issues a call.
        TestApp.server
    }

    @After
    fun tearDown() {
        ApiConfig.authToken = null
        TestApp.reset()
    }

    /**
     * Runs a block that must throw RepositoryException and returns that exception. If the block
     * succeeds, fail() throws an AssertionError, which the catch does not take, so the test fails.
     * The throw after it ends the try with Nothing, so the whole expression stays typed as
     * RepositoryException.
     */
    private fun failure(block: suspend () -> Unit): RepositoryException = runBlocking {
        try {
            block()
            fail("the call should fail")
            throw AssertionError()
        } catch (e: RepositoryException) {
            e
        }
    }

    @Test
    fun loginTokenIsSentAndServerCodesBecomeTheirMessages() {
        TestApp.server.createAccount("client@example.com", "secret123")
        val reply = runBlocking {
            client.call { it.emailLogin(EmailLoginRequest("client@example.com", "secret123")) }
        }
        // Calls through the client read the token from ApiConfig, so the profile call below runs
        // as the account that just signed in.
        ApiConfig.authToken = reply.accessToken
        val profile = runBlocking { client.call { it.getProfile() } }
        assertTrue(profile.target_lang.isNotEmpty())

        val wrong = failure { client.call { it.emailLogin(EmailLoginRequest("client@example.com", "nope12345")) } }
        assertEquals(20004, wrong.code)
        assertEquals(RecordingFiles.appContext.getString(R.string.srv_20004), wrong.errorMessage)
        assertEquals(RepositoryException.Kind.SERVER, wrong.kind)
    }

    @Test
    fun expiredTokenCallsOnUnauthorizedAndIsNotLoggedIn() {
        var expired = 0
        ApiConfig.onUnauthorized = { expired++ }
        // The server never issued this token, so it rejects it; the client reports that as not
        // logged in and calls onUnauthorized once.
        ApiConfig.authToken = "unknown.token.value"
        val e = failure { client.call { it.getProfile() } }
        assertEquals(RepositoryException.Kind.NOT_LOGGED_IN, e.kind)
        assertEquals(1, expired)
    }

    @Test
    fun refusedAndSilentServersMapToNetworkAndTimeout() {
        // The exception is thrown inside the call block, so no request reaches the server; only
        // the client's mapping of each exception type to a Kind is checked.
        val refused = failure { client.call { throw java.net.ConnectException("connection refused") } }
        assertEquals(RepositoryException.Kind.NETWORK, refused.kind)
        val timeout = failure { client.call { throw java.net.SocketTimeoutException("read timed out") } }
        assertEquals(RepositoryException.Kind.TIMEOUT, timeout.kind)
    }
}
