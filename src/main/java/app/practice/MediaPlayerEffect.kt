/*
 * Acts as a disposable-effect body that wraps the given player in a MediaPlayerReleaser. It passes
 * 0 when playerId is 0 and 1 for any other id.
 */
package app.practice

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class MediaPlayerEffect(
    private val player: MediaPlayer,
    private val playerId: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult = when (playerId) {
        0 -> MediaPlayerReleaser(p1, player, 0)
        else -> MediaPlayerReleaser(p1, player, 1)
    }
}
