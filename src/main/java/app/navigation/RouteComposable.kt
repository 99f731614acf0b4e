/*
 * Composes one of three practice destinations, picked by kind, from the back-stack entry's
 * arguments. Each kind reads the "id" string from entry.h.a() and turns it into materialId with
 * bc.r_2.R. Nothing is composed when the arguments, the string or the converted id is null.
 * Callbacks around navController are built once and reused through the O()/k0 pattern. Kind 1 also
 * keys its four material callbacks on materialId, so they are rebuilt when the id changes. Every
 * path returns unit, whether or not a screen was composed.
 */
package app.navigation

import android.os.BaseBundle
import app.practice.MaterialDetailScreen
import app.practice.MaterialItemScreen
import app.practice.PracticeRepository
import app.practice.PracticeScreen

/**
 * state is handed to every screen unchanged: kind 0 shows PracticeScreen, kind 1 shows
 * MaterialDetailScreen, and any other kind shows MaterialItemScreen.
 */
class RouteComposable(
    val state: PracticeRepository,
    val navController: m7.l0_2,
    val kind: Int,
) : tb.g_2<Any?, Any?, Any?, Any?, Any?> {
    /**
     * scope and changed are never read, and each screen gets 64 as its last argument regardless of
     * changed.
     */
    override fun c(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val empty = y0.j_2.b
        when (kind) {
            0 -> {
                val backStackEntry = entry as m7.k_2
                val composerScope = composer as y0.k_2
                val arguments: BaseBundle? = backStackEntry.h.a()
                if (arguments != null) {
                    // getString returns null when the key is absent, which skips the screen just
                    // as a null bundle does.
                    val id = arguments.getString("id")
                    if (id != null) {
                        val materialId = bc.r_2.R(id)
                        if (materialId != null) {
                            val composerImpl = composerScope as y0.g0_2
                            // Reuse the remembered callback unless the controller changed
                            val navChanged = composerImpl.i(navController)
                            var onBack = composerImpl.O()
                            if (navChanged || onBack === empty) {
                                onBack = NavigateAction(navController, 2)
                                composerImpl.k0(onBack)
                            }
                            PracticeScreen(materialId, state, onBack as tb.a_2<gb.g0_2>, composerScope, 64)
                        }
                    }
                }
            }
            1 -> {
                val backStackEntry = entry as m7.k_2
                val composerScope = composer as y0.k_2
                val entryState = backStackEntry.h
                val arguments: BaseBundle? = entryState.a()
                if (arguments != null) {
                    val id = arguments.getString("id")
                    if (id != null) {
                        val materialId = bc.r_2.R(id)
                        if (materialId != null) {
                            // The arguments are read again from entryState for is_new; a missing
                            // bundle or a missing key leaves isNew false.
                            val currentArguments: BaseBundle? = entryState.a()
                            val isNew = currentArguments?.getBoolean("is_new") ?: false
                            val composerImpl = composerScope as y0.g0_2

                            val navChanged = composerImpl.i(navController)
                            var onBack = composerImpl.O()
                            if (navChanged || onBack === empty) {
                                onBack = NavigateAction(navController, 3)
                                composerImpl.k0(onBack)
                            }

                            // `or` is the non-short-circuit Boolean operator, so f(materialId) is
                            // still called when i(navController) is already true; each of the four
                            // blocks makes both calls.
                            val firstChanged = composerImpl.i(navController) or composerImpl.f(materialId)
                            var firstAction = composerImpl.O()
                            if (firstChanged || firstAction === empty) {
                                // OpenTrackAction gets 0, 1 and 2 in the three blocks, and each
                                // result is stored separately, so swapping these indices changes
                                // which MaterialDetailScreen argument receives which action.
                                firstAction = OpenTrackAction(0, materialId, navController)
                                composerImpl.k0(firstAction)
                            }

                            val secondChanged = composerImpl.i(navController) or composerImpl.f(materialId)
                            var secondAction = composerImpl.O()
                            if (secondChanged || secondAction === empty) {
                                secondAction = OpenTrackAction(1, materialId, navController)
                                composerImpl.k0(secondAction)
                            }

                            val thirdChanged = composerImpl.i(navController) or composerImpl.f(materialId)
                            var thirdAction = composerImpl.O()
                            if (thirdChanged || thirdAction === empty) {
                                thirdAction = OpenTrackAction(2, materialId, navController)
                                composerImpl.k0(thirdAction)
                            }

                            val detailChanged = composerImpl.i(navController) or composerImpl.f(materialId)
                            var openDetail = composerImpl.O()
                            if (detailChanged || openDetail === empty) {
                                // The arguments are given navController first, which selects
                                // DetailNavigationAction's kind 0 constructor, and materialId
                                // becomes its Long value.
                                openDetail = DetailNavigationAction(navController, materialId)
                                composerImpl.k0(openDetail)
                            }

                            // openDetail is passed as a one-argument callback while the other four
                            // are zero-argument, matching the casts to tb.c_2 and tb.a_2.
                            MaterialDetailScreen(
                                materialId,
                                state,
                                onBack as tb.a_2<gb.g0_2>,
                                firstAction as tb.a_2<gb.g0_2>,
                                secondAction as tb.a_2<gb.g0_2>,
                                thirdAction as tb.a_2<gb.g0_2>,
                                openDetail as tb.c_2<Any?, Any?>,
                                isNew,
                                composerScope,
                                64,
                            )
                        }
                    }
                }
            }
            else -> {
                val backStackEntry = entry as m7.k_2
                val composerScope = composer as y0.k_2
                val arguments: BaseBundle? = backStackEntry.h.a()
                if (arguments != null) {
                    val id = arguments.getString("id")
                    if (id != null) {
                        // The id is parsed the same way as in kind 0; only the NavigateAction
                        // argument and the screen differ.
                        val materialId = bc.r_2.R(id)
                        if (materialId != null) {
                            val composerImpl = composerScope as y0.g0_2
                            val navChanged = composerImpl.i(navController)
                            var onBack = composerImpl.O()
                            if (navChanged || onBack === empty) {
                                onBack = NavigateAction(navController, 6)
                                composerImpl.k0(onBack)
                            }
                            MaterialItemScreen(materialId, state, onBack as tb.a_2<gb.g0_2>, composerScope, 64)
                        }
                    }
                }
            }
        }
        return gb.g0_2.a
    }
}
