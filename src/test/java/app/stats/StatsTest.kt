/*
 * Checks the statistics that the app reports when it comes to the foreground and the screens built
 * on them. Each test uses foreground, which launches the app signed in, waits for the main tabs,
 * runs an optional setup step, and then moves the activity back to CREATED and on to RESUMED so it
 * is foregrounded a second time. The tests then watch requests on the test server and the state
 * kept in PlayTimeStore and EggRewards.
 */
package app.stats

import club.dorvevex.linva.TestApp.waitFor
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import club.dorvevex.linva.data.model.StatPlayRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stats.StatsFetcher

/**
 * Runs on the AndroidJUnit4 runner; each test hands its scenario to use.
 */
@RunWith(AndroidJUnit4::class)
class StatsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    /**
     * Formats the resource with args, so the expected text matches what the app shows for those
     * numbers.
     */
    private fun text(id: Int, vararg args: Any) = RecordingFiles.appContext.getString(id, *args)

    /** Starts the app signed in and brings it to the front a second time, once the session is loaded. */
    private fun foreground(email: String, before: () -> Unit = {}): ActivityScenario<MainActivity> {
        TestApp.saveSession(TestApp.server.createAccount(email, "secret123"))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForText(text(R.string.nav_settings))
        before()
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        return scenario
    }

    @Test
    fun foregroundReportsTodaysActivity() {
        foreground("active@example.com").use {
            // The daily-activity report must carry this account's user id.
            rule.waitFor(10_000) { TestApp.server.requests("/stats/active").any { StatsStore.userId() in it } }
        }
    }

    @Test
    fun listeningHourShowsTheEggWhoseDismissalIsAcknowledged() {
        // 3,600,000 ms is one hour of listening, recorded locally before the second foreground.
        foreground("egg@example.com") { PlayTimeStore.recordSession(7, 3_600_000, StatsStore.userId(), true) }.use {
            rule.waitForText(text(R.string.egg_share_text, 1))
            // The dialog's second clickable node is pressed to dismiss the egg dialog.
            rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[1].performClick()
            rule.waitFor(10_000) { TestApp.server.requests("/stats/egg/ack").isNotEmpty() }
            // After the acknowledgement, no egg is pending.
            assertEquals(null, EggRewards.eggFlow.value)
        }
    }

    @Test
    fun eggInTheDailyActivityReplyOpensTheDialog() {
        // The hour was reported elsewhere: only the daily-activity reply brings the egg.
        foreground("daily-egg@example.com") {
            // The hour is reported straight through the repository, so PlayTimeStore holds nothing
            // for it.
            runBlocking { RecordingFiles.repository.call { it.reportPlay(StatPlayRequest(7, 3_600_000, StatsStore.userId(), true)) } }
        }.use {
            rule.waitForText(text(R.string.egg_share_text, 1))
        }
    }

    @Test
    fun statsScreenShowsStreakAndColouredDays() {
        // 120,000 ms is two minutes, enough for the day to count as active.
        foreground("streak@example.com") { PlayTimeStore.recordSession(2, 120_000, StatsStore.userId(), true) }.use {
            // This session's entry has been sent (another test's failing entry may come and go).
            rule.waitFor(10_000) { !PlayTimeStore.prefsPublic.contains("2|${StatsStore.userId()}") }
            rule.onNodeWithText(text(R.string.nav_settings)).performClick()
            rule.onNodeWithText(text(R.string.stats_title)).performClick()
            // One active day must be shown, and the streak label must be present.
            rule.waitForText(text(R.string.stats_active_days, 1))
            rule.onNodeWithText(text(R.string.stats_streak)).assertExists()
        }
    }

    @Test
    fun failedReportIsSentAgainOnTheNextSync() {
        foreground("retry@example.com").use {
            // Requests sent before this point are counted, so only the new ones are compared.
            val sent = TestApp.server.requests("/stats/play").size
            // An entry with "not-a-date" in place of a user id is one the server does not accept.
            PlayTimeStore.recordSession(3, 5_000, "not-a-date", false)
            StatsFetcher.refresh()
            // The failed entry stays stored under "3|not-a-date" while exactly one more request
            // has gone out.
            rule.waitFor(10_000) { PlayTimeStore.prefsPublic.contains("3|not-a-date") && TestApp.server.requests("/stats/play").size == sent + 1 }
            StatsFetcher.refresh()
            // The next refresh sends the kept entry again, making a second request.
            rule.waitFor(10_000) { TestApp.server.requests("/stats/play").size == sent + 2 }
        }
    }
}
