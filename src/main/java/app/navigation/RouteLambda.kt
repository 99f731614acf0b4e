/*
 * Shows one of three screens, chosen by kind, when invoked as a four-argument function whose third
 * argument is the composer. Kind 0 reads a material id from the second argument and shows
 * PracticeScreen, kind 1 shows MaterialListScreen, and every other kind shows SettingsScreen. Both
 * public constructors feed the private one: the ViewModel pair lets the caller pick kind, while
 * the MaterialListViewModel form fixes kind to 1 and keeps the x.u_2 in extra. The callbacks built
 * in each branch capture navController.
 */
package app.navigation

import android.os.BaseBundle
import androidx.lifecycle.ViewModel
import app.membership.MembershipViewModel
import app.practice.MaterialDetailViewModel
import app.practice.MaterialListScreen
import app.practice.MaterialListViewModel
import app.practice.PracticeScreen
import app.settings2.SettingsScreen
import languagesettings.ResourceManager

@Suppress("UNCHECKED_CAST")
class RouteLambda private constructor(
    val kind: Int,
    val owner: ViewModel,
    val navController: m7.l0_2,
    val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments for the private constructor. For kind 0, owner must be a
     * MaterialListViewModel and extra a MaterialDetailViewModel. For kinds other than 0 and 1,
     * owner must be a ResourceManager and extra a MembershipViewModel, or invoke throws
     * ClassCastException.
     */
    constructor(owner: ViewModel, extra: ViewModel, navController: m7.l0_2, kind: Int) :
        this(kind, owner, navController, extra)

    constructor(owner: MaterialListViewModel, navController: m7.l0_2, extra: x.u_2) :
        this(1, owner, navController, extra)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val listViewModel = owner as MaterialListViewModel
                val detailViewModel = extra as MaterialDetailViewModel
                val entry = p2 as m7.k_2
                val composer = p3 as y0.k_2
                // PracticeScreen is shown only when three lookups all succeed: entry.h.a() gives a
                // non-null bundle, the bundle holds an "id" string, and that string parses as a
                // Long. For example "42" gives 42L, while "4x" or a missing key shows nothing for
                // this entry.
                val bundle: BaseBundle? = entry.h.a()
                if (bundle != null) {
                    val id = bundle.getString("id")
                    if (id != null) {
                        val materialId = id.toLongOrNull()
                        if (materialId != null) {
                            val composerImpl = composer as y0.g0_2
                            val invalid = composerImpl.i(navController)
                            var onBack = composerImpl.O()
                            if (invalid || onBack === y0.j_2.b) {
                                onBack = NavigateAction(navController, 10)
                                composerImpl.k0(onBack)
                            }
                            PracticeScreen(
                                materialId,
                                listViewModel,
                                detailViewModel,
                                onBack as () -> Unit,
                                composer,
                                576,
                            )
                        }
                    }
                }
            }

            1 -> {
                val listViewModel = owner as MaterialListViewModel
                val listState = extra as x.u_2
                val composer = p3 as y0.k_2
                val composerImpl = composer as y0.g0_2
                val invalid = composerImpl.i(navController)
                var onItemClick = composerImpl.O()
                if (invalid || onItemClick === y0.j_2.b) {
                    onItemClick = DetailNavigation(navController, 1)
                    composerImpl.k0(onItemClick)
                }
                MaterialListScreen(
                    listViewModel,
                    onItemClick as (Any?) -> Unit,
                    listState,
                    composer,
                    8,
                )
            }

            else -> {
                // Any kind except 0 and 1, such as 2 or -1, lands here.
                val resourceManager = owner as ResourceManager
                val membershipViewModel = extra as MembershipViewModel
                val composer = p3 as y0.k_2
                val composerImpl = composer as y0.g0_2
                val signOutInvalid = composerImpl.i(navController)
                var onSignOut = composerImpl.O()
                if (signOutInvalid || onSignOut === y0.j_2.b) {
                    onSignOut = NavigateAction(navController, 0)
                    composerImpl.k0(onSignOut)
                }
                // Built the same way as onSignOut but with code 1, so both callbacks capture the
                // same navController.
                val deleteInvalid = composerImpl.i(navController)
                var onDeleteAccount = composerImpl.O()
                if (deleteInvalid || onDeleteAccount === y0.j_2.b) {
                    onDeleteAccount = NavigateAction(navController, 1)
                    composerImpl.k0(onDeleteAccount)
                }
                SettingsScreen(
                    resourceManager,
                    membershipViewModel,
                    onSignOut as () -> Unit,
                    onDeleteAccount as () -> Unit,
                    composer,
                    72,
                )
            }
        }
        return Unit
    }
}
