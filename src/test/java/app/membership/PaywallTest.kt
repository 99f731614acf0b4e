package app.membership

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import app.stats.RecordingFiles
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
    val rule = createComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /** Signs [email] in, shows the paywall and pays for the first plan. */
    private fun payAs(email: String) {
        ApiConfig.authToken = TestApp.server.createAccount(email, "secret123")
        rule.setContent { PaywallScreen(MembershipViewModel()) {} }
        rule.waitForText("\u00a528")
        rule.onNodeWithText(text(R.string.pay_wechat_pay)).performClick()
        rule.waitForText("\u672a\u5b89\u88c5\u5fae\u4fe1")
    }

    /** Delivers a mini-program payment status the way WeChat does, through WXEntryActivity. */
    private fun deliverStatus(status: String) {
        val resp = WXLaunchMiniProgram.Resp()
        resp.extMsg = "{\"status\":\"$status\"}"
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(resp)
    }

    @Test
    fun plansInYuanAndPayingWithoutWechatShowsItsMessage() {
        payAs("pay1@example.com")
        rule.waitForText("\u00a5258")
    }

    @Test
    fun cancelledStatusShowsItsMessage() {
        payAs("pay2@example.com")
        deliverStatus("cancel")
        rule.waitForText(text(R.string.msg_pay_cancelled))
    }

    @Test
    fun paidOrderIsActivatedByThePoll() {
        payAs("pay3@example.com")
        TestApp.server.markOrderPaid(TestApp.server.ordersOf("pay3@example.com").last())
        deliverStatus("success")
        rule.waitForText(text(R.string.msg_membership_activated))
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.pay_wechat_pay))).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun unpaidOrderEndsIncomplete() {
        payAs("pay4@example.com")
        deliverStatus("success")
        rule.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.msg_pay_incomplete))).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
