/*
 * Emits a box holding a button and its drop-down, then two icon buttons after the box is closed.
 * The button and the drop-down's dismiss each use a StateCallback over expandedState, with kinds
 * 19 and 20. The drop-down shows a MenuContent over the player, titleRef and expandedState. The
 * menu button's PlayerAction is rebuilt when the checks on index or player report true, whereas
 * the overflow button's StateCallback over overflowState is built once.
 */
package app.practice

import action.PlayerAction
import androidx.media3.exoplayer.ExoPlayer
import content.StateContent
import icons.StateIcon
import menu.MenuContent

/**
 * Actions of the top bar: a button with its drop-down menu and two icon buttons.
 */
class TopBarContent(
    val index: Int?,
    val player: ExoPlayer,
    val expandedState: androidx.compose.runtime.MutableState,
    val titleRef: y0.d1,
    val menuState: androidx.compose.runtime.MutableState,
    val dismissState: androidx.compose.runtime.MutableState,
    val overflowState: androidx.compose.runtime.MutableState
) : Function3<v.d2_2, y0.k_2, Int, Unit> {
    override fun invoke(
        scope: v.d2_2,
        composer: y0.k_2,
        changed: Int
    ) {
        // Applies the same render test as the sheet content: it skips only when (changed and 0x11)
        // equals 16.
        val shouldRender = (changed and 0x11) != 16
        val skipFlag = changed and 1
        val impl = composer as y0.g0_2
        if (impl.R(skipFlag, shouldRender)) {
            val modifierCompanion = p1.s_2.Companion
            val boxPolicy = v.q_2.d(p1.b_2.b, false)
            val keyHash = impl.T.hashCode()
            val localMap = impl.m()
            val materialized = p1.a_2.c(modifierCompanion, composer)
            val nodeFactory = p2.g_2.b
            impl.d0()
            if (impl.S) {
                impl.l(nodeFactory)
            } else {
                impl.n0()
            }
            y0.q_2.E(boxPolicy, p2.g_2.f, composer)
            y0.q_2.E(localMap, p2.g_2.e, composer)
            y0.q_2.E(keyHash, p2.g_2.g, composer)
            y0.q_2.A(composer, p2.g_2.h)
            y0.q_2.E(materialized, p2.g_2.d, composer)
            var expandAction = impl.O()
            val expanded = expandedState
            val empty = y0.j_2.b
            if (expandAction === empty) {
                expandAction = StateCallback(expanded, 19)
                impl.k0(expandAction)
            }
            val title = titleRef
            // The button's content goes through j1.n_2.e under a fixed key and wraps StateContent
            // kind 9 over the title reference.
            u0.s_2.m(expandAction as () -> Unit, null, false, null, null, null, j1.n_2.e(-505049516, StateContent(9, title), composer), composer,
                    805306374, 510)
            // The drop-down's open flag is the current Boolean in expandedState; the cast fails if
            // that holder contains anything else.
            val isExpanded = expanded.value as Boolean
            var dismissAction = impl.O()
            if (dismissAction === empty) {
                dismissAction = StateCallback(expanded, 20)
                impl.k0(dismissAction)
            }
            val exoPlayer = player
            u0.n_2.a(isExpanded, dismissAction as () -> Unit, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                    j1.n_2.e(-394821444, MenuContent(exoPlayer, title, expanded, 3), composer), composer, 48)
            impl.q(true)
            val currentIndex = index
            // The non-short-circuit or runs both checks. index may be null and is still passed to
            // impl.g.
            val invalid = impl.g(currentIndex) or impl.i(exoPlayer)
            var menuAction = impl.O()
            val menu = menuState
            if (invalid || menuAction === empty) {
                // PlayerAction also captures dismissState, but that holder is not part of the
                // check. The stored action therefore keeps the dismissState from its last build
                // until index or player causes a rebuild.
                menuAction = PlayerAction(currentIndex, exoPlayer, menu, dismissState, 3)
                impl.k0(menuAction)
            }
            u0.s_2.h(menuAction as () -> Unit, null, false, null, null, j1.n_2.e(297954671, StateIcon(menu, 11), composer), composer, 1572864,
                    62)
            var overflowAction = impl.O()
            val overflow = overflowState
            if (overflowAction === empty) {
                overflowAction = StateCallback(overflow, 21)
                impl.k0(overflowAction)
            }
            // The overflow action is built once. Its icon is StateIcon kind 12 over the same
            // holder, just as the menu icon uses kind 11 over menuState.
            u0.s_2.h(overflowAction as () -> Unit, null, false, null, null, j1.n_2.e(1263599270, StateIcon(overflow, 12), composer), composer, 1572870,
                    62)
        } else {
            impl.U()
        }
    }
}
