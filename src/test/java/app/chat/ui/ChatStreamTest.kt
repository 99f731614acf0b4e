/*
 * Checks ChatApi.replyFlow and ChatViewModel against TestApp.server. A user message yields several
 * pieces that join into the server's fixed echo reply. An empty message list is refused with code
 * 400 and a non-blank message. The view model turns a refused stream into its single message
 * holding the retry notice.
 */
package app.chat.ui

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ChatApi
import api.network.ApiConfig
import api.network.RepositoryException
import app.stats.RecordingFiles
import club.dorvevex.linva.R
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
import org.robolectric.Shadows.shadowOf

/** The reply stream: pieces in order, a refused request as an error with its message, and the notice it leaves. */
@RunWith(AndroidJUnit4::class)
class ChatStreamTest {
    @After
    fun tearDown() = TestApp.reset()

    @Test
    fun replyArrivesInPiecesAndErrorsCarryTheirMessage() = runBlocking {
        ApiConfig.authToken = TestApp.server.createAccount("stream@example.com", "secret123")
        // toList collects the whole stream, so a size above 1 shows the reply came in more than
        // one piece.
        val pieces = ChatApi.replyFlow(ChatRequest(listOf(ChatWireMessage("user", "hello there")), "en", "zh")).toList()
        assertTrue(pieces.size > 1)
        assertEquals("[en] You said \"hello there\" (2 words). Tell me more about that?", pieces.joinToString(""))
        try {
            // An empty message list makes collecting the stream throw RepositoryException, which
            // carries the server's 400 and its message text.
            ChatApi.replyFlow(ChatRequest(emptyList(), "en", "zh")).toList()
            fail()
        } catch (e: RepositoryException) {
            assertEquals(400, e.code)
            assertTrue(e.errorMessage.isNotBlank())
        }
    }

    @Test
    fun refusedReplyLeavesTheRetryNotice() {
        ApiConfig.authToken = TestApp.server.createAccount("refused@example.com", "secret123")
        val vm = ChatViewModel()
        // Starting with no topic leaves exactly one message; its id tells requestReply which
        // message to fill.
        vm.startConversation(null, null)
        val id = vm.uiState.value.messages.single().id
        // With no user message the server refuses the stream, and a failed stream is not retried.
        vm.requestReply(emptyList(), id)
        // The view model's work runs on the main looper, so the loop idles the looper in steps
        // until isLoading drops or 10 seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The single message now holds the prefix and the chat_err_retry text, and no second
        // message was added.
        assertEquals("\u26a0\ufe0f " + RecordingFiles.appContext.getString(R.string.chat_err_retry), vm.uiState.value.messages.single().content)
    }
}
