package app.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.network.ApiConfig
import app.membership.MembershipViewModel
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import languagesettings.ResourceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /** Shows the Home tab signed in as [email]; opened materials and paywalls are counted. */
    private fun home(email: String, opened: MutableList<Long>, paywalls: IntArray) {
        ApiConfig.authToken = TestApp.server.createAccount(email, "secret123")
        rule.setContent {
            HomeScreen(TranscribeViewModel(), MembershipViewModel(), ResourceManager(), { opened += it }, { paywalls[0]++ })
        }
        rule.onNode(hasSetTextAction()).performTextInput("Hello there. How are you?")
        rule.onNodeWithText(text(R.string.home_course_generate)).performClick()
    }

    @Test
    fun generatingFromTextOpensTheNewMaterial() {
        val opened = mutableListOf<Long>()
        home("home1@example.com", opened, IntArray(1))
        rule.waitUntil(10_000) { opened.isNotEmpty() }
    }

    @Test
    fun quotaUsedUpOpensThePaywall() {
        TestApp.server.content.freeLimit = 0
        try {
            val paywalls = IntArray(1)
            home("home2@example.com", mutableListOf(), paywalls)
            rule.waitUntil(10_000) { paywalls[0] > 0 }
        } finally {
            TestApp.server.content.freeLimit = 3
        }
    }
}
