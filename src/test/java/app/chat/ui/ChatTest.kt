package app.chat.ui

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

/** The chat jobs from the app's start: signed in, Conversation tab, a conversation on the stand-in server. */
@RunWith(AndroidJUnit4::class)
class ChatTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int): String = RecordingFiles.appContext.getString(id)

    /** Signs a new account in, opens the Conversation tab and starts a conversation by the card with [card]'s text. */
    private fun openChat(email: String, card: Int, body: (ComposeTestRule) -> Unit) {
        TestApp.saveSession(TestApp.server.createAccount(email, "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.nav_chat))
            rule.onNodeWithText(text(R.string.nav_chat)).performClick()
            rule.waitForText(text(card))
            rule.onNodeWithText(text(card)).performClick()
            body(rule)
        }
    }

    private fun ComposeTestRule.waitForDescription(label: String) =
        waitUntil(10_000) { onAllNodes(hasContentDescription(label)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun topicStartsConversationWithGreeting() = openChat("topic@example.com", R.string.chat_topic_intro) { rule ->
        rule.waitForText("Tell me more about introducing yourself?")
    }

    @Test
    fun sentMessageGetsReplyAndCorrection() = openChat("send@example.com", R.string.chat_free_chat) { rule ->
        rule.waitForText("Tell me more about that?")
        rule.onNode(hasSetTextAction()).performTextInput("i like green tea")
        rule.onNode(hasClickAction() and !hasSetTextAction() and hasAnyAncestor(hasTestTag("chat_input_bar"))).performClick()
        rule.waitForText("You said \"i like green tea\"")
        rule.waitForText("I like green tea.")
        rule.onNodeWithText(text(R.string.chat_more_natural)).assertExists()
    }

    @Test
    fun nativeLineShowsWhenToggled() = openChat("native@example.com", R.string.chat_free_chat) { rule ->
        rule.waitForText("Tell me more about that?")
        rule.onNodeWithContentDescription(text(R.string.chat_native_show)).performClick()
        rule.waitForText("[zh] ")
    }

    @Test
    fun autoplayPlaysFinishedReplyAndStopsWhenTurnedOff() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        openChat("autoplay@example.com", R.string.chat_free_chat) { rule ->
            rule.waitForDescription(text(R.string.chat_stop))
            rule.onNodeWithContentDescription(text(R.string.chat_autoplay_off)).performClick()
            rule.waitForDescription(text(R.string.chat_play))
            assertTrue(rule.onAllNodes(hasContentDescription(text(R.string.chat_stop))).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun recognisedPhraseIsSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat("talk@example.com", R.string.chat_free_chat) { rule ->
            rule.waitForText("Tell me more about that?")
            rule.waitForIdle()
            rule.onNodeWithTag("chat_input_bar").performTouchInput { down(Offset(right - 12.dp.toPx(), centerY)) }
            rule.runOnIdle {
                val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning")) }
                shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
            }
            rule.onNodeWithTag("chat_input_bar").performTouchInput { up() }
            rule.waitForText("You said \"good morning\"")
        }
    }

    @Test
    fun savedSentenceAppearsInLibrary() = openChat("save@example.com", R.string.chat_free_chat) { rule ->
        rule.waitForText("Tell me more about that?")
        rule.onNodeWithContentDescription(text(R.string.chat_add_to_library)).performClick()
        rule.waitForText(text(R.string.chat_add_to_library))
        rule.onNodeWithText("Tell me more about that?").performClick()
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text(R.string.chat_saved_to_library) }
        val library = runBlocking { RecordingFiles.repository.call { it.getMaterials(1) } }
        assertTrue(library.items.any { it.title == "Tell me more about that?" })
    }

    @Test
    fun usedUpQuotaOpensPaywall() {
        TestApp.server.content.freeLimit = 0
        try {
            openChat("quota@example.com", R.string.chat_free_chat) { rule ->
                rule.waitForText("Tell me more about that?")
                rule.onNodeWithContentDescription(text(R.string.chat_add_to_library)).performClick()
                rule.waitForText(text(R.string.chat_add_to_library))
                rule.onNodeWithText("Tell me more about that?").performClick()
                rule.waitForText(text(R.string.pay_title))
            }
        } finally {
            TestApp.server.content.freeLimit = 3
        }
    }
}
