/*
 * A suspend function object whose kind picks one of five actions. Kinds 0 and 2 post practice or
 * shadow stats to the stats API for the current user. Kinds 1 and 3 wrap those same requests in
 * fresh instances, pass them to the repository's call and discard any failure. Kind 4 runs a
 * nested-scroll fling. The stats constructor leaves flingController null, and the fling
 * constructor fixes kind to 4.
 */
package app.stats

import androidx.compose.ui.unit.Velocity
import api.StatsApi
import app.stats.RecordingFiles as StatsModule
import club.dorvevex.linva.data.model.StatPracticeRequest
import club.dorvevex.linva.data.model.StatShadowRequest
import scroll.FlingController

class PracticeStatsSuspend private constructor(
    private val kind: Int,
    private val rangeDays: Long,
    private val exportDirUri: Long,
    private val flingController: FlingController?,
) : suspend (Any?) -> Any? {

    constructor(rangeDays: Long, exportDirUri: Long, kind: Int) : this(kind, rangeDays, exportDirUri, null)

    /**
     * This is the only constructor that supplies a controller, which the fling branch needs.
     */
    constructor(flingController: FlingController) : this(4, 0L, 0L, flingController)

    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        0 -> (scope as StatsApi).statPractice(
            StatPracticeRequest(rangeDays, exportDirUri, StatsStore.userId()),
        )

        1 -> {
            // failures are swallowed; the reported flag is not used
            runCatching {
                // runCatching also catches the ClassCastException thrown when the result is not a
                // Boolean.
                StatsModule.repository.call(PracticeStatsSuspend(rangeDays, exportDirUri, 0)) as Boolean
            }
            Unit
        }

        2 -> (scope as StatsApi).statShadow(
            StatShadowRequest(rangeDays, exportDirUri, StatsStore.userId()),
        )

        3 -> {
            runCatching {
                StatsModule.repository.call(PracticeStatsSuspend(rangeDays, exportDirUri, 2)) as Boolean
            }
            Unit
        }

        else -> {
            // fling: parent pre-fling, own fling animation, parent post-fling; returns the consumed velocity
            val velocity = scope as Velocity
            // This is non-null only when the fling constructor was used.
            val controller = flingController!!
            val preConsumed = controller.nestedScrollDispatcher.dispatchPreFling(velocity)
            val available = velocity - preConsumed
            val velocityLeft = controller.doFlingAnimation(available)
            // The parent is offered what the animation used and what it left over.
            val postConsumed = controller.nestedScrollDispatcher.dispatchPostFling(available - velocityLeft, velocityLeft)
            // The velocity consumed is everything except what nobody took. With velocity 100, pre
            // 20, available 80, left 30 and post 10, the result is 100 − (30 − 10) = 80.
            velocity - (velocityLeft - postConsumed)
        }
    }
}
