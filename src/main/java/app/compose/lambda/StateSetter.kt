/*
 * Wraps one MutableState and an index into a single-argument function; invoke switches on the
 * index to decide what happens to the argument and the state. Most indexes write the cast argument
 * into the state and return Unit. A few work differently: 2 and 11 call a function stored in the
 * state, 6 tests whether a tab matches the current navigation destination, 10 returns a dispose
 * result and 12 emits list rows into a scope.
 */
package app.compose.lambda

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.chat.ui.ListIndexLambda
import app.effects.DisposeEffectResult
import app.options.OptionChoice
import app.screens.ItemChoice
import app.screens.ItemRowContent
import app.tabs.Tab

class StateSetter(val state: MutableState<Any?>, val index: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (index) {
            0 -> {
                val selection = o as o0.t_2
                // Takes b when c is set and a otherwise.
                val value = if (selection.c) selection.b else selection.a
                this.state.value = value
                return Unit
            }
            1 -> {
                val list = o as List<*>?
                val state: MutableState<Any?>? = this.state
                if (state != null) {
                    // A null list is written too, replacing any earlier value.
                    state.value = list
                }
                return Unit
            }
            2 -> {
                // Here the state holds a function, which is called with the offset, which may be
                // null; the state itself is not changed.
                val offset = o as Offset?
                (this.state.value as (Any?) -> Any?).invoke(offset)
                return Unit
            }
            // Indexes 3, 4, 5 and 21 all store the argument, which may be null, with no other
            // checks.
            3 -> {
                this.state.value = o as n2.z_2?
                return Unit
            }
            4 -> {
                this.state.value = o as n2.z_2?
                return Unit
            }
            5 -> {
                this.state.value = o as n2.z_2?
                return Unit
            }
            6 -> {
                val tab = o as Tab
                // The state holds the current back stack entry; with no entry or no destination
                // the tab never counts as selected.
                val value = this.state.value as NavBackStackEntry?
                if (value != null) {
                    val destination: NavDestination? = value.destination
                    if (destination != null) {
                        // hierarchy starts at the destination and walks up through its parent
                        // graphs, so a screen nested inside the tab's graph also matches the tab's
                        // route.
                        for (parent in destination.hierarchy) {
                            if (parent.route == tab.route) {
                                return true
                            }
                        }
                        return false
                    }
                }
                return false
            }
            7 -> {
                val flag = o as Boolean
                this.state.value = flag
                return Unit
            }
            8 -> {
                this.state.value = o as p0.e0_2?
                return Unit
            }
            9 -> {
                val flag = o as Boolean
                this.state.value = flag
                return Unit
            }
            10 -> {
                val scope = o as DisposableEffectScope
                // Unlike the setters, this returns the result built from the effect scope and the
                // state.
                return DisposeEffectResult(scope, this.state)
            }
            11 -> {
                val value = o as Float
                // The state holds a function from the float to a number; its result is converted
                // back to Float and returned.
                return ((this.state.value as (Any?) -> Any?).invoke(value) as Number).toFloat()
            }
            12 -> {
                val scope = o as x.g_2
                val state = this.state
                // The row count and both row builders use this same list, read once per call.
                val items = state.value as List<*>
                val size = items.size
                val contentType = ListIndexLambda(3, items)
                val itemContent = ItemRowContent(items, state)
                // The row count, a null, the content type lambda and the wrapped row content are
                // passed to scope.q.
                scope.q(size, null, contentType, j1.g_2(2039820996, itemContent, true))
                return Unit
            }
            13 -> {
                val text = o as String
                this.state.value = text
                return Unit
            }
            14 -> {
                val text = o as String?
                val state = this.state
                // Acts as a toggle: when the state already holds this text it is cleared to null,
                // otherwise the text is stored; e.g. with "A" held, passing "A" gives null and
                // passing "B" gives "B".
                state.value = if (state.value as String? == text) null else text
                return Unit
            }
            15 -> {
                val text = o as String
                this.state.value = text
                return Unit
            }
            16 -> {
                val choice = o as ItemChoice
                this.state.value = choice
                return Unit
            }
            17 -> {
                val flag = o as Boolean
                this.state.value = flag
                return Unit
            }
            18 -> {
                val result = o as a3.v0_2
                this.state.value = result
                return Unit
            }
            19 -> {
                val text = o as String
                this.state.value = text
                return Unit
            }
            20 -> {
                val text = o as String
                this.state.value = text
                return Unit
            }
            21 -> {
                this.state.value = o as n2.z_2?
                return Unit
            }
            else -> {
                // Every index above 21 stores an OptionChoice.
                val option = o as OptionChoice
                this.state.value = option
                return Unit
            }
        }
    }
}
