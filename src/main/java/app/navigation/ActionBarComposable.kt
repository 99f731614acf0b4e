/*
 * Picks, by kind, one of three screens to compose for a navigation destination and hands it
 * back-navigation callbacks built around navController. Kinds 0 and 1 show membership screens, and
 * any other kind shows the chat screen, each casting viewModel to the matching type. Each callback
 * is held across calls. A fresh NavigateAction is made and passed to k0 only when i(navController)
 * returns true or O() yields the empty marker. Otherwise the value from O() is reused.
 */
package app.navigation

import app.chat.ui.ChatScreen
import app.chat.ui.ChatViewModel
import app.membership.MembershipPlanScreen
import app.membership.MembershipScreen
import app.membership.MembershipViewModel

/**
 * kind must agree with the runtime type of viewModel: 0 and 1 need a MembershipViewModel and
 * anything else needs a ChatViewModel, or the cast fails with ClassCastException.
 */
class ActionBarComposable(
    val viewModel: androidx.lifecycle.g1_2,
    val navController: m7.l0_2,
    val kind: Int,
) : tb.g_2<Any?, Any?, Any?, Any?, Any?> {
    override fun c(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val empty = y0.j_2.b
        when (kind) {
            0 -> {
                val membershipViewModel = viewModel as MembershipViewModel
                val composerScope = composer as y0.k_2
                val composerImpl = composerScope as y0.g0_2
                val navChanged = composerImpl.i(navController)
                var onBack = composerImpl.O()
                if (navChanged || onBack === empty) {
                    onBack = NavigateAction(navController, 8)
                    composerImpl.k0(onBack)
                }
                MembershipScreen(membershipViewModel, onBack as tb.a_2<gb.g0_2>, composerScope, 8)
            }
            1 -> {
                val membershipViewModel = viewModel as MembershipViewModel
                val composerScope = composer as y0.k_2
                val composerImpl = composerScope as y0.g0_2
                val firstChanged = composerImpl.i(navController)
                var firstAction = composerImpl.O()
                if (firstChanged || firstAction === empty) {
                    firstAction = NavigateAction(navController, 4)
                    composerImpl.k0(firstAction)
                }
                // The second callback repeats the check against the same navController with its
                // own O()/k0 pair, so both NavigateAction instances are rebuilt together when the
                // controller changes.
                val secondChanged = composerImpl.i(navController)
                var secondAction = composerImpl.O()
                if (secondChanged || secondAction === empty) {
                    secondAction = NavigateAction(navController, 5)
                    composerImpl.k0(secondAction)
                }
                MembershipPlanScreen(
                    membershipViewModel,
                    firstAction as tb.a_2<gb.g0_2>,
                    secondAction as tb.a_2<gb.g0_2>,
                    composerScope,
                    8,
                )
            }
            else -> {
                val chatViewModel = viewModel as ChatViewModel
                val composerScope = composer as y0.k_2
                val composerImpl = composerScope as y0.g0_2
                val navChanged = composerImpl.i(navController)
                var onBack = composerImpl.O()
                if (navChanged || onBack === empty) {
                    onBack = NavigateAction(navController, 11)
                    composerImpl.k0(onBack)
                }
                ChatScreen(chatViewModel, onBack as tb.a_2<gb.g0_2>, composerScope, 8)
            }
        }
        // scope, entry and changed are never read, and every kind returns the same unit value.
        return gb.g0_2.a
    }
}
