/*
 * Acts as a function object whose `kind` picks its job. Kind 0 takes a `NavOptionsBuilder` and
 * sets it to pop back to the graph's start destination with saved state, launch single top and
 * restore state. Every other kind takes a `Long` id and navigates to a `detail/<id>` route, and
 * kind 2 also adds an `is_new=true` query.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class DetailNavigation(private val navController: NavHostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val options = value as NavOptionsBuilder
                // Pop up to the graph's start destination, keeping its state
                val startId = navController.graph.findStartDestination().id
                // This builder only carries `saveState = true` into the `popUpTo` block; its
                // `inclusive` value is copied unchanged.
                val popUpTo = PopUpToBuilder()
                popUpTo.saveState = true
                options.popUpTo(startId) {
                    inclusive = popUpTo.inclusive
                    saveState = popUpTo.saveState
                }
                // Single top stops a second copy of the same destination from stacking, and
                // `restoreState` brings back state that an earlier `popUpTo` saved.
                options.launchSingleTop = true
                options.restoreState = true
            }
            1 -> {
                // A `value` of 42L gives `detail/42` with no `is_new` query; a `value` that is not
                // a `Long` makes the `as` cast throw `ClassCastException`.
                val route = "detail/" + (value as Long)
                navController.navigate(route)
            }
            2 -> {
                // A `value` of 42L gives `detail/42?is_new=true`, which fills both placeholders of
                // the `detail/{id}?is_new={is_new}` pattern registered for the nav graph.
                val route = "detail/" + (value as Long) + "?is_new=true"
                navController.navigate(route)
            }
            3 -> {
                val route = "detail/" + (value as Long)
                navController.navigate(route)
            }
            else -> {
                val route = "detail/" + (value as Long)
                navController.navigate(route)
            }
        }
    }
}
