/*
 * Suspend collector-and-throwable callback that ignores its arguments and only sets the shared
 * done flag.
 */
package app.backhandler

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlagLambda(
    val done: Ref.BooleanRef,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(action: FlowCollector<*>, error: Throwable) {
        done.element = true
    }
}
