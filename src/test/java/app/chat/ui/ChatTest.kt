/*
 * Runs the chat screen end to end from MainActivity under Robolectric. Each test signs a new
 * account into TestApp.server, may store a profile first, opens the Conversation tab and starts a
 * conversation from a card. The tests cover the greeting, sending and correction, the
 * native-language line, autoplay, speech input, saving a sentence to the library, the paywall when
 * the free quota is zero, and a refused microphone permission. Results are read from the screen,
 * from requests the server logged, from Robolectric shadows for toasts, media and speech, and from
 * direct API calls.
 */
package app.chat.ui

import club.dorvevex.linva.TestApp.waitFor
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.UpdateProfileRequest
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
    private fun openChat(email: String, card: Int, profile: UpdateProfileRequest? = null, body: (ComposeTestRule, ActivityScenario<MainActivity>) -> Unit) {
        // The token is saved before launch so the app starts signed in rather than on the auth
        // screen.
        val token = TestApp.server.createAccount(email, "secret123")
        TestApp.saveSession(token)
        // The profile kept on the server, as a returning user has it.
        if (profile != null) runBlocking { ApiConfig.authToken = token; RecordingFiles.repository.call { it.updateProfile(profile) } }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.nav_chat))
            rule.onNodeWithText(text(R.string.nav_chat)).performClick()
            rule.waitForText(text(card))
            // body runs while the scenario is still open, so the activity lives for the whole
            // test.
            rule.onNodeWithText(text(card)).performClick()
            body(rule, it)
        }
    }

    private fun send(rule: ComposeTestRule, message: String) {
        // The text field is the only node with a set-text action, which is why onNode can find it
        // without a label.
        rule.onNode(hasSetTextAction()).performTextInput(message)
        // The send button is enabled once the reply before has finished streaming.
        val sendButton = hasClickAction() and !hasSetTextAction() and hasAnySibling(hasSetTextAction())
        // The send button is matched as a clickable sibling of the text field that is not itself
        // editable; the wait polls until that node is also enabled.
        rule.waitFor { rule.onAllNodes(sendButton and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(sendButton).performClick()
    }

    /** Touches the input bar's mic: its right end, level with the text field. */
    private fun ComposeTestRule.onMic(touch: TouchInjectionScope.(Offset) -> Unit) {
        // The mic is found by position, not by a label. Its y is the text field's vertical centre
        // and its x is 12 dp in from the root's right edge, so moving the mic within the input bar
        // can put the touch off it.
        val y = onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot.center.y
        onRoot().performTouchInput { touch(Offset(right - 12.dp.toPx(), y)) }
    }

    /**
     * Polls up to 10 seconds for any node with the given content description, since the play and
     * stop buttons change as audio starts and ends.
     */
    private fun ComposeTestRule.waitForDescription(label: String) =
        waitFor(10_000) { onAllNodes(hasContentDescription(label)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The stored profile is source "zh", target "ja", level "N2" and voice "ja_male", in
     * UpdateProfileRequest's field order; the topic card's greeting is the server's echo for that
     * topic.
     */
    @Test
    fun topicStartsConversationWithGreeting() = openChat("topic@example.com", R.string.chat_topic_intro, UpdateProfileRequest("zh", "ja", "N2", "ja_male")) { rule, _ ->
        rule.waitForText("Tell me more about introducing yourself?")
        // The returning user's profile is loaded as the session starts: Japanese at N2, spoken in the user's voice.
        assertTrue(TestApp.server.requests("/chat/stream").any { "\"target_lang\":\"ja\"" in it && "\"level\":\"N2\"" in it })
        // Speech for the greeting is requested from /chat/tts with the profile's voice id; the
        // wait allows for that request arriving after the text is already shown.
        rule.waitFor(10_000) { TestApp.server.requests("/chat/tts").any { "ja_male" in it } }
    }

    /**
     * The server echoes the sent message, then offers a corrected sentence shown under the
     * chat_more_natural label.
     */
    @Test
    fun sentMessageGetsReplyAndCorrection() = openChat("send@example.com", R.string.chat_free_chat) { rule, _ ->
        rule.waitForText("Tell me more about that?")
        send(rule, "i like green tea")
        rule.waitForText("You said \"i like green tea\"")
        rule.waitForText("I like green tea.")
        rule.onNodeWithText(text(R.string.chat_more_natural)).assertExists()
    }

    /**
     * The toggle shows each reply's line in the user's native language, which the server tags with
     * the source code "zh".
     */
    @Test
    fun nativeLineShowsWhenToggled() = openChat("native@example.com", R.string.chat_free_chat) { rule, _ ->
        rule.waitForText("Tell me more about that?")
        rule.onNodeWithContentDescription(text(R.string.chat_native_show)).performClick()
        rule.waitForText("[zh] ")
    }

    @Test
    fun autoplayPlaysFinishedReplyAndStopsWhenTurnedOff() {
        // Every media file reports a 600 000 ms (600 s) duration to ShadowMediaPlayer, so a
        // reply's audio is still playing when autoplay is switched off.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        openChat("autoplay@example.com", R.string.chat_free_chat) { rule, _ ->
            rule.waitForText("Tell me more about that?")
            // The stand-in server is held while the screen shows the reply streaming, then let go.
            val held = CountDownLatch(1)
            val release = CountDownLatch(1)
            // The thread takes the server's lock and holds it until release fires. Waiting on held
            // makes sure the lock is taken before the message is sent, so the reply cannot be
            // served in the meantime.
            thread { synchronized(TestApp.server.lock) { held.countDown(); release.await() } }
            held.await()
            try {
                send(rule, "hello")
                rule.waitForIdle()
            } finally {
                // Counting down in finally lets the server go even if sending throws; otherwise
                // its lock would stay held for the rest of the run.
                release.countDown()
            }
            // The stop button appears once the finished reply starts playing by itself. Turning
            // autoplay off stops playback, and only the play button is left.
            rule.waitForDescription(text(R.string.chat_stop))
            rule.onNodeWithContentDescription(text(R.string.chat_autoplay_off)).performClick()
            rule.waitForDescription(text(R.string.chat_play))
            assertTrue(rule.onAllNodes(hasContentDescription(text(R.string.chat_stop))).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun recognisedPhraseIsSent() {
        // With RECORD_AUDIO granted, pressing the mic starts the speech recogniser instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat("talk@example.com", R.string.chat_free_chat) { rule, _ ->
            rule.waitForText("Tell me more about that?")
            rule.waitForIdle()
            // Pressing starts recognition. The results are injected into the latest
            // SpeechRecognizer on the idle main thread, and lifting the finger sends the
            // recognised phrase as a message.
            rule.onMic { down(it) }
            rule.runOnIdle {
                val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning")) }
                shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
            }
            rule.onMic { up() }
            rule.waitForText("You said \"good morning\"")
        }
    }

    @Test
    fun savedSentenceAppearsInLibrary() = openChat("save@example.com", R.string.chat_free_chat) { rule, _ ->
        rule.waitForText("Tell me more about that?")
        rule.onNodeWithContentDescription(text(R.string.chat_add_to_library)).performClick()
        rule.waitForText(text(R.string.chat_pick_sentences))
        // Picking the greeting line saves it to the library; a toast and the chat_saved_to_library
        // description confirm the save.
        rule.onNodeWithText("Tell me more about that?").performClick()
        rule.waitForDescription(text(R.string.chat_saved_to_library))
        rule.waitForIdle()
        assertEquals(text(R.string.chat_saved_to_library), ShadowToast.getTextOfLatestToast())
        // The library is read straight from the server, so the check does not depend on the
        // library screen.
        val library = runBlocking { RecordingFiles.repository.call { it.getMaterials(1) } }
        assertTrue(library.items.any { it.title == "Tell me more about that?" })
    }

    @Test
    fun usedUpQuotaOpensPaywall() {
        // A free limit of 0 makes the first save hit the quota and open the paywall; finally sets
        // the limit back to 3 for the tests after.
        TestApp.server.freeLimit = 0
        try {
            openChat("quota@example.com", R.string.chat_free_chat) { rule, _ ->
                rule.waitForText("Tell me more about that?")
                rule.onNodeWithContentDescription(text(R.string.chat_add_to_library)).performClick()
                rule.waitForText(text(R.string.chat_pick_sentences))
                rule.onNodeWithText("Tell me more about that?").performClick()
                rule.waitForText(text(R.string.pay_title))
            }
        } finally {
            TestApp.server.freeLimit = 3
        }
    }

    @Test
    fun deniedMicShowsMessage() = openChat("deny@example.com", R.string.chat_free_chat) { rule, scenario ->
        rule.waitForText("Tell me more about that?")
        rule.waitForIdle()
        // RECORD_AUDIO is not granted here, so a tap on the mic asks for it. The test answers that
        // same request, with its own code and permissions, as denied.
        rule.onMic { down(it); up() }
        rule.waitForIdle()
        scenario.onActivity { a ->
            val request = shadowOf(a).lastRequestedPermission
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        rule.waitForIdle()
        // The denial shows up only as the err_mic_permission toast, which the test reads from
        // ShadowToast.
        assertEquals(text(R.string.err_mic_permission), ShadowToast.getTextOfLatestToast())
    }
}
