/*
 * Connects a ForwardingPlayer made with the back-callback constructor to one of two dispatchers,
 * and picks NavigationEventDispatcher whenever it is present. register and unregister test the
 * dispatchers in the same order, so the object released is the one that was registered. The
 * private getters cast the player's listenerMap and player fields, which that constructor fills.
 */
package navigation

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.navigationevent.NavigationEventDispatcher
import c.a0_2
import c.c0_2
import c.i0_2

class BackCallbackRegistrar(
  @JvmField val navigationDispatcher: NavigationEventDispatcher?,
  @JvmField val onBackPressedDispatcher: OnBackPressedDispatcher?,
) {
  init {
    // Throws IllegalArgumentException when both dispatchers are null, which is why the else
    // branches below cannot be reached.
    require(navigationDispatcher != null || onBackPressedDispatcher != null) {
      "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) " +
        "must be non-null."
    }
  }

  fun register(player: ForwardingPlayer) {
    when {
      // Register the navigation callback directly.
      navigationDispatcher != null -> NavigationEventDispatcher.a(navigationDispatcher, player.callback)

      // Otherwise wrap the back-pressed callback and register it through the back-pressed dispatcher.
      onBackPressedDispatcher != null -> {
        val onBackPressedCallback: OnBackPressedCallback = player.onBackPressedCallback
        val compatCallback = c0_2(null, onBackPressedCallback)
        // The a0_2 wraps the callback with its c0_2. It is added to the callback's own collection
        // a, then passed along with the back-pressed dispatcher's b().c.
        val cancellableCallback = a0_2(onBackPressedCallback, compatCallback)
        onBackPressedCallback.a.add(cancellableCallback)

        NavigationEventDispatcher.a(
          onBackPressedDispatcher.b().c,
          cancellableCallback,
        )
      }

      else -> error("Unreachable")
    }
  }

  fun unregister(player: ForwardingPlayer) {
    when {
      // Each branch calls e() on the same object that its register branch used.
      navigationDispatcher != null -> player.callback.e()
      onBackPressedDispatcher != null -> player.onBackPressedCallback.e()
      else -> error("Unreachable")
    }
  }

  private val ForwardingPlayer.callback: NavigationCallbackAdapter
    get() = listenerMap as NavigationCallbackAdapter

  private val ForwardingPlayer.onBackPressedCallback: i0_2
    get() = player as i0_2
}
