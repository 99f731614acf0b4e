/*
 * Tests the paywall and the membership limits against the stub server. payAs signs in a new
 * account, opens the paywall from Settings and taps the pay button, then hands back the open
 * scenario for the test to close. deliverStatus feeds a mini-program response through a fresh
 * WXEntryActivity, and what the app then shows depends on whether the server has marked the order
 * paid by that time. The last two tests check the Home limits for a free account and a premium
 * one.
 */
package app.membership

import club.dorvevex.linva.TestApp.waitFor
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import club.dorvevex.linva.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class PaywallTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Accounts and orders stay on the shared server until this reset.
     */
    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /** Starts the app as [email], opens the paywall from Settings and pays for the first plan. */
    private fun payAs(email: String): ActivityScenario<MainActivity> {
        // The session is saved before launch, so the app opens already signed in as this account.
        TestApp.saveSession(TestApp.server.createAccount(email, "secret123"))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for the navigation bar before clicking its Settings item.
        rule.waitForText(text(R.string.nav_settings))
        rule.onNodeWithText(text(R.string.nav_settings)).performClick()
        rule.onNodeWithText(text(R.string.home_upgrade_membership)).performClick()
        // A plan price in yuan shows that the plans have loaded.
        rule.waitForText("\u00a528")
        rule.onNodeWithText(text(R.string.pay_wechat_pay)).performScrollTo().performClick()
        // The pay tap must have produced this message before any status is delivered; the caller
        // has to close the scenario it gets back.
        rule.waitForText("\u672a\u5b89\u88c5\u5fae\u4fe1")
        return scenario
    }

    /** Delivers a mini-program payment status the way WeChat does, through WXEntryActivity. */
    private fun deliverStatus(status: String) {
        val resp = WXLaunchMiniProgram.Resp()
        // The status is sent as JSON in extMsg, e.g. {"status":"cancel"}.
        resp.extMsg = "{\"status\":\"$status\"}"
        // Builds and creates a new WXEntryActivity, then calls onResp on it directly, just as a
        // response from WeChat arrives.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(resp)
    }

    @Test
    fun plansInYuanAndPayingWithoutWechatShowsItsMessage() {
        // A second plan price in yuan is also shown.
        payAs("pay1@example.com").use { rule.waitForText("\u00a5258") }
    }

    @Test
    fun cancelledStatusShowsItsMessage() {
        payAs("pay2@example.com").use {
            deliverStatus("cancel")
            rule.waitForText(text(R.string.msg_pay_cancelled))
        }
    }

    @Test
    fun paidOrderIsActivatedByThePoll() {
        payAs("pay3@example.com").use {
            // The order is marked paid before "success" arrives, so the check that follows finds
            // it paid.
            TestApp.server.markOrderPaid(TestApp.server.ordersOf("pay3@example.com").last())
            deliverStatus("success")
            rule.waitForText(text(R.string.msg_membership_activated))
            // Once activated, the paywall's pay button is gone.
            rule.onNodeWithText(text(R.string.pay_wechat_pay)).assertDoesNotExist()
        }
    }

    @Test
    fun unpaidOrderEndsIncomplete() {
        payAs("pay4@example.com").use {
            // The order is never marked paid.
            deliverStatus("success")
            rule.waitFor(20_000) {
                // Each check advances the main looper by 1500 ms of virtual time so that the
                // delays between polls elapse; the wait gives up after 20 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
                rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.msg_pay_incomplete))).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun freeUserStopsAt1024AndImportOpensThePaywall() {
        TestApp.saveSession(TestApp.server.createAccount("free@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use {
            // A free account sees a limit of 1024.
            rule.waitForText("0 / 1024")
            // For a free account, importing video opens the paywall.
            rule.onNodeWithText(text(R.string.home_import_video)).performScrollTo().performClick()
            rule.waitForText("\u00a528")
        }
    }

    @Test
    fun premiumUserGets2048AndTenMinuteRecording() {
        val token = TestApp.server.createAccount("vip@example.com", "secret123")
        // premiumUntil is set one day (86 400 000 ms) ahead, under server.lock.
        synchronized(TestApp.server.lock) { TestApp.server.accounts.byEmail("vip@example.com")!!.premiumUntil = System.currentTimeMillis() + 86_400_000L }
        TestApp.saveSession(token)
        // The permission lets the record button start a recording.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("0 / 2048")
            rule.onNodeWithText(text(R.string.home_record)).performScrollTo().performClick()
            // A premium account's recording limit is shown as "/ 10:00".
            rule.waitForText("/ 10:00")
        }
    }
}
