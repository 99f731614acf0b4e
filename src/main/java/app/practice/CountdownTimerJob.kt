/*
 * Builds a suspend block to launch in a coroutine. The awaitingNext flag is its guard: if
 * something clears the flag during the delay, the block ends without doing anything. Most
 * parameters are only passed through to loadSentence for the next item. The finish branch writes
 * elapsedSeconds and showScore and reports the stats.
 */
package app.practice

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.audio.PlaybackController
import app.stats.PracticeStatsSuspend
import app.stats.statsScope
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits [delayMs], then either moves on to the next item or, after the last one,
 * records the elapsed practice time and shows the score.
 */
internal fun CountdownTimerJob(
    delayMs: Long,
    items: List<SentenceItem>,
    context: Context,
    materialId: Long,
    awaitingNext: MutableState<Boolean>,
    currentIndex: MutableIntState,
    practicing: Boolean,
    scoring: SnapshotStateList<String>,
    error: SnapshotStateList<String>,
    material: SnapshotStateList<Boolean?>,
    results: SnapshotStateList<FocusRequester>,
    refBars: SnapshotStateMap<Int, String>,
    scope: CoroutineScope,
    refSegments: Boolean,
    showScore: MutableState<Boolean>,
    local: MutableState<List<PracticeToken>>,
    score: MutableState<Int?>,
    clipboard: SoftwareKeyboardController?,
    stopRecording: MutableState<Boolean>,
    player: PlaybackController,
    startedAt: MutableState<Long>,
    elapsedSeconds: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    delay(delayMs)
    if (awaitingNext.value) {
        // The flag is cleared before any other work, so any later run of this check finds it false
        // and cannot advance a second time.
        awaitingNext.value = false
        // With 5 items, index 3 advances to 4. Index 4 goes to the finish branch instead.
        if (currentIndex.intValue + 1 < items.size) {
            currentIndex.intValue = currentIndex.intValue + 1
            loadSentence(
                practicing,
                scoring,
                error,
                material,
                results,
                refBars,
                scope,
                refSegments,
                items,
                currentIndex,
                showScore,
                local,
                score,
                clipboard,
                stopRecording,
                player,
            )
        } else {
            // SystemClock.elapsedRealtime is monotonic. Integer division truncates, so 2999 ms
            // counts as 2 seconds.
            val elapsed = ((SystemClock.elapsedRealtime() - startedAt.value) / 1000).toInt()
            // A negative result, such as a startedAt later than now, is stored as 0.
            elapsedSeconds.intValue = if (elapsed < 0) 0 else elapsed
            recordPracticeFinished(context, materialId)
            showScore.value = true
            // Stats are sent only for a positive material id and at least one whole second.
            if (materialId > 0L && elapsedSeconds.intValue >= 1) {
                // Converting back from whole seconds drops the sub-second part: 2999 ms of
                // practice is reported as 2000.
                val playedMs: Long = elapsedSeconds.intValue * 1000L
                if (materialId > 0L && playedMs >= 1000L) {
                    // The call is launched in statsScope rather than the coroutine running this
                    // block, so cancelling this block's scope does not cancel it.
                    statsScope.launch { PracticeStatsSuspend(materialId, playedMs, 1)(this) }
                }
            }
        }
    }
}
