package app.stats

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Egg (listening milestone, in hours) granted by a play report or a daily-activity reply, until
 * the dialog consumes it.
 */
object EggRewards {
    val eggFlow = MutableStateFlow<Int?>(null)
}
