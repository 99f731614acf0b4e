package app.practice

import club.dorvevex.linva.TestApp.waitFor
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The Lessons tab as MainActivity shows it, against the stub server's materials. */
@RunWith(AndroidJUnit4::class)
class LessonsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /** Signs in a new account with three materials (listed newest first) and opens the Lessons tab. */
    private fun openLessons(email: String, texts: List<String> = listOf("Alpha one.", "Beta two.", "Gamma three."), body: () -> Unit) {
        val token = TestApp.server.createAccount(email, "secret123")
        for (t in texts) generate(token, t)
        TestApp.saveSession(token)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.nav_lessons))
            rule.onNodeWithText(text(R.string.nav_lessons)).performClick()
            rule.waitForText(texts.last())
            body()
        }
    }

    private fun generate(token: String, t: String) {
        val c = URL(TestApp.server.baseUrl + "materials/generate").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"text":"$t","source_lang":"zh","target_lang":"en","input_lang":"zh","level":"B1","voice_id":""}""".toByteArray()) }
        check(c.responseCode == 200) { "generate failed: ${c.responseCode}" }
    }

    /** Waits for the queue's step (a main-thread coroutine) to select [title]. */
    private fun playing(title: String) = rule.waitFor(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        RecordingFiles.playback.nowPlaying.value?.title == title
    }

    private fun gone(t: String) = rule.waitFor(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(t)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun listSearchAndRowOpensDetail() = openLessons("m1@example.com") {
        rule.waitForText("Alpha one.")
        rule.onNodeWithTag("material_search").performTextInput("beta")
        gone("Alpha one.")
        rule.waitForText("Beta two.")
        rule.onNodeWithText("Beta two.").performClick()
        rule.waitForText(text(R.string.detail_shadowing))
        rule.waitForText("[en] Beta two.")
    }

    @Test
    fun scrollingLoadsTheNextPage() {
        TestApp.server.content.freeLimit = 30
        openLessons("m1p@example.com", (1..22).map { "Item $it." }) {
            // Page 1 holds the 20 newest; the last two come with page 2.
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
            rule.waitFor(10_000) { runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(21) }.isSuccess }
            rule.waitForText("Item 1.")
            // Tapping the open tab again scrolls its list back to the top.
            rule.onNodeWithText(text(R.string.nav_lessons)).performClick()
            rule.waitForText("Item 22.")
        }
    }

    @Test
    fun renameAndDelete() = openLessons("m3@example.com") {
        rule.onNodeWithTag("menu_Gamma three.").performClick()
        rule.onNodeWithText(text(R.string.mat_rename_action)).performClick()
        rule.onNode(hasTestTag("rename_field") and hasSetTextAction()).performTextReplacement("Renamed")
        rule.onNodeWithText(text(R.string.mat_rename_save)).performClick()
        rule.waitForText("Renamed")
        rule.onNodeWithTag("menu_Beta two.").performClick()
        rule.onNodeWithText(text(R.string.mat_delete_action)).performClick()
        rule.onNodeWithText(text(R.string.mat_delete_confirm)).performClick()
        gone("Beta two.")
    }

    @Test
    fun playThenNextMovesQueueAndLoopWraps() = openLessons("m4@example.com") {
        rule.onNodeWithTag("play_Beta two.").performClick()
        playing("Beta two.")
        rule.onNodeWithContentDescription(text(R.string.detail_next)).performClick()
        playing("Alpha one.")
        // Next follows the item now shown: the last one, with the loop off.
        rule.onNodeWithContentDescription(text(R.string.detail_next)).assertIsNotEnabled()
        // Paused, so that the short item does not end and step on by itself meanwhile.
        rule.runOnIdle { RecordingFiles.playback.pause() }
        // At the end of the list next is only offered with the loop switch on; then it wraps.
        rule.onNodeWithContentDescription(text(R.string.detail_playlist)).performClick()
        rule.onNodeWithTag("loop_switch").performClick()
        rule.waitForIdle()
        // The media session's "next" (the service's forwarding player) takes the same step.
        rule.runOnIdle { app.audio.CustomForwardingPlayer(RecordingFiles.playback.ensurePlayer(), RecordingFiles.playback).seekToNext() }
        playing("Gamma three.")
    }
}
