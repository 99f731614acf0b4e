/*
 * Launches MainActivity under Robolectric against the shared StubServer and checks which screen
 * comes first: the intro and then sign-in on a first launch, the main tabs when a session is
 * saved, and the side list on a wide screen. Each test touches TestApp.server before launching,
 * directly or through saveSession, so the server is running and linva.api.base is set first.
 * tearDown resets the app's singletons so that the next launch starts fresh.
 */
package club.dorvevex.linva

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import club.dorvevex.linva.TestApp.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Without this reset, a session or cached DataStore from one test would carry into the next
     * launch.
     */
    @After
    fun tearDown() = TestApp.reset()

    @Test
    fun firstLaunchShowsIntroThenAuthScreen() {
        // Reading the lazy server starts it and sets linva.api.base before the activity exists.
        TestApp.server
        ActivityScenario.launch(MainActivity::class.java).use {
            // waitForText matches substrings and idles the main looper while it polls, with a 10 s
            // limit.
            rule.waitForText(text(R.string.intro_skip))
            rule.onNodeWithText(text(R.string.intro_next)).performClick()
            rule.onNodeWithText(text(R.string.intro_skip)).performClick()
            rule.waitForText(text(R.string.auth_wechat))
        }
    }

    @Test
    fun savedSessionOpensMainTabsAndTabsSwitch() {
        // saveSession stores the token and also marks the intro as seen, so this launch expects
        // the tabs rather than the intro.
        TestApp.saveSession(TestApp.server.createAccount("start@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.nav_settings))
            rule.onNodeWithText(text(R.string.nav_chat)).performClick()
            rule.waitForText(text(R.string.chat_free_chat))
        }
    }

    /**
     * With this configuration the test expects the privacy-policy link to be visible at once,
     * without opening settings.
     */
    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    fun wideScreenShowsTheSideListWithItsLinks() {
        TestApp.saveSession(TestApp.server.createAccount("wide@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.settings_privacy_policy))
            rule.onNodeWithText(text(R.string.nav_lessons)).performClick()
            rule.waitForText(text(R.string.mat_library_title))
        }
    }

    /**
     * Resolves strings through RecordingFiles.appContext, so the expected text comes from the same
     * resources the app uses.
     */
    private fun text(id: Int): String = app.stats.RecordingFiles.appContext.getString(id)
}
