/*
 * Checks two rules of shadowing without any UI: that a continuation task keeps only a material's
 * twenty newest recordings, and how the main score is chosen. The first test makes 22 recordings
 * with rising modification times, plus an assessment file and a recording of another material. The
 * second test calls ScoreCalculator.combine directly.
 */
package app.practice

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import club.dorvevex.linva.audio.PronunciationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import scoring.ScoreCalculator
import java.io.File

@RunWith(AndroidJUnit4::class)
class ShadowRulesTest {
    @Test
    fun onlyTheTwentyNewestRecordingsOfTheMaterialStay() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val dir = File(context.filesDir, "recordings").also { it.mkdirs() }
        // Times of n million milliseconds make rec_m7_1 the oldest and rec_m7_22 the newest.
        val files = (1..22).map { n ->
            File(dir, "rec_m7_$n.m4a").also { it.writeText("x"); it.setLastModified(1_000_000L * n) }
        }
        File(dir, "rec_m7_1.assess.json").writeText("{}")
        val other = File(dir, "rec_m8_1.m4a").also { it.writeText("x") }
        // The 7 matches the m7 in the file names; the task runs synchronously on the test thread.
        ContinuationTask(1, 7, context, files.last()).run()
        // 22 recordings less 20 kept leaves two to delete: the two oldest, numbers 1 and 2.
        assertEquals(listOf(false, false), listOf(files[0].exists(), files[1].exists()))
        // A deleted recording's assessment file goes with it.
        assertEquals(false, File(dir, "rec_m7_1.assess.json").exists())
        assertEquals(20, files.count { it.exists() })
        // Files of another material are not touched.
        assertEquals(true, other.exists())
    }

    @Test
    fun mainScoreIsTheAccuracyUnlessALocalResultExists() {
        // Without a local result, the main score is the accuracy as given, exactly.
        assertEquals(80.0, ScoreCalculator.combine(null, 80.0), 0.0)
        // With a local result of 70 for all three values and an accuracy of 80, the main score is
        // 77: between the two and nearer the accuracy.
        assertEquals(77.0, ScoreCalculator.combine(PronunciationResult(70.0, 70.0, 70.0), 80.0), 1e-9)
    }
}
