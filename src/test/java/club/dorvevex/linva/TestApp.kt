package club.dorvevex.linva

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.datastore.preferences.core.edit
import app.settings.UserPreferences
import app.stats.DataStoreProvider
import app.stats.RecordingFiles
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import androidx.compose.ui.semantics.getOrNull

/**
 * What the app's tests share: one stand-in backend for the JVM, which the app reaches through the
 * `linva.api.base` setting, and a fresh start of the app's singletons after each test.
 */
object TestApp {
    val server: StubServer by lazy {
        StubServer().also {
            it.start()
            System.setProperty("linva.api.base", it.baseUrl)
        }
    }

    /** The next test's LinvaApplication builds its objects again, on that test's files. */
    fun reset() {
        RecordingFiles.initialized = false
        app.stats.EggRewards.eggFlow.value = null
        DataStoreProvider::class.java.getDeclaredField("cachedStore").apply { isAccessible = true }.set(DataStoreProvider, null)
    }

    /** Saves what a returning user has: the intro seen and, if given, a session token. */
    fun saveSession(token: String?) = runBlocking {
        server
        RecordingFiles.settings.dataStore.edit {
            it[UserPreferences.hasSeenIntroKey] = true
            if (token != null) it[RecordingFiles.authTokenKey] = token
        }
    }

    /** Runs [block] with the server stopped, then starts it again on the same port. */
    fun offline(block: () -> Unit) {
        val port = server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        try {
            block()
        } finally {
            server.start(port)
        }
    }

    fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) =
        waitFor(timeoutMs) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits, letting the main looper run the replies that arrive meanwhile. */
    fun ComposeTestRule.waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) =
        waitUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }

    fun SemanticsNodeInteractionsProvider.texts(): List<String> =
        onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().flatMap { root ->
            buildList { fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { add(it.text) }
                n.children.forEach { walk(it) }
            }; walk(root) }
        }

    fun capture(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        return bitmap
    }
}
