package app.stats

import kotlinx.coroutines.flow.MutableStateFlow

/** Egg (listening milestone) granted by a play report, until the dialog consumes it. */
object EggRewards {
    val eggFlow = MutableStateFlow<Int?>(null)
}
