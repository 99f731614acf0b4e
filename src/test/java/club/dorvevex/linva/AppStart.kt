package club.dorvevex.linva

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import club.dorvevex.linva.TestApp.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host part (`mvn -B -q test -Dtest=AppStart`): the backend stand-in is
 * started, then the application and MainActivity; the first screen's texts are printed and its
 * picture saved as target/start.png. The build's own test run leaves it out.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    init { TestApp.server }

    @get:org.junit.Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
        println("Linva is running against ${TestApp.server.baseUrl}; on screen:")
        rule.texts().forEach { println("  $it") }
        val out = File("target/start.png")
        out.parentFile?.mkdirs()
        out.outputStream().use { TestApp.capture(rule.activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved as ${out.absolutePath}")
    }
}
