package app.practice

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.GenerateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import club.dorvevex.linva.TestApp
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stub.StubServer

// UNVERIFIED: written while the build did not yet compile as a whole.
@RunWith(AndroidJUnit4::class)
class ReadingPracticeTest {
    companion object {
        val server: StubServer get() = TestApp.server

        @BeforeClass @JvmStatic
        fun startServer() {
            TestApp.server
        }
    }

    @After
    fun tearDown() = TestApp.reset()

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun material(text: String): Long = runBlocking {
        ApiConfig.authToken = server.createAccount("r${System.nanoTime()}@example.com", "secret123")
        RecordingFiles.repository.call { it.generate(GenerateRequest(text, "zh", "en", "en", "B1", "")) }.material_id
    }

    private fun waitText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun readingShowsSentencesSpeedMenuAndWordLookup() {
        val id = material("Hello there. Call 123.")
        compose.activity.setContent { MaterialItemScreen(id, MaterialListViewModel()) {} }
        waitText("Hello")
        compose.onNodeWithText("1×").performClick()
        compose.onNodeWithText("1.5×").performClick()
        compose.onNodeWithText("1.5×").assertExists()

        compose.onNodeWithText(compose.activity.getString(R.string.read_tab_card)).performClick()
        compose.onNodeWithText("Hello").performClick()
        waitText("[zh] hello")
        compose.onNodeWithText("/hello/", substring = true).assertExists()
    }

    @Test
    fun lookupOfAWordTheServerDoesNotKnowShowsNotFound() {
        val id = material("Call 123.")
        compose.activity.setContent { MaterialItemScreen(id, MaterialListViewModel()) {} }
        waitText("Call")
        compose.onNodeWithText(compose.activity.getString(R.string.read_tab_card)).performClick()
        compose.onNodeWithText("123.").performClick()
        waitText(compose.activity.getString(R.string.vocab_not_found))
    }

    @Test
    fun dictationWrongThenRightAnswerReachesResultAndServer() {
        val id = material("Hi.")
        compose.activity.setContent { PracticeScreen(id, MaterialListViewModel()) {} }
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        field.performTextInput("Yo")
        field.performImeAction()
        compose.onNodeWithText("Yo").assertDoesNotExist()

        field.performTextInput("Hi")
        field.performImeAction()
        compose.mainClock.advanceTimeBy(9_000)
        waitText(compose.activity.getString(R.string.practice_done_title))
        compose.waitUntil(5_000) { server.requests("/stats/practice").isNotEmpty() }
        assertEquals(true, server.requests("/stats/practice").last().contains("\"material_id\":$id"))
    }
}
