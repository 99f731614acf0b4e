/*
 * Turns each edit of one blank's text field into practice state: the stored answer, Compose
 * counters and short-lived highlight indexes, haptics and a beep, and a move to another blank. The
 * stored text is checked against the expected answer, and a first match is counted once. Each
 * highlight index is set for the edited blank and then cleared by a delayed coroutine, but only if
 * no later edit has replaced it. Moving to another blank goes through selectWord with the shared
 * pager, keyboard controller and expanded-state list.
 */
package app.practice

import android.media.ToneGenerator
import android.os.Vibrator
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 处理单个盲区的输入变化：
 * 1) trailing-space 自动前进；
 * 2) 输入变长 → 输入计数 + 震动 + 高亮；
 * 3) 答案校验 → 正确计数 + 自动跳转下一未答盲区。
 */
private class AnswerInputHandler(
    private val segment: Segment,
    private val answers: SnapshotStateList<String>,
    private val autoAdvance: Boolean,
    private val expectedAnswers: SnapshotStateList<String>,
    private val answered: SnapshotStateList<Boolean?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val errorCount: MutableIntState,
    private val streakCount: MutableState<Int?>,
    private val pendingCount: MutableState<Int?>,
    private val vibrator: Vibrator,
    private val correctCount: MutableIntState,
    private val maxStreak: MutableIntState,
    private val tone: ToneGenerator?,
    private val attemptCount: MutableIntState,
    private val attemptIndex: MutableState<Int?>,
    private val totalCount: MutableIntState,
    private val lastAnswerIndex: MutableState<Int?>,
    private val lastCorrectIndex: MutableState<Int?>,
    private val pagerState: MutableState<Int>,
    private val clipboard: SoftwareKeyboardController?,
    private val expandedState: SnapshotStateList<Boolean>,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        // Segments with no blank index are ignored, and so is an index past the answers list, so
        // the list reads below stay in range.
        val idx = segment.blankIndex ?: return
        if (idx >= answers.size) return
        val prev = answers[idx]
        var newValue = raw
        // The trimmed-text check keeps a lone space from triggering the move. The move only
        // happens when autoAdvance is false.
        val shouldAutoAdvance = !autoAdvance && newValue.endsWith(" ") && newValue.trim().isNotEmpty()
        // Only the triggering space is dropped before storing, so "cat " is saved as "cat".
        if (shouldAutoAdvance) newValue = newValue.dropLast(1)
        // This is true whenever the text grew, for example "ca" to "cat". Shrinking or
        // equal-length edits skip the counter and the vibration.
        val deleted = newValue.length > prev.length
        answers[idx] = newValue
        if (deleted) {
            errorCount.intValue += 1
            val c = errorCount.intValue
            streakCount.value = idx
            pendingCount.value = idx
            vibrate(vibrator, 16L, 60)
            // The clear only runs if pendingCount still points at this blank after 360 ms, so a
            // newer edit elsewhere keeps its own highlight.
            scope.launch { delay(360); if (pendingCount.value == idx) pendingCount.value = null }
            // Each growth bumps errorCount, so only the last of several quick edits clears
            // streakCount. With edits at 0 ms and 500 ms, the first timer sees a changed count and
            // skips, and the second clears it at 1400 ms.
            scope.launch { delay(900); if (errorCount.intValue == c) streakCount.value = null }
        }
        val expected = expectedAnswers[idx]
        val norm = normalizeForCompare(newValue, autoAdvance)
        if (norm == normalizeForCompare(expected, autoAdvance)) {
            // A blank already marked true is not counted again. A mismatch resets the mark to
            // null, so editing a correct answer away and back counts it a second time.
            val wasAnswered = answered[idx] == true
            answered[idx] = true
            if (!wasAnswered) {
                correctCount.intValue += 1
                // correctCount only grows here, so maxStreak simply tracks its highest value.
                maxStreak.intValue = maxOf(maxStreak.intValue, correctCount.intValue)
                vibrate(vibrator, 22L, 110)
                // A null tone skips the beep, and any exception from startTone is swallowed.
                runCatching { tone?.startTone(ToneGenerator.TONE_PROP_BEEP, 120) }
                attemptCount.intValue += 1; attemptIndex.value = idx
                totalCount.intValue += 1; lastAnswerIndex.value = idx; lastCorrectIndex.value = idx
                scope.launch { delay(360); if (lastCorrectIndex.value == idx) lastCorrectIndex.value = null }
                scope.launch { delay(220); if (attemptIndex.value == idx) attemptIndex.value = null }
                scope.launch { delay(480); if (lastAnswerIndex.value == idx) lastAnswerIndex.value = null }
            }
            // 跳下一个未答
            val nextForward = (idx + 1 until answers.size).firstOrNull { answered[it] != true }
            // The search looks forward first, then wraps to the blanks before idx. With answered
            // [true, null, true, true, true] and idx 3, nothing is open ahead, so blank 1 is
            // chosen. If every blank is answered, the selection stays put.
            if (nextForward != null) {
                selectWord(scope, pagerState, clipboard, expandedState, nextForward)
            } else {
                val nextAny = (0 until idx).firstOrNull { answered[it] != true }
                if (nextAny != null) selectWord(scope, pagerState, clipboard, expandedState, nextAny)
            }
        } else {
            // Writes only when the mark is not already null, which avoids a needless state change
            // on every keystroke.
            if (answered[idx] != null) answered[idx] = null
            if (shouldAutoAdvance) {
                // The space-triggered move goes to the next blank even if it is answered, and it
                // does not wrap past the end.
                val nextDefer = idx + 1
                if (nextDefer < answers.size) selectWord(scope, pagerState, clipboard, expandedState, nextDefer)
            }
        }
    }
}
