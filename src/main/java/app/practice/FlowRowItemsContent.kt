/*
 * Draws each segment of itemsState in a flow row, taking its visible values from the shared
 * snapshot lists and maps, which are indexed by the segment's blankIndex. A segment without a
 * blankIndex gets fixed defaults: width 0, no answer, no hint text, scale 1.0 and no per-blank
 * badges. Each segment also gets four callbacks, which are stored in the composer's slot table and
 * rebuilt only when their listed inputs change. showRow then draws the segment with those
 * callbacks.
 */
package app.practice

import android.content.Context
import android.media.ToneGenerator
import android.os.Vibrator
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.audio.PlaybackController
import app.common.ItemActions
import kotlinx.coroutines.CoroutineScope

class FlowRowItemsContent(
    val itemsState: MutableState<List<Segment>>,
    val compact: Boolean,
    val vibrator: Vibrator,
    val scope: CoroutineScope,
    val toneGenerator: ToneGenerator,
    val feedback: q2.u2_2,
    val entries: List<Segment>,
    val enabled: Boolean,
    val prefs: PlaybackController,
    val context: Context,
    val timestamp: Long,
    val boolLookup: SnapshotStateList<Boolean>,
    val selectedState: MutableState<Int?>,
    val textLookup: SnapshotStateList<String>,
    val labelLookup: SnapshotStateList<String>,
    val counts: SnapshotStateMap<Int, Int>,
    val iconLookup: SnapshotStateList<u1.v_2>,
    val largeScaleIndex: MutableState<Int?>,
    val mediumScaleIndex: MutableState<Int?>,
    val firstBadgeIndex: MutableState<Int?>,
    val firstBadgeValue: MutableIntState,
    val secondBadgeIndex: MutableState<Int?>,
    val secondBadgeValue: MutableIntState,
    val thirdBadgeIndex: MutableState<Int?>,
    val thirdBadgeValue: MutableIntState,
    val streakCount: MutableIntState,
    val inputCounter: MutableIntState,
    val firstCounter: MutableIntState,
    val secondCounter: MutableIntState,
    val firstSharedState: MutableState<Any?>,
    val secondSharedState: MutableState<Any?>,
    val thirdSharedState: MutableState<Any?>,
    val fourthSharedState: MutableState<Any?>,
    val thirdCounter: MutableIntState
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        // Skips the content when nothing it depends on has changed
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            itemsState.value.forEachIndexed { _, item ->
                val blankIndex = item.blankIndex
                // getOrNull returns null for an index past the end, so an out-of-range blank gets
                // the same null answer as a segment without a blank.
                val answer = if (blankIndex != null) boolLookup.getOrNull(blankIndex) else null
                // A null blankIndex equals a null selection, so while nothing is selected every
                // segment without a blank gets isSelected true.
                val isSelected = blankIndex == selectedState.value
                val answerText = blankIndex?.let { value -> textLookup.getOrNull(value) } ?: ""
                val chipWidth = if (blankIndex != null) {
                    if (compact) {
                        260
                    } else {
                        // A missing label counts as length 4, and the length is clamped to 2..16.
                        // For example, "cat" gives 18 + 13 * 3 = 57, a missing label gives 70, a
                        // 20-letter label gives 226 and a one-letter label gives 44.
                        val answerLength = labelLookup.getOrNull(blankIndex)?.length ?: 4
                        18 + 13 * minOf(maxOf(answerLength, 2), 16)
                    }
                } else {
                    0
                }
                val blankText = if (blankIndex != null) {
                    val correctCount = counts[blankIndex] ?: 0
                    if (correctCount <= 0) {
                        null
                    } else {
                        val answer = labelLookup.getOrNull(blankIndex)
                        if (answer == null) {
                            null
                        } else {
                            // The first correctCount letters, then a dot for each remaining letter
                            val correctPart = answer.take(correctCount)
                            // maxOf keeps the count from going negative when correctCount exceeds
                            // the answer length, because String.repeat throws on a negative count.
                            // In that case take returns the whole answer. For "house" with a count
                            // of 2 the result is "ho···".
                            val incorrectPart = "\u00b7".repeat(maxOf(0, answer.length - correctCount))
                            correctPart + incorrectPart
                        }
                    }
                } else {
                    null
                }
                val correctIcon = if (blankIndex != null) iconLookup.getOrNull(blankIndex) else null
                val correctHighlightScale = if (blankIndex != null) {
                    // largeScaleIndex is checked first, so a blank that both index states point at
                    // is drawn at 1.22 rather than 1.13.
                    if (largeScaleIndex.value == blankIndex) {
                        1.22f
                    } else {
                        if (mediumScaleIndex.value == blankIndex) 1.13f else 1.0f
                    }
                } else {
                    1.0f
                }
                // Each badge value reaches only the segment whose blankIndex its index state
                // names, and every other segment gets null.
                val leftTextValue =
                    if (blankIndex != null && firstBadgeIndex.value == blankIndex) firstBadgeValue.intValue else null
                val rightTextValue =
                    if (blankIndex != null && secondBadgeIndex.value == blankIndex) secondBadgeValue.intValue else null
                val rightIconValue =
                    if (blankIndex != null && thirdBadgeIndex.value == blankIndex) thirdBadgeValue.intValue else null
                val badgeValue = streakCount.intValue
                // Every segment receives the streak count, but the badge is flagged visible only
                // from a streak of 5 upward.
                val showBadgeValue = streakCount.intValue >= 5
                // Only the blank at the last index of textLookup gets the ring. On an empty
                // textLookup, lastIndex is -1.
                val showRingValue = blankIndex != null && blankIndex == textLookup.lastIndex

                // Callbacks are remembered and only rebuilt when their inputs change
                val inputChanged = composer.changed(item) or composer.changed(compact) or
                    composer.changedInstance(vibrator) or composer.changedInstance(scope) or
                    composer.changedInstance(toneGenerator) or composer.changed(feedback)
                var onInput = composer.rememberedValue()
                // Composer.Empty marks a slot that has never been written, as on the first
                // composition of this position.
                if (inputChanged || onInput === Composer.Empty) {
                    onInput = SegmentInputCallback(
                        item, textLookup, compact, labelLookup, boolLookup, scope, secondBadgeValue,
                        secondBadgeIndex, mediumScaleIndex, vibrator, streakCount, inputCounter, toneGenerator,
                        firstBadgeValue, firstBadgeIndex, thirdBadgeValue, thirdBadgeIndex, largeScaleIndex,
                        selectedState, feedback, iconLookup
                    )
                    composer.updateRememberedValue(onInput)
                }

                // The select callback depends only on the segment, so changes to any other input
                // reuse the stored one.
                val selectChanged = composer.changed(item)
                var onSelect = composer.rememberedValue()
                if (selectChanged || onSelect === Composer.Empty) {
                    onSelect = ItemActions(item, 2, selectedState)
                    composer.updateRememberedValue(onSelect)
                }

                // The state holders, such as textLookup and counts, are not checked, so the
                // callback keeps the holder instances it was built with until one of these inputs
                // changes.
                val itemActionChanged = composer.changed(item) or composer.changedInstance(scope) or
                    composer.changed(feedback) or composer.changedInstance(entries) or
                    composer.changed(compact) or composer.changedInstance(vibrator) or
                    composer.changed(enabled) or composer.changedInstance(prefs) or
                    composer.changedInstance(context) or composer.changed(timestamp)
                var onItemAction = composer.rememberedValue()
                if (itemActionChanged || onItemAction === Composer.Empty) {
                    onItemAction = SegmentItemCallback(
                        item, textLookup, scope, selectedState, feedback, iconLookup, labelLookup, compact,
                        entries, firstCounter, secondCounter, enabled, firstSharedState, vibrator, prefs, context,
                        timestamp, boolLookup, counts, secondSharedState, itemsState, thirdSharedState,
                        fourthSharedState, thirdCounter, streakCount
                    )
                    composer.updateRememberedValue(onItemAction)
                }

                // The check omits item, so a segment keeps its stored list callback when only the
                // segment itself changes.
                val listActionChanged = composer.changedInstance(entries) or composer.changed(compact) or
                    composer.changedInstance(vibrator) or composer.changed(feedback) or
                    composer.changed(enabled) or composer.changedInstance(prefs) or
                    composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changed(timestamp)
                var onListAction = composer.rememberedValue()
                if (listActionChanged || onListAction === Composer.Empty) {
                    onListAction = SegmentListCallback(
                        labelLookup, textLookup, compact, entries, firstCounter, secondCounter, feedback, enabled,
                        scope, firstSharedState, vibrator, selectedState, prefs, context, timestamp, boolLookup,
                        iconLookup, counts, secondSharedState, itemsState, thirdSharedState, fourthSharedState,
                        thirdCounter, streakCount
                    )
                    composer.updateRememberedValue(onListAction)
                }

                // The stored callbacks come back untyped and are cast to function types here.
                // Passing 0 as the changed bits leaves showRow to compare its own parameters.
                showRow(
                    item,
                    compact,
                    answer,
                    isSelected,
                    answerText,
                    chipWidth,
                    blankText,
                    correctIcon,
                    correctHighlightScale,
                    leftTextValue,
                    rightTextValue,
                    rightIconValue,
                    badgeValue,
                    showBadgeValue,
                    showRingValue,
                    onInput as Function1<*, *>,
                    onSelect as Function0<*>,
                    onItemAction as Function0<*>,
                    onListAction as Function0<*>,
                    composer,
                    0
                )
            }
        } else {
            // Even when skipping, the composer must move past this group's recorded content so
            // that the following groups stay aligned.
            composer.skipToGroupEnd()
        }
    }
}
