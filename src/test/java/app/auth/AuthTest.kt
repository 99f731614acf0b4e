/*
 * Drives MainActivity's auth screen under Robolectric, using Compose test finders against
 * TestApp.server. It covers registration with the code the server records, a wrong password, a
 * missing code, a password reset followed by a login, a WeChat code delivered through
 * WXEntryActivity, and a revoked session falling back to the auth screen. Most tests start through
 * signedOut, which clears the saved session and waits for the WeChat button as the sign that the
 * auth screen is showing. Sign-in success is read from the auth manager's state rather than from
 * the screen.
 */
package app.auth

import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitFor
import club.dorvevex.linva.TestApp.waitForText
import club.dorvevex.linva.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import remote.AuthState

/** A phone-sized screen: the auth form does not scroll, and its lower buttons must be on it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class AuthTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int): String = RecordingFiles.appContext.getString(id)

    /**
     * Filled in by signedOut so a test can reach the activity's view models through
     * ViewModelProvider.
     */
    private var activity: MainActivity? = null

    /**
     * With no saved session, reading the token at start-up ends in UNAUTHENTICATED, so the auth
     * screen is shown. The scenario is closed by use once the block returns.
     */
    private fun signedOut(block: () -> Unit) {
        TestApp.saveSession(null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity = it }
            rule.waitForText(text(R.string.auth_wechat))
            block()
        }
    }

    private fun type(label: Int, value: String) = rule.onNodeWithText(text(label)).performTextInput(value)

    /**
     * Polls the auth manager for up to 10 seconds instead of a screen, since after sign-in the app
     * may show onboarding or the tabs.
     */
    private fun waitSignedIn() = rule.waitFor(10_000) { RecordingFiles.auth.readOnlyState.value == AuthState.AUTHENTICATED }

    @Test
    fun registerWithTheMailedCode() = signedOut {
        rule.onNodeWithText(text(R.string.auth_need_account)).performClick()
        type(R.string.auth_email, "register@example.com")
        rule.onNodeWithText(text(R.string.auth_send_code)).performClick()
        // The code is read from what the server recorded for this address, so the test never needs
        // the mail itself.
        rule.waitFor(10_000) { TestApp.server.codeFor("register@example.com") != null }
        // The button counts down before another code may be sent.
        rule.waitForText(RecordingFiles.appContext.getString(R.string.auth_resend_code, 60).substringBefore("60"))
        type(R.string.auth_code, TestApp.server.codeFor("register@example.com")!!)
        type(R.string.auth_password, "secret123")
        // In registration mode, the button found by the auth_login text submits the email, code
        // and password together.
        rule.onNodeWithText(text(R.string.auth_login)).performClick()
        waitSignedIn()
        assertNotNull(ApiConfig.authToken)
        // A new account goes through onboarding before the tabs.
        assertEquals(true, RecordingFiles.auth.needsOnboarding.value)
    }

    @Test
    fun wrongPasswordAndRuleErrorsShow() = signedOut {
        TestApp.server.createAccount("old@example.com", "secret123")
        type(R.string.auth_email, "old@example.com")
        type(R.string.auth_password, "secret999")
        rule.onNodeWithText(text(R.string.auth_login)).performClick()
        // The server's error code for the bad password comes back and is shown on the form as its
        // srv_20004 text.
        rule.waitForText(text(R.string.srv_20004))

        // Registering checks the password rule and the code before asking the server.
        rule.onNodeWithText(text(R.string.auth_need_account)).performClick()
        // The password field is found by the text it still holds; inputting an empty string leaves
        // that text in place, so only the code is missing.
        rule.onNodeWithText("secret999").performTextInput("")
        rule.onNodeWithText(text(R.string.auth_login)).performClick()
        rule.waitForText(text(R.string.err_code_required))
    }

    @Test
    fun resetThenLoginWithTheNewPassword() = signedOut {
        TestApp.server.createAccount("reset@example.com", "secret123")
        rule.onNodeWithText(text(R.string.auth_forgot_password)).performClick()
        rule.waitForText(text(R.string.auth_reset_title))
        // The reset form opens over the login form, so these labels can match nodes in both forms;
        // onLast picks the reset form's copy each time.
        rule.onAllNodesWithText(text(R.string.auth_email)).onLast().performTextInput("reset@example.com")
        // The click is sent as a semantics action on the node rather than as a touch at its
        // position.
        rule.onAllNodesWithText(text(R.string.auth_send_code)).onLast().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitFor(10_000) { TestApp.server.codeFor("reset@example.com") != null }
        rule.onAllNodesWithText(text(R.string.auth_code)).onLast().performTextInput(TestApp.server.codeFor("reset@example.com")!!)
        rule.onNodeWithText(text(R.string.auth_new_password)).performTextInput("changed456")
        rule.onNodeWithText(text(R.string.auth_reset_submit)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText(text(R.string.auth_reset_success))
        // Back closes the reset form. The wait below holds until its title is gone before the test
        // types into the login form underneath.
        androidx.test.espresso.Espresso.pressBack()
        rule.waitFor { rule.onAllNodesWithText(text(R.string.auth_reset_title)).fetchSemanticsNodes().isEmpty() }
        type(R.string.auth_email, "reset@example.com")
        type(R.string.auth_password, "changed456")
        rule.onNodeWithText(text(R.string.auth_login)).performClick()
        waitSignedIn()
    }

    @Test
    fun weChatNotInstalledThenADeliveredCodeSignsIn() = signedOut {
        rule.onNodeWithText(text(R.string.auth_wechat)).performClick()
        // Under Robolectric the click finds no WeChat app, and the test waits for the fixed text
        // the screen shows in that case, as the test name says.
        rule.waitForText("\u672a\u5b89\u88c5\u5fae\u4fe1")

        // WeChat's answer comes back through WXEntryActivity to the handlers a sent request leaves.
        val vm = ViewModelProvider(activity!!)[AuthViewModel::class.java]
        wechat.WxLoginHolder.successHandler = vm::onWechatCode
        wechat.WxLoginHolder.failureHandler = vm::onWechatError
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // errCode 0 together with a code is the success reply, which WXEntryActivity hands to
        // successHandler, and the view model then signs in with that code.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" })
        waitSignedIn()
    }

    @Test
    fun expiredSessionReturnsToTheAuthScreen() {
        // This account starts signed in, so the tabs show. Once its tokens are revoked on the
        // server, the next request is rejected and the app drops back to the auth screen.
        TestApp.saveSession(TestApp.server.createAccount("expire@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(text(R.string.nav_settings))
            TestApp.server.revokeTokens()
            // Switching tabs is the action that follows the revocation; the WeChat button
            // reappearing shows the session was dropped.
            rule.onNodeWithText(text(R.string.nav_lessons)).performClick()
            rule.waitForText(text(R.string.auth_wechat))
        }
    }
}
