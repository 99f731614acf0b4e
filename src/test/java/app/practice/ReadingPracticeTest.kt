/*
 * Drives the app end to end under Robolectric to check reading mode, word and phrase lookups, and
 * dictation practice against the test server. Each test goes through open(), which signs in a
 * fresh account, creates a material through the repository rather than the UI, opens its detail
 * through the Lessons tab and taps one mode button before handing control to the test body. The
 * body gets the running scenario and the material id, and it runs inside the scenario's use block,
 * so the activity is closed when the body returns or throws. tearDown then resets TestApp so no
 * test sees another's state.
 */
package app.practice

import club.dorvevex.linva.TestApp.waitFor
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.settings.UserPreferences
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import club.dorvevex.linva.data.model.GenerateRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs on the AndroidJUnit4 runner; each test asserts only through visible texts, saved
 * preferences and requests the test server has recorded.
 */
@RunWith(AndroidJUnit4::class)
class ReadingPracticeTest {
    // Effects resume on the main thread, as under the app's own dispatcher, not on OkHttp's.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Runs after every test, including failed ones.
     */
    @After
    fun tearDown() = TestApp.reset()

    /**
     * Labels come from string resources, so the tests match whatever the resources say rather than
     * fixed English.
     */
    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /**
     * A label can sit on more than one node, such as a tab and a heading, so the first match is
     * clicked instead of failing on an ambiguous single-node lookup.
     */
    private fun click(label: String) = rule.onAllNodesWithText(label).onFirst().performClick()

    /** Signs in, makes an English material of [content], opens its detail and taps [button] there. */
    private fun open(content: String, button: Int, body: (ActivityScenario<MainActivity>, Long) -> Unit) {
        // The nanosecond stamp gives each call a new address, so repeated calls never register the
        // same account twice on the shared server.
        TestApp.saveSession(TestApp.server.createAccount("r${System.nanoTime()}@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(text(R.string.nav_lessons))
            // The material is generated straight through the repository, so only the navigation to
            // it goes through the UI.
            val m = runBlocking { RecordingFiles.repository.call { it.generate(GenerateRequest(content, "zh", "en", "en", "B1", "")) } }
            click(text(R.string.nav_lessons))
            // The new title appears in the lesson list only once the list has reloaded after
            // generation.
            rule.waitForText(m.title)
            click(m.title)
            rule.waitForText(text(button))
            click(text(button))
            // The id lets a body match server requests to this material.
            body(scenario, m.material_id)
        }
    }

    @Test
    fun readingAlignsTextChangesSpeedAndPlaysATappedSentence() = open("Hi there. Call me soon and we will talk about the plans for the long summer holiday.", R.string.detail_reading_mode) { _, _ ->
        rule.waitForText(text(R.string.read_tab_card))
        // Waiting for a single word shows the text is laid out as separate word nodes.
        rule.waitForText("Call")
        // The left edge before the change is the baseline for the centred layout below.
        val left = rule.onNodeWithText("Hi").getBoundsInRoot().left
        rule.onNodeWithContentDescription(text(R.string.detail_text_align)).performClick()
        click(text(R.string.detail_align_center))
        // Centring a short first line pushes its first word well to the right; more than 50 dp
        // rules out small layout shifts.
        rule.waitFor { rule.onNodeWithText("Hi").getBoundsInRoot().left > left + 50.dp }
        // The choice must also be stored, under readerAlignmentKey, as "center".
        rule.waitFor { runBlocking { RecordingFiles.settings.dataStore.data.first()[UserPreferences.readerAlignmentKey] } == "center" }

        // Tapping the current speed opens the speed choices; picking 0.5× must make that the shown
        // speed.
        click("1×")
        click("0.5×")
        rule.waitForText("0.5×")

        // A tap beside the second sentence's words plays that sentence: the cards follow it.
        rule.onNode(hasClickAction() and hasAnyDescendant(hasText("Call"))).performTouchInput { click(Offset(width - 4f, height / 2f)) }
        // The card tab follows the sentence that is playing, so after the tap it must reach the
        // second of two cards; 20 seconds allows for the audio to start.
        click(text(R.string.read_tab_card))
        rule.waitForText("2 / 2", 20_000)
    }

    /**
     * One material holds a word, a two-word phrase and a number, so one test can cover a found
     * word, a found phrase and a miss.
     */
    @Test
    fun tappedWordAndPhraseShowTheServersLookupAndAnUnknownWordNotFound() = open("Good night 42 hi.", R.string.detail_reading_mode) { _, _ ->
        rule.waitForText(text(R.string.read_tab_card))
        rule.waitForText("night")
        click(text(R.string.read_tab_card))
        // The word keeps its full stop, so the node is found as "hi.", while the lookup result
        // shows "hi".
        rule.onNodeWithText("hi.").performClick()
        // The test server's lookup answers with the target tag in brackets before the text, and
        // the phonetic form between slashes.
        rule.waitForText("[zh] hi")
        rule.waitForText("/hi/")
        // Back closes the lookup sheet; closed() must finish before the next tap, or that tap
        // could land on the closing sheet.
        Espresso.pressBack()
        closed()

        // The phrase section appears on the card, so "Good night" can be looked up as one phrase.
        rule.waitForText(text(R.string.phrase_section_label))
        click("Good night")
        rule.waitForText("[zh] good night")
        Espresso.pressBack()
        closed()

        // A number has no entry, so its lookup shows the not-found text.
        click("42")
        rule.waitForText(text(R.string.vocab_not_found))
    }

    /**
     * Waits until the lookup sheet's window is gone. The back key left touch mode, in which the
     * next sheet would focus its drag handle and show its tooltip; a finger's tap brings it back.
     */
    private fun closed() {
        // Only the activity's own root is left once the sheet's separate window has gone; ten
        // seconds allows for its exit animation.
        rule.waitFor(10_000) { rule.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    /**
     * Each word of a sentence gets its own input field, so "Hi." shows one field and "Go now."
     * shows two.
     */
    @Test
    fun dictationChecksAnswersKeepsProgressAndReportsItsTime() = open("Hi. Go now.", R.string.detail_practice) { scenario, id ->
        val fields = { rule.onAllNodes(hasSetTextAction()) }
        rule.waitForText("1 / 2")
        fields().onFirst().performTextInput("Yo")
        fields().onFirst().performImeAction()
        // A wrong answer is cleared from the field and the counter stays at 1 / 2.
        rule.onNodeWithText("Yo").assertDoesNotExist()
        fields().onFirst().performTextInput("Hi")
        fields().onFirst().performImeAction()
        rule.waitForText("2 / 2")

        // Back on the detail and in again: the practice goes on at the second sentence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText(text(R.string.detail_practice))
        click(text(R.string.detail_practice))
        rule.waitForText("2 / 2")
        // The resumed sentence must show both of its fields before typing starts.
        rule.waitFor { fields().fetchSemanticsNodes().size == 2 }
        fields()[0].performTextInput("Go")
        fields()[1].performTextInput("now")
        // The IME action on the last field submits the whole sentence.
        fields()[1].performImeAction()
        rule.waitForText(text(R.string.practice_done_title))
        // Finishing must also report the session to the server with this material's id.
        rule.waitFor(10_000) { TestApp.server.requests("/stats/practice").any { "\"material_id\":$id" in it } }
    }

    @Test
    fun dictationBestStreakRestartsAfterAWrongAnswer() = open("Hi. Go. Yes.", R.string.detail_practice) { _, _ ->
        val field = { rule.onAllNodes(hasSetTextAction()).onFirst() }
        // n counts from zero, so the counter to wait for is n + 1 out of 3; an inner list with two
        // answers puts a wrong answer before the right one for the same sentence.
        listOf(listOf("Hi"), listOf("No", "Go"), listOf("Yes")).forEachIndexed { n, answers ->
            rule.waitForText("${n + 1} / 3")
            // A wrong answer leaves the counter where it is, so the next answer in the list goes
            // to the same sentence.
            answers.forEach { field().performTextInput(it); field().performImeAction() }
        }
        rule.waitForText(text(R.string.practice_done_title))
        // Hi, then a miss before Go, then Yes: the best run is two sentences.
        rule.onNodeWithText("2").assertExists()
    }
}
