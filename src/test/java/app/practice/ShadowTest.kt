/*
 * Drives the shadowing screen end to end under Robolectric: recording a sentence, having it
 * assessed, and managing saved recordings and imported audio. Each test signs in, creates a
 * material through the repository, and reaches the shadowing screen with openShadowing.
 * Robolectric's recorder writes no audio, so the test writes bytes into the file the app created
 * before it ends the recording. It then checks the shown score, the assessment saved beside the
 * recording, playback through ShadowMediaPlayer and deletion. The import test feeds a picked file
 * back through the activity's result and a metadata duration.
 */
package app.practice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.stats.RecordingFiles
import club.dorvevex.linva.MainActivity
import club.dorvevex.linva.R
import club.dorvevex.linva.TestApp
import club.dorvevex.linva.TestApp.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(AndroidJUnit4::class)
class ShadowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = TestApp.reset()

    private fun text(id: Int) = RecordingFiles.appContext.getString(id)

    /**
     * Needs a signed-in app on its first screen, and returns once the shadowing screen shows its
     * start-recording label.
     */
    private fun openShadowing(title: String) {
        rule.onNodeWithText(text(R.string.nav_lessons)).performClick()
        rule.waitForText(title)
        // The title can appear on more than one node, so the first is opened.
        rule.onAllNodesWithText(title).onFirst().performClick()
        rule.waitForText(text(R.string.detail_shadowing))
        rule.onNodeWithText(text(R.string.detail_shadowing)).performClick()
        rule.waitForText(text(R.string.rec_tap_to_start))
    }

    @Test
    fun recordedSentenceIsScoredSavedShownAgainAndDeleted() {
        // The permission is granted up front, so recording starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        TestApp.saveSession(TestApp.server.createAccount("shadow@example.com", "secret123"))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player created from here on is kept, so the play checks can look at all of their
        // states.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(text(R.string.nav_lessons))
            val material = runBlocking {
                RecordingFiles.repository.call { it.generate("Good morning everyone. See you soon.", RecordingFiles.settings.profileState.value) }
            }
            openShadowing(material.title)

            // The shadow MediaRecorder writes nothing: the test puts a short recording where it writes.
            // Offline, the assessment fails and says so; the notice goes once a recording is scored.
            val dir = File(RecordingFiles.appContext.filesDir, "recordings")
            rule.onAllNodesWithText(text(R.string.rec_tap_to_start)).onFirst().performClick()
            // single() fails unless exactly one recording of this material exists, which is the
            // file the start tap just created.
            val failed = dir.listFiles()!!.single { it.name.startsWith("rec_m${material.material_id}_") }
            // 24,000 zero bytes give the assessment something to send, even though the send fails
            // offline.
            failed.writeBytes(ByteArray(24_000))
            TestApp.offline {
                rule.onNodeWithText(text(R.string.rec_recorded_done)).performClick()
                rule.waitForText(text(R.string.err_no_connection))
            }
            // The failed file is deleted, so that the next single() sees only the new recording.
            failed.delete()
            rule.onAllNodesWithText(text(R.string.rec_tap_to_start)).onFirst().performClick()
            val rec = dir.listFiles()!!.single { it.name.startsWith("rec_m${material.material_id}_") }
            // This time the bytes follow a repeating pattern rather than all zeros.
            rec.writeBytes(ByteArray(24_000) { (it % 251).toByte() })
            rule.onNodeWithText(text(R.string.rec_recorded_done)).performClick()

            rule.waitForText(text(R.string.score_pronunciation))
            // A scored recording clears the earlier no-connection notice.
            rule.onNodeWithText(text(R.string.err_no_connection)).assertDoesNotExist()
            // The saved assessment is read from beside the recording; !! fails the test if none
            // was written.
            val saved = readAssessment(rec)!!
            // The assessed text is the line the audio speaks (translated, "[en] Good morning everyone.").
            assertEquals(saved.sentences.first().translated.split(" ").size, saved.score.words.size)
            // Under the score, each sentence's assessed words (AssessResultList).
            rule.waitForText(saved.score.words.first().let { "${it.word} ${it.accuracy.toInt()}" })
            // The score dialog must be closed before going back.
            rule.onNodeWithText(text(R.string.score_close)).performClick()

            // Back to the detail and in again: the sentence shows its saved score.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText(text(R.string.detail_shadowing))
            rule.onNodeWithText(text(R.string.detail_shadowing)).performClick()
            // The saved main score shows again as a whole number, truncated by toInt.
            rule.waitForText(saved.mainScore.toInt().toString())

            // The recordings sheet lists it with its score, opens it, and deletes it with its assessment.
            rule.onNodeWithContentDescription(text(R.string.shadow_my_recordings)).performClick()
            // The sheet labels the newest recording with the shadow_latest text.
            rule.waitForText(text(R.string.shadow_latest))
            // A tap on the recording's card shows its saved assessment again.
            rule.onNodeWithText(text(R.string.shadow_latest)).performClick()
            rule.waitForText(text(R.string.score_pronunciation))
            rule.onNodeWithText(text(R.string.score_close)).performClick()
            rule.onNodeWithContentDescription(text(R.string.shadow_my_recordings)).performClick()
            rule.waitForText(text(R.string.shadow_latest))
            // Its play button plays the file, and a second tap stops it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rec.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
            rule.onNodeWithContentDescription(text(R.string.shadow_play)).performClick()
            // Playback runs on a player created after the tap, so the wait covers every player
            // gathered by the listener.
            rule.waitUntil(10_000) { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
            rule.onNodeWithContentDescription(text(R.string.shadow_play)).performClick()
            rule.waitUntil(10_000) { players.none { it.state == ShadowMediaPlayer.State.STARTED } }
            // The first delete button belongs to the only recording, so the list becomes empty.
            rule.onAllNodesWithContentDescription(text(R.string.shadow_delete)).onFirst().performClick()
            rule.waitForText(text(R.string.shadow_empty_recordings))
            // Both the audio file and the assessment file that shares its base name must be gone.
            assertEquals(false, rec.exists() || File(dir, rec.nameWithoutExtension + ".assess.json").exists())
        }
    }

    /**
     * An import whose length differs from the sentence by three seconds must show a warning first
     * and still be assessed when confirmed.
     */
    @Test
    fun importedRecordingThreeSecondsOffIsWarnedAboutThenAssessed() {
        TestApp.saveSession(TestApp.server.createAccount("import@example.com", "secret123"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(text(R.string.nav_lessons))
            val detail = runBlocking {
                // The detail is fetched as well, because only it carries the sentences' start and
                // end times.
                val id = RecordingFiles.repository.call { it.generate("Good morning everyone. See you soon.", RecordingFiles.settings.profileState.value) }.material_id
                RecordingFiles.repository.call { it.getMaterialDetail(id) }
            }
            openShadowing(detail.title)
            val first = detail.sentences!!.first()
            // The file's bytes are never decoded; only the duration given below matters.
            val uri = Uri.fromFile(File(RecordingFiles.appContext.cacheDir, "mine.m4a").apply { writeBytes(ByteArray(4000)) })
            // The duration is the first sentence's length plus 3,000 ms; a sentence from 0 to
            // 2,000 ms gives 5,000.
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(RecordingFiles.appContext, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, (first.end_ms - first.start_ms + 3000).toString(),
            )
            rule.onAllNodesWithContentDescription(text(R.string.home_import_audio)).onFirst().performClick()
            scenario.onActivity {
                // The import opened a picker for a result, and the shadow activity returns the
                // file's URI to it as if it had been picked.
                val picker = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            rule.waitForText(text(R.string.shadow_length_warning))
            // The warning names the imported file.
            rule.onNodeWithText("mine.m4a").assertExists()
            // Imported anyway: it is assessed like a recording.
            rule.onNodeWithText(text(R.string.home_import_audio)).performClick()
            rule.waitForText(text(R.string.score_pronunciation))
        }
    }
}
