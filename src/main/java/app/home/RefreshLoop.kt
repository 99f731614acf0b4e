package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableIntState

/**
 * Runs the greeting cycle. Mode 0 waits 2.6 s and then repeats the cycle
 * every 2.6 s without ever returning; any other mode runs it once.
 */
internal class RefreshLoop(
    private val greetings: MutableState<Boolean>,
    private val cardLanes: MutableState<MotionState>,
    private val cardDrifts: MutableState<Boolean>,
    private val cycleBase: MutableIntState,
    private val lastCycleAt: MutableIntState,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode != 0) {
            bounceGreetings(greetings, cardLanes, cardDrifts, cycleBase, lastCycleAt)
            return
        }
        // The first cycle runs only after this 2.6 s wait, not at once.
        delay(2600L)
        // This loop never exits normally. It ends only when the coroutine is cancelled, which
        // surfaces at a delay.
        while (true) {
            bounceGreetings(greetings, cardLanes, cardDrifts, cycleBase, lastCycleAt)
            delay(2600L)
        }
    }
}
