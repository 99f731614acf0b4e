/*
 * Animates a ScrollState to a fraction of its maximum offset, so 0.5 with a maximum of 800 scrolls
 * to 400.
 */
package app.practice

import androidx.compose.foundation.ScrollState

suspend fun SeekProgressJob(fraction: Double, scrollState: ScrollState) {
    if (fraction in 0.0..1.0) {
        if (scrollState.maxValue > 0) {
            val targetIndex = (fraction * scrollState.maxValue).toInt()
            scrollState.animateScrollTo(targetIndex)
        }
    }
}
