/*
 * Implements a FlowCollector whose emit picks one of three behaviours by id, casting the untyped
 * constructor slots to whatever that branch needs. Id 0 reads each value as a Boolean and either
 * ends the text field's input session or starts a new one on the TextInputService, wiring IME edit
 * commands back into the field state. Id 1 keeps at most one transform running by cancelling and
 * joining the previous value's job before launching the next. Any other id folds Interaction
 * events into press, hover and focus counters and mirrors them onto a
 * DefaultDebugIndicationInstance.
 */
package app.compose.lambda

import androidx.compose.foundation.DefaultDebugIndicationInstance
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.endInputSession
import androidx.compose.foundation.text.notifyFocusedRect
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

/**
 * What each slot holds depends on id. For example, with id 1 flowSlot must be a Ref.ObjectRef of
 * Job and stateScope a CoroutineScope, and any mismatch throws ClassCastException when emit runs.
 */
class FlowStateReducer(
    val flowSlot: Any?,
    val stateScope: Any?,
    val channel: Any?,
    val callback: Any?,
    val id: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val active = value as Boolean
                val state = channel as TextFieldSelectionManager
                val session = flowSlot as LegacyTextFieldState
                // Input starts only when the value is true and the field state reports focus, so a
                // true value that arrives while the field is unfocused still ends the session.
                if (!active || !session.hasFocus) {
                    endInputSession(session)
                } else {
                    with(stateScope as TextInputService) {
                        val path = state.value
                        val owner = callback as ImeOptions
                        val tag = state.offsetMapping
                        val store = session.processor
                        val timeline = session.onValueChange
                        val data = session.onImeActionPerformed
                        // The edit callback is built before the session handle exists, so it reads
                        // the handle through this ref, which is filled only after startInput
                        // returns.
                        val holder = Ref.ObjectRef<TextInputSession?>()
                        val trigger: (List<EditCommand>) -> Unit = { commands ->
                            TextFieldDelegate.onEditCommand(commands, store, timeline, holder.element)
                        }
                        val platformService = platformTextInputService
                        platformService.startInput(path, owner, trigger, data)
                        val handle = TextInputSession(this, platformService)
                        // The handle is recorded in three places: as the service's current
                        // session, in the ref read by the edit callback, and on the field state.
                        _currentInputSession.set(handle)
                        holder.element = handle
                        session.inputSession = handle
                        notifyFocusedRect(session, path, tag)
                    }
                }
            }

            1 -> {
                // Cancels the collection started for the previous value before launching the next one
                val previousJob = flowSlot as Ref.ObjectRef<Job?>
                val job = previousJob.element
                // Joining after the cancel means the earlier transform has finished before the new
                // one launches, so transforms for this collector never overlap. The first value
                // finds a null job and launches directly.
                if (job != null) {
                    job.cancel(ChildCancelledException())
                    job.join()
                }
                val transformLatest = channel as ChannelFlowTransformLatest<Any?, Any?>
                val collector = callback as FlowCollector<Any?>
                // The job is stored so that the next emitted value can cancel it.
                previousJob.element =
                    (stateScope as CoroutineScope).launch {
                        transformLatest.transform(collector, value)
                    }
            }

            else -> {
                val selection = value as Interaction
                val retryCount = channel as Ref.IntRef
                val bookmarkCount = stateScope as Ref.IntRef
                val favoriteCount = flowSlot as Ref.IntRef
                // Release and Cancel each undo one Press, so overlapping presses are counted. For
                // example, Press, Press, Release leaves the count at 1 and the node stays pressed.
                // Interactions of other types change nothing.
                when (selection) {
                    is PressInteraction.Press -> favoriteCount.element++
                    is PressInteraction.Release -> favoriteCount.element--
                    is PressInteraction.Cancel -> favoriteCount.element--
                    is HoverInteraction.Enter -> bookmarkCount.element++
                    is HoverInteraction.Exit -> bookmarkCount.element--
                    is FocusInteraction.Focus -> retryCount.element++
                    is FocusInteraction.Unfocus -> retryCount.element--
                }
                val hasSelection = favoriteCount.element > 0
                val hasBookmark = bookmarkCount.element > 0
                val hasRetry = retryCount.element > 0
                val node = callback as DefaultDebugIndicationInstance
                // Each flag is written only when it differs, and draw is invalidated at most once
                // per event, only if some flag changed.
                var shouldRedraw = false
                if (node.isPressed != hasSelection) {
                    node.isPressed = hasSelection
                    shouldRedraw = true
                }
                if (node.isHovered != hasBookmark) {
                    node.isHovered = hasBookmark
                    shouldRedraw = true
                }
                if (node.isFocused != hasRetry) {
                    node.isFocused = hasRetry
                    shouldRedraw = true
                }
                if (shouldRedraw) {
                    node.invalidateDraw()
                }
            }
        }
    }
}
