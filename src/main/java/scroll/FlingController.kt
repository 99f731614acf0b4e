package scroll

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

/** A scrollable's fling: its nested-scroll dispatcher and its own fling animation. */
abstract class FlingController(val nestedScrollDispatcher: NestedScrollDispatcher) {
    /** Runs the fling and returns the velocity left over. */
    abstract suspend fun doFlingAnimation(available: Velocity): Velocity
}
