/*
 * Picks one of nine suspend bodies by kind and casts the constructor values and the receiver to
 * the types that body expects, so a kind paired with the wrong values fails at a cast. Kinds 0 and
 * 5 write state directly. Kind 6 and the else branch share one pattern: if the given context is
 * EmptyCoroutineContext, the flow is collected in place, and otherwise it is collected inside
 * withContext.
 */
package app.placement

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.api.ApiClient
import app.stats.StatsFetchSuspend
import hc.j0_2
import hc.t_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.e0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.settings.c_2
import app.coroutines2.c1_2
import functions.g_2
import app.sheet.r6_2
import v0.e_2
import v0.i0_2
import v0.n_2
import v0.q_2
import x4.a_2
import x4.b_2
import y0.a2_2
import y0.q1_2

// Runs one of several coroutine bodies, picked by kind, with the values it was created with.
class PlacementCoroutine(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val captured: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // Any thrown failure, including a failed cast of the reply, becomes null, so the
                // state keeps its previous list.
                val result = runCatching { (first as ApiClient).request(StatsFetchSuspend(2, null, 10)) as List<Any?> }.getOrNull()
                if (result != null) {
                    (second as MutableState<List<Any?>>).value = result
                }
            }
            1 -> {
                // The scope in second is cancelled only after block returns; if block throws,
                // cancel is never reached.
                val block = first as suspend (Any?) -> Any?
                block(captured)
                (second as CoroutineScope).cancel(e_2())
            }
            2 -> {
                val archiveScreenScope = receiver as CoroutineScope
                val counter = e0_2(0)
                // snapshotFlow emits again whenever the snapshot state read by first changes, so
                // this collect suspends until the coroutine is cancelled.
                val flowCaptureState = snapshotFlow(first as () -> Any?)
                val block = second as Function2<*, *, *>
                flowCaptureState.collect(t_2(counter, archiveScreenScope, block, 4))
            }
            3 -> {
                val block = first as suspend (n_2, i0_2) -> Unit
                val application = (second as q_2).n
                block.invoke(application, receiver as i0_2)
            }
            4 -> {
                val pair = receiver as Pair<*, *>
                val block = first as g_2
                val application = (second as q_2).n
                block.c(application, pair.first as i0_2, pair.second)
            }
            5 -> {
                val _isGenerating = first as MutableStateFlow<Boolean>
                val generationError = second as r6_2
                try {
                    // The flag is set before c runs, and the finally block runs whether c returns,
                    // throws or is cancelled.
                    _isGenerating.value = true
                    generationError.c(MutatePriority.PreventUserInput)
                } finally {
                    if (generationError.b()) {
                        j0_2.f(_isGenerating, c_2(generationError, null))
                    }
                }
            }
            6 -> {
                val block = first as Flow<Any?>
                val producer = second as q1_2
                val tokenResult = captured as CoroutineContext
                // With an empty context there is no context switch; both paths pass the same
                // producer.
                if (tokenResult == EmptyCoroutineContext) {
                    block.collect(a_2(producer, 0))
                } else {
                    withContext(tokenResult, b_2(block, producer, null, 0))
                }
            }
            7 -> {
                val block = first as a2_2
                val menuDialog = second as c1_2
                block.invoke(receiver as CoroutineScope, menuDialog)
            }
            else -> {
                // Any kind outside 0 to 7 lands here; first and second swap roles compared with
                // kind 6, and the producer comes from the receiver.
                val flowCollector = second as Flow<Any?>
                val block  = first as CoroutineContext
                val producer = receiver as q1_2
                if (block == EmptyCoroutineContext) {
                    flowCollector.collect(a_2(producer, 2))
                } else {
                    withContext(block, b_2(flowCollector, producer, null, 1))
                }
            }
        }
    }
}
