/*
 * Finds the navigation event dispatcher owner for the current composition, preferring a provided
 * composition local over a search up the hosting view tree.
 */
package app.navigation3

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.navigationevent.NavigationEventDispatcherOwner
import club.dorvevex.linva.R

/**
 * Defaults to null, so a composition with no provider falls through to the view-tree search.
 */
internal val LocalNavigationEventDispatcherOwner = compositionLocalOf<NavigationEventDispatcherOwner?> { null }

/**
 * Returns a [NavigationEventDispatcherOwner], or null if none is found.
 *
 * This checks in order:
 * 1. [LocalNavigationEventDispatcherOwner]
 * 2. The [LocalView]'s view tree for a [R.id.view_tree_navigation_event_dispatcher_owner] tag
 */
@Composable
internal fun findNavigationDispatcher(): NavigationEventDispatcherOwner? {
    var owner = LocalNavigationEventDispatcherOwner.current
    if (owner != null) return owner

    var view = LocalView.current
    do {
        owner = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
            as? NavigationEventDispatcherOwner
        if (owner != null) {
            return owner
        }
        // Returns null once the next parent is not a View, which is the only way out of the loop
        // besides finding an owner.
        view = view.getParentOrViewTreeDisjointParent() as? View ?: return null
    } while (true)
}
