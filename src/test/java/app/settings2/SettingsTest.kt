/*
 * Drives the Settings tab end to end: language and level, voice preview, placement, appearance, UI
 * language, onboarding, password, account deletion and sign-out. Most tests start from
 * openSettings, which saves a session for a new account, launches the activity, opens Settings and
 * waits for the profile to load; the caller owns the returned scenario and closes it with use.
 * Results are checked through server requests, fresh UserPreferences loaded from storage, system
 * services and Robolectric shadows.
 */
package app.settings2

import club.dorvevex.linva.TestApp.waitFor
import android.app.LocaleManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.RepositoryException
import app.placement.PLACEMENT_FAILED_MESSAGE
import app.settings.UserPreferences
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.EmailLoginRequest
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.texts
import club.dorvevex.linva.TestApp.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import remote.AuthState

/**
 * Runs on the AndroidJUnit4 runner with the default compose dispatcher.
 */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /**
     * Matches a substring and scrolls to the node first when it sits in a scrollable list;
     * runCatching lets the click go on when there is no scroll container.
     */
    private fun click(label: String) = rule.onNodeWithText(label, substring = true)
        .apply { runCatching { performScrollTo() } }.performClick()

    /** Signs a new account in and opens the Settings tab. */
    private fun openSettings(email: String, onboarded: Boolean = true): ActivityScenario<MainActivity> {
        TestApp.saveSession(TestApp.server.createAccount(email, "secret123", onboarded))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForText(text(R.string.nav_settings))
        rule.onNodeWithText(text(R.string.nav_settings)).performClick()
        rule.waitForText(text(R.string.settings_target_lang))
        rule.waitForText("Chinese")
        return scenario
    }

    @Test
    fun targetLanguageAndLevelReachServerAndSurviveRestart() {
        openSettings("lang@example.com").use {
            click(text(R.string.settings_target_lang))
            click("Japanese")
            // The new target language must reach the server in a profile request.
            rule.waitFor(10_000) { TestApp.server.requests("/user/profile").any { "\"ja\"" in it } }
            // Changing the target to Japanese changes the level shown to N3.
            rule.waitForText("N3")
            click(text(R.string.settings_level))
            // The picker fills once the new target's levels have loaded.
            rule.waitForText("N2 ")
            click("N2 ")
            // Idling the main looper within each check lets the posted profile update run before
            // the level is read.
            rule.waitFor(10_000) { shadowOf(Looper.getMainLooper()).idle(); RecordingFiles.settings.profileState.value.level == "N2" }
        }
        // A new UserPreferences loaded from storage shows that both values were saved, not only
        // held in memory.
        val stored = UserPreferences(RecordingFiles.appContext).also { runBlocking { it.loadPreferences() } }.profileState.value
        assertEquals("ja" to "N2", stored.target_lang to stored.level)
        // A new launch must show the saved language and level again.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(text(R.string.nav_settings)).performClick()
            rule.waitForText("Japanese")
            rule.waitForText("N2")
        }
    }

    @Test
    fun voicePreviewPlays() {
        var player: MediaPlayer? = null
        // Any data source gets a one-second duration, so the preview's player can prepare whatever
        // it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // Only the last player created is kept.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        openSettings("voice@example.com").use {
            click(text(R.string.settings_voice))
            val preview = hasContentDescription("preview", substring = true)
            // The voice list loads first; preview buttons are found by a content description
            // containing "preview".
            rule.waitFor(10_000) { rule.onAllNodes(preview).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(preview)[0].performClick()
            rule.waitFor(10_000) { player?.isPlaying == true }
            // The preview's audio was requested from the server.
            assertTrue(TestApp.server.requests("/voices/preview").isNotEmpty())
        }
    }

    /** Answers every placement question right or wrong and gives the level shown at the end. */
    private fun placement(right: Boolean): String {
        // The loop runs until "Continue" shows, which ends the test; a right answer taps the
        // quoted letters reversed ("abc" taps "cba"), and a wrong one taps them unchanged.
        click(text(R.string.settings_retake_level))
        val prompt = Regex("\"([a-z]+)\" written backwards")
        while (true) {
            // Either a new question or the end screen must appear before the texts are read.
            rule.waitFor(10_000) { rule.texts().any { prompt.containsMatchIn(it) || it == "Continue" } }
            if (rule.texts().contains("Continue")) break
            val letters = rule.texts().firstNotNullOf { prompt.find(it)?.groupValues?.get(1) }
            val answer = if (right) letters.reversed() else letters
            rule.onNodeWithText(answer).performClick()
            rule.waitForIdle()
        }
        val texts = rule.texts()
        // The level is the text just before "Continue" in the order rule.texts() returns.
        val level = texts[texts.indexOf("Continue") - 1]
        click("Continue")
        return level
    }

    @Test
    fun placementWithRightAnswersLandsHigherAndFailedLoadShowsMessage() {
        openSettings("placement@example.com").use {
            // All right answers give C2 and all wrong ones A1, in the same session one after the
            // other.
            assertEquals("C2", placement(right = true))
            assertEquals("A1", placement(right = false))
            // With no connection the questions cannot load, so the failure message is shown.
            TestApp.offline {
                click(text(R.string.settings_retake_level))
                rule.waitForText(PLACEMENT_FAILED_MESSAGE)
            }
        }
    }

    @Test
    fun darkAppearanceAndUiLanguageApplyAtOnce() {
        openSettings("dark@example.com").use { scenario ->
            click(text(R.string.settings_appearance))
            click("Dark")
            // The appearance value must be stored as "dark" before the status bar is checked.
            rule.waitFor { RecordingFiles.settings.appearanceState.value == "dark" }
            rule.waitForIdle()
            scenario.onActivity {
                // A dark theme must turn off light status-bar icons.
                assertFalse(WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars)
            }
            click(text(R.string.settings_ui_language))
            click("中文")
            rule.waitFor {
                // The UI language is set as the application locale through LocaleManager, not only
                // in the app's settings.
                RecordingFiles.appContext.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags() == "zh"
            }
            // The system applies the application locale by recreating the activity: its texts are Chinese.
            RuntimeEnvironment.setQualifiers("zh")
            // Robolectric does not recreate the activity on its own, so the qualifiers are set and
            // the activity is recreated by hand.
            scenario.recreate()
            rule.waitForText("设置")
        }
        // The dark appearance must still be stored after the activity has ended.
        val stored = UserPreferences(RecordingFiles.appContext).also { runBlocking { it.loadPreferences() } }
        assertEquals("dark", stored.appearanceState.value)
    }

    @Test
    fun newAccountGoesThroughOnboardingToTabs() {
        // The account starts with onboarding not done.
        TestApp.server.createAccount("new@example.com", "secret123", onboarded = false)
        // Any saved session is cleared, so the app's own email login below sets the session.
        TestApp.saveSession(null)
        runBlocking { RecordingFiles.auth.emailLogin("new@example.com", "secret123", false, "") }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Your native language")
            // English is also the default target, so Next waits for another target.
            click("English")
            click("Next")
            rule.waitForText("The language you learn")
            // Next stays disabled while the target matches the native language just picked.
            rule.onNodeWithText("Next").assertIsNotEnabled()
            click("French")
            click("Next")
            click("Use the default level")
            rule.waitForText(text(R.string.nav_settings))
            // The final profile request must carry both the chosen target and the B2 level.
            assertTrue(TestApp.server.requests("/user/profile").any { "\"fr\"" in it && "\"B2\"" in it })
        }
    }

    @Test
    fun changePasswordThenLoginWithTheNewOne() {
        openSettings("pw@example.com").use {
            click(text(R.string.settings_change_password))
            rule.onNodeWithText(text(R.string.auth_old_password)).performTextInput("secret123")
            rule.onNodeWithText(text(R.string.auth_new_password)).performTextInput("newpass456")
            // The title and the button share the label, so the last clickable node with it, the
            // button, is pressed.
            rule.onAllNodes(hasText(text(R.string.settings_change_password)) and hasClickAction()).onLast().performClick()
            rule.waitForText(text(R.string.auth_change_success))
        }
        // The login must succeed with the new password; a failure throws and fails the test.
        runBlocking { RecordingFiles.repository.call { it.emailLogin(EmailLoginRequest("pw@example.com", "newpass456")) } }
    }

    @Test
    fun deleteAccountSignsOutOnlyOnceTheServerHasDeletedIt() {
        openSettings("delete@example.com").use {
            click("Delete account")
            // Restricting the match to a dialog keeps the confirm button apart from other texts
            // with the same label.
            val confirm = hasText(text(R.string.settings_delete_account_confirm)) and hasAnyAncestor(isDialog())
            TestApp.offline {
                rule.onNode(confirm).performClick()
                // Offline, the deletion fails with a toast and the user stays signed in.
                rule.waitFor(10_000) { ShadowToast.getTextOfLatestToast() == text(R.string.err_no_connection) }
                assertEquals(AuthState.AUTHENTICATED, RecordingFiles.auth.readOnlyState.value)
            }
            rule.onNode(confirm).performClick()
            // With the connection back, deletion succeeds and the app returns to the sign-in
            // screen, found by its WeChat label.
            rule.waitForText(text(R.string.auth_wechat))
        }
        val login = runCatching { runBlocking { RecordingFiles.repository.call { it.emailLogin(EmailLoginRequest("delete@example.com", "secret123")) } } }
        // A login to the deleted account now fails with a RepositoryException carrying code 20003;
        // any other outcome fails the cast or the assertion.
        assertEquals(20003, (login.exceptionOrNull() as RepositoryException).code)
    }

    @Test
    fun privacyLinkOpensAndSignOutReturnsToAuthScreen() {
        openSettings("out@example.com").use { scenario ->
            click(text(R.string.settings_privacy_policy))
            // The link starts an activity whose data contains "privacy".
            scenario.onActivity { assertTrue("privacy" in shadowOf(it).nextStartedActivity.data.toString()) }
            click("Sign out")
            // Signing out shows the sign-in screen again.
            rule.waitForText(text(R.string.auth_wechat))
        }
    }
}
