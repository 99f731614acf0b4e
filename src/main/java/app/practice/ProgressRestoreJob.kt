/*
 * Coroutine body that, for a non-empty sentence list with an empty history, restores saved
 * practice progress for materialId from the practice_progress preferences. Restored progress sets
 * the sentence index, attempts and max streak, and moves the start time back by the saved elapsed
 * time. Without it, the start time is set to now if still unset. onHighlight then runs with all
 * the passed handles and states in either case.
 */
package app.practice

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.audio.PlaybackController
import kotlinx.coroutines.CoroutineScope

internal class ProgressRestoreJob(
    private val sentences: List<*>,
    private val context: Context,
    private val materialId: Long,
    private val historyState: MutableState<List<*>>,
    private val sentenceIndex: MutableIntState,
    private val attempts: MutableIntState,
    private val maxStreak: MutableIntState,
    private val startTime: MutableState<Long>,
    private val firstFlag: Boolean,
    private val primaryHandle: n1.x_2,
    private val secondaryHandle: n1.x_2,
    private val tertiaryHandle: n1.x_2,
    private val quaternaryHandle: n1.x_2,
    private val handleManager: n1.a0_2,
    private val scope: CoroutineScope,
    private val secondFlag: Boolean,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val uiController: q2.u2_2,
    private val thirdState: MutableState<*>,
    private val controller: PlaybackController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        if (!sentences.isEmpty()) {
            // Restoring only while the history is empty keeps it from replacing progress that is
            // already under way.
            if (historyState.value.isEmpty()) {
                val prefs = context.getSharedPreferences("practice_progress", Context.MODE_PRIVATE)
                // All keys use the prefix mid_ plus materialId, and a savedAt of 0 means nothing
                // was saved.
                val savedAt = prefs.getLong("mid_" + materialId + "_savedAt", 0L)
                var progress: SavedProgress? = null
                // Saved progress older than seven days is ignored
                if (savedAt != 0L && System.currentTimeMillis() - savedAt <= 604800000L) {
                    // Values are stored as longs and narrowed to Int. An index of 0 leaves
                    // progress null, so nothing is restored.
                    val index = prefs.getLong("mid_" + materialId + "_sentenceIndex", 0L).toInt()
                    if (index > 0) {
                        progress = SavedProgress(
                            materialId,
                            index,
                            prefs.getLong("mid_" + materialId + "_attempts", 0L).toInt(),
                            prefs.getLong("mid_" + materialId + "_maxStreak", 0L).toInt(),
                            prefs.getLong("mid_" + materialId + "_elapsedMs", 0L),
                            savedAt
                        )
                    }
                }
                // The saved index must fit the current sentence list; for example, index 12 with
                // 10 sentences is dropped.
                if (progress != null && progress.sentenceIndex < sentences.size) {
                    sentenceIndex.intValue = progress.sentenceIndex
                    attempts.intValue = progress.attempts
                    maxStreak.intValue = progress.maxStreak
                    // Elapsed time resumes from the saved total; for example, elapsedRealtime
                    // 50000 with elapsedMs 20000 gives a start of 30000.
                    startTime.value = SystemClock.elapsedRealtime() - progress.elapsedMs
                    onProgressRestored(context, materialId)
                } else if (startTime.value == 0L) {
                    // An existing nonzero start time is kept.
                    startTime.value = SystemClock.elapsedRealtime()
                }
                // This runs whether or not progress was restored, but only inside the non-empty
                // list and empty history checks.
                onHighlight(
                    firstFlag, primaryHandle, secondaryHandle, tertiaryHandle, quaternaryHandle, handleManager,
                    scope, secondFlag, sentences, sentenceIndex, firstState, historyState, secondState,
                    uiController, thirdState, controller
                )
            }
        }
    }
}
