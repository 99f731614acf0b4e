/*
 * Maps the four g_2 overrides onto the player's hooks: a() to cancelled, b() to invoked, c() to
 * progressed and d() to committed.
 */
package navigation

import android.support.v4.media.session.c_2
import androidx.navigationevent.NavigationEvent
import c.b_2
import q7.g_2

// Forwards navigation events to the back-handling hooks of the player.
class NavigationCallbackAdapter(
  @JvmField val player: ForwardingPlayer,
  compactToken: c_2?,
) : g_2() {
  /**
   * b starts false, and ForwardingPlayer.isReady reads it.
   */
  init {
    a = compactToken
    b = false
  }

  override fun a() {
    player.onBackCancelled()
  }

  override fun d(navigationEvent: NavigationEvent) {
    player.onBackCommitted()
  }

  override fun b() {
    player.onBackInvoked()
  }

  override fun c(event: NavigationEvent?) {
    player.onBackProgressed(b_2(event))
  }
}
