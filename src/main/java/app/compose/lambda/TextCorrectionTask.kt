/*
 * Implements a suspend function whose invoke runs one of seven tasks chosen by id, casting arg0,
 * arg1, owner and sometimes the receiver differently in each branch, while the Long timeoutMillis
 * supplies whatever number that branch needs. Ids 0 and 3 emit press interactions, 1 notifies a
 * press listener and sends an event, 2 fetches a correction and updates a message with it, 4
 * classifies a text selection, and 5 animates a scroll distance. Id 6 and the default branch run
 * repository requests that report failure through onRequestFailed.
 */
package app.compose.lambda

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.animate
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import club.dorvevex.linva.data.model.CorrectReply
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class TextCorrectionTask(
    private val id: Int,
    private val timeoutMillis: Long,
    private val arg0: Any?,
    private val arg1: Any?,
    private val owner: Any? = null,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        when (id) {
            0 -> {
                val retryState = arg1 as MutableInteractionSource?
                val timelineState = arg0 as MutableState<PressInteraction.Press?>
                val currentItem = timelineState.value
                // A press already held in the state is cancelled first, so the interaction source
                // sees Cancel for the old press before the new Press. When the source is null,
                // only the state is updated.
                if (currentItem != null) {
                    val event = PressInteraction.Cancel(currentItem)
                    if (retryState != null) {
                        retryState.emit(event)
                    }
                    timelineState.value = null
                }
                val timelineItem = PressInteraction.Press(Offset(timeoutMillis))
                if (retryState != null) {
                    retryState.emit(timelineItem)
                }
                timelineState.value = timelineItem
            }

            1 -> {
                val listener = (owner as StateHolder).pressListener
                if (listener != null) {
                    val event = Offset(timeoutMillis)
                    listener(event)
                }
                val timeline = arg0 as EventSink
                val state = arg1 as StateEvent
                timeline.send(state)
            }

            2 -> {
                val action = owner as ApiClient
                // Any exception, including a reply that is not a CorrectReply, yields an empty
                // string instead of propagating.
                val reply =
                    try {
                        val params =
                            OpenParams(
                                arg0 as String,
                                action,
                                arg1 as String,
                                null,
                                9,
                            )

                        val value2 = action.executor.execute(params)
                        (value2 as CorrectReply).fix
                    } catch (e: Exception) {
                        ""
                    }
                // The parser's second result is used when it is non-null, otherwise the raw reply.
                // A blank outcome leaves the message untouched, so a failed request makes no
                // update.
                val markup = MarkupParser.parse(reply).second ?: reply
                if (!markup.isBlank()) {
                    action.updateMessage(timeoutMillis, MessageUpdater(markup, 3))
                }
            }

            3 -> {
                val state = arg1 as MutableInteractionSource
                val trigger = arg0 as Job
                // Suspends until the given job completes, so the Press and its matching Release
                // are emitted only afterwards and back to back.
                trigger.join()
                val retryItem = PressInteraction.Press(Offset(timeoutMillis))
                val error = PressInteraction.Release(retryItem)
                state.emit(retryItem)
                state.emit(error)
            }

            4 -> {
                val classifier = receiver as TextClassifier
                val selection = arg0 as SelectionRange
                val text = arg1 as CharSequence
                SelectionRange.classify(
                    selection,
                    text,
                    timeoutMillis,
                    classifier,
                )
            }

            5 -> {
                val range = arg0 as ScrollLogic
                val scope = receiver as ScrollTarget
                // Animates from 0 to the distance computed for timeoutMillis, with frames handed
                // to an AnimationStep built from the float ref, the scroll logic and the receiver
                // target.
                val result =
                    range.distanceOf(timeoutMillis)
                val recyclerHandler = arg1 as Ref.FloatRef
                animate(
                    0.0f,
                    result,
                    block = AnimationStep(recyclerHandler, range, scope, 7),
                )
            }

            6 -> {
                val collector = arg1 as BookmarkRepository
                // A thrown exception or a non-Boolean result goes to onFailure, while onSuccess
                // runs the IO-context task whether the result was true or false.
                runCatching {
                    collector.executor.execute(ItemRequest(timeoutMillis, null, 0)) as Boolean
                }.onSuccess {
                    withContext(Dispatchers.IO, PostRequestTask(timeoutMillis, null, 1))
                }.onFailure {
                    collector.onRequestFailed()
                }
            }

            else -> {
                // Unlike id 6, the repository comes from arg0 and arg1 is the string placed in the
                // SavedRequest. A successful result is discarded.
                val collector = arg0 as BookmarkRepository
                val item = arg1 as String
                val timelineId = timeoutMillis
                runCatching {
                    collector.executor.execute(
                        SavedRequest(
                            1,
                            timelineId,
                            item,
                            null,
                        ),
                    ) as Boolean
                }.onFailure {
                    collector.onRequestFailed()
                }
            }
        }
    }
}
