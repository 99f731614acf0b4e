package app.chat.ui

import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ChatApi
import api.network.ApiConfig
import api.network.RepositoryException
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.data.model.ChatRequest
import club.dorvevex.linva.data.model.ChatWireMessage
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith

/** The reply stream: pieces in order, and a refused request as an error with its message. */
@RunWith(AndroidJUnit4::class)
class ChatStreamTest {
    @After
    fun tearDown() = TestApp.reset()

    @Test
    fun replyArrivesInPiecesAndErrorsCarryTheirMessage() = runBlocking {
        ApiConfig.authToken = TestApp.server.createAccount("stream@example.com", "secret123")
        val pieces = ChatApi.replyFlow(ChatRequest(listOf(ChatWireMessage("user", "hello there")), "en", "zh")).toList()
        assertTrue(pieces.size > 1)
        assertEquals("[en] You said \"hello there\" (2 words). Tell me more about that?", pieces.joinToString(""))
        try {
            ChatApi.replyFlow(ChatRequest(emptyList(), "en", "zh")).toList()
            fail()
        } catch (e: RepositoryException) {
            assertEquals(400, e.code)
            assertTrue(e.errorMessage.isNotBlank())
        }
    }
}
