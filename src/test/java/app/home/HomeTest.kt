/*
 * Drives MainActivity's Home tab under Robolectric against the stub server in TestApp. Each test
 * makes a new account, can make it a paying member, launches the activity and then works only
 * through Compose nodes, pickers and toasts. The media classes are shadowed so that recording,
 * duration lookup and track extraction all run on WAV bytes from wav(), where each byte of data
 * counts as one millisecond. Recorder writes two seconds of audio when it starts, Retriever
 * reports a file's length past its 44-byte header as the duration, and Extractor hands back the
 * whole file as one audio track.
 */
package app.home

import club.dorvevex.linva.TestApp.waitFor
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stub.Call

/**
 * The three shadows below replace MediaRecorder, MediaMetadataRetriever and MediaExtractor for
 * every test in the class.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [HomeTest.Recorder::class, HomeTest.Retriever::class, HomeTest.Extractor::class])
class HomeTest {
    /**
     * An empty rule, because each test launches its own activity through ActivityScenario inside
     * home().
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The server and the saved session are shared by all tests, so they are reset after each one.
     */
    @After
    fun tearDown() = TestApp.reset()

    /**
     * Formats the string resource with args, so assertions compare against the same text the UI
     * renders.
     */
    private fun text(id: Int, vararg args: Any) = RecordingFiles.appContext.getString(id, *args)

    /** Opens the Home tab as a new account; a member has paid a stub order first. */
    private fun home(email: String, member: Boolean = false, block: (ActivityScenario<MainActivity>) -> Unit) {
        // The permission is granted before every launch, so the dictation and recording tests can
        // reach the shadowed recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = TestApp.server
        val token = server.createAccount(email, "secret123")
        if (member) {
            // The order is placed while holding server.lock, the same lock the other tests take
            // when they touch account data.
            synchronized(server.lock) {
                // byEmail cannot return null here because the account was created two lines above.
                server.progress.order(server.accounts.byEmail(email)!!, Call("POST", "/pay/wechat/order", emptyMap(), emptyMap(), "{\"product\":\"vip_month\"}".toByteArray()))
            }
            // last() picks the order just placed; it throws if the account has no orders.
            server.markOrderPaid(server.ordersOf(email).last())
        }
        TestApp.saveSession(token)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The text limit shows the account's tier, "/ 2048" for a member and "/ 1024"
            // otherwise, so the block only runs once that tier has loaded.
            rule.waitForText(if (member) "/ 2048" else "/ 1024")
            block(it)
        }
    }

    /** Taps an import row and answers its picker with [file]. */
    private fun pick(scenario: ActivityScenario<MainActivity>, row: Int, file: File) {
        // The row may be below the fold, so it is scrolled to before the click.
        rule.onNodeWithText(text(row)).performScrollTo().performClick()
        // Waits for the click to be handled, so the picker intent has been recorded before it is
        // read below.
        rule.waitForIdle()
        scenario.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    /**
     * Writes into the app's cache dir and overwrites any earlier file with the same name.
     */
    private fun file(name: String, bytes: ByteArray) = File(RecordingFiles.appContext.cacheDir, name).apply { writeBytes(bytes) }

    private fun waitForDetail(title: String) {
        // The detail_shadowing text marks the detail screen; the title is checked after it.
        rule.waitForText(text(R.string.detail_shadowing))
        rule.waitForText(title)
    }

    @Test
    fun generatingFromTextOpensTheNewMaterial() = home("home1@example.com") {
        // The screen's only text field is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextInput("Hello there. How are you?")
        rule.onNodeWithText(text(R.string.home_course_generate)).performScrollTo().performClick()
        // The title expected is the input's first sentence.
        waitForDetail("Hello there.")
    }

    @Test
    fun quotaUsedUpOpensThePaywall() {
        // freeLimit lives on the shared server, so finally puts it back to 3 even when the test
        // fails.
        try {
            home("home2@example.com") {
                // The row still shows 3 left; the server's answer (20021) opens the paywall.
                rule.waitForText(text(R.string.home_free_quota_remaining, 3, 3))
                // The limit drops only after the row has loaded, so the app still offers
                // generation and only the server refuses it.
                TestApp.server.freeLimit = 0
                rule.onNode(hasSetTextAction()).performTextInput("Hello there.")
                rule.onNodeWithText(text(R.string.home_course_generate)).performScrollTo().performClick()
                // The paywall is recognised by its pay button.
                rule.waitForText(text(R.string.pay_wechat_pay))
            }
        } finally {
            TestApp.server.freeLimit = 3
        }
    }

    @Test
    fun dictationIsTranscribedIntoTheInput() = home("home3@example.com") {
        rule.onNode(hasSetTextAction()).performTextInput("Notes:")
        val mic = rule.onNodeWithContentDescription(text(R.string.home_press_to_talk)).performScrollTo()
        // The press is held down: dictation starts, and the Recorder shadow writes a 2000 ms WAV.
        mic.performTouchInput { down(center) }
        rule.waitForText(text(R.string.home_dictating))
        // Lifting the finger ends dictation; the transcript is then appended after the typed
        // "Notes:" with a space between.
        mic.performTouchInput { up() }
        rule.waitForText("Notes: Part 1 of 1 from 2000 milliseconds of audio.")
    }

    @Test
    fun importedVideoBecomesAMaterial() = home("home4@example.com", member = true) {
        // The .mp4 holds WAV bytes; Extractor exposes them as the audio track, and 3000 ms gives
        // one part.
        pick(it, R.string.home_import_video, file("clip.mp4", wav(3000)))
        waitForDetail("Part 1 of 1 from 3000 milliseconds of audio.")
    }

    @Test
    fun importedAudioBecomesAMaterial() = home("home5@example.com", member = true) {
        // 5000 ms of audio gives two parts where 3000 ms gave one.
        pick(it, R.string.home_import_audio, file("talk.m4a", wav(5000)))
        waitForDetail("Part 1 of 2 from 5000 milliseconds of audio.")
    }

    @Test
    fun importedTextFileBecomesAMaterial() = home("home6@example.com", member = true) {
        // A plain text file is not RIFF, so Retriever adds no duration; the title is the first
        // sentence.
        pick(it, R.string.home_import_text, file("notes.txt", "Imported line one. And two.".toByteArray()))
        waitForDetail("Imported line one.")
    }

    @Test
    fun recordingBecomesAMaterial() = home("home7@example.com", member = true) {
        rule.onNodeWithText(text(R.string.home_record_subtitle)).performScrollTo().performClick()
        // The dialog's buttons are matched only among clickable nodes inside the dialog, because
        // the home_record text also appears on the Home screen behind it.
        val inDialog = hasAnyAncestor(isDialog()) and hasClickAction()
        rule.onNode(inDialog and hasText(text(R.string.home_record))).performClick()
        rule.onNode(inDialog and hasText(text(R.string.chat_stop))).performClick()
        // Record, stop, then generate; the 2000 ms WAV that Recorder writes gives the single part.
        rule.onNode(inDialog and hasText(text(R.string.home_generate))).performClick()
        waitForDetail("Part 1 of 1 from 2000 milliseconds of audio.")
    }

    @Test
    fun tooLongOrUnreadableFileAndInputAreRefused() = home("home8@example.com", member = true) {
        // 2100 characters are typed, but the counter stops at the member limit of 2048.
        rule.onNode(hasSetTextAction()).performTextInput("a".repeat(2100))
        rule.waitForText("2048 / 2048")
        // 602 000 ms is just over ten minutes (600 000 ms), so the too-long toast is expected with
        // 10.
        pick(it, R.string.home_import_audio, file("long.m4a", wav(602_000)))
        // Polls the latest toast for up to 10 s, because the import check runs asynchronously.
        rule.waitFor(10_000) { ShadowToast.getTextOfLatestToast() == text(R.string.home_audio_too_long, 10) }
        // No such file exists: lengthOf returns null for it and the import fails with a toast.
        pick(it, R.string.home_import_audio, File(RecordingFiles.appContext.cacheDir, "missing.m4a"))
        rule.waitFor(10_000) { ShadowToast.getTextOfLatestToast() == text(R.string.err_import_failed) }
    }

    @Test
    fun greetingCarouselBouncesToTheNextGreeting() = home("home9@example.com") {
        // Tapping the first greeting moves the carousel on to the next one.
        rule.onNodeWithText("Hello").performClick()
        rule.waitForText("Hola")
    }

    /** The microphone: a started recorder has written two seconds of audio. */
    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        @Implementation
        override fun start() {
            super.start()
            // Runs after super.start(), so outputPath holds the file the app asked to record to;
            // that file becomes a 2000 ms WAV.
            File(outputPath).writeBytes(wav(2000))
        }
    }

    /** The device reads the length of the tests' WAV files. */
    @Implements(MediaMetadataRetriever::class)
    class Retriever : ShadowMediaMetadataRetriever() {
        @Implementation
        override fun setDataSource(path: String) {
            // The duration is registered before super.setDataSource, so the later metadata read
            // finds it; a file that is not a WAV gets no entry.
            lengthOf(File(path))?.let { ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, it) }
            super.setDataSource(path)
        }

        @Implementation
        override fun setDataSource(context: Context, uri: Uri) {
            // The key comes from DataSource.toDataSource for the same context and URI, so it
            // matches the source that super registers; the URI must carry a file path.
            lengthOf(File(uri.path!!))?.let { ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, it) }
            super.setDataSource(context, uri)
        }
    }

    /** A test's video is a WAV: its audio track is the whole file. */
    @Implements(MediaExtractor::class)
    class Extractor : ShadowMediaExtractor() {
        @Implementation
        override fun setDataSource(path: String) {
            // Any path becomes one audio track (audio/mp4a-latm, rate 1000, one channel) whose
            // samples are the whole file, header included.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/mp4a-latm", 1000, 1), File(path).readBytes())
            super.setDataSource(path)
        }
    }

    /**
     * Lives in the companion so the nested shadow classes can call wav and lengthOf without a test
     * instance.
     */
    companion object {
        /** A silent WAV of [ms] milliseconds at 1000 bytes a second. */
        fun wav(ms: Int): ByteArray = ByteBuffer.allocate(44 + ms).order(ByteOrder.LITTLE_ENDIAN).apply {
            // Writes the RIFF size as 36 + ms, a 16-byte fmt chunk, PCM format 1 and one channel.
            put("RIFF".toByteArray()).putInt(36 + ms).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            // Sample rate and byte rate are both 1000, with 1-byte blocks of 8 bits, so the data
            // size ms is also the length in milliseconds.
            putInt(1000).putInt(1000).putShort(1).putShort(8).put("data".toByteArray()).putInt(ms)
        }.array()

        /**
         * Only files over 44 bytes that start with "RIFF" count; the result is the byte count past
         * the header, e.g. 2044 bytes gives "2000".
         */
        fun lengthOf(f: File): String? =
            f.takeIf { it.length() > 44 && it.readBytes().copyOf(4).decodeToString() == "RIFF" }?.let { (it.length() - 44).toString() }
    }
}
