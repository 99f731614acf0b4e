/*
 * Builds the home screen when invoked as a four-argument function. The third argument is cast to
 * y0.k_2 and y0.g0_2, two navigation callbacks are taken from it or built, and HomeContent
 * receives the three constructor objects plus those callbacks.
 */
package app.navigation

import app.home.HomeContent
import app.home.HomeViewModel
import app.membership.MembershipViewModel
import languagesettings.ResourceManager

@Suppress("UNCHECKED_CAST")
class PageLambda(
    val viewModel: HomeViewModel,
    val repository: MembershipViewModel,
    val session: ResourceManager,
    val navController: m7.l0_2,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // A third argument that is not a y0.k_2, or not a y0.g0_2 on the next line, makes the cast
        // throw ClassCastException.
        val composer = p3 as y0.k_2
        val composerImpl = composer as y0.g0_2
        val controller = navController

        // callbacks are remembered and recreated only when the nav controller changes
        val detailInvalid = composerImpl.i(controller)
        var onNavigateToDetail = composerImpl.O()
        // A new DetailNavigation with code 2 is made when i(controller) returns true or O()
        // returned y0.j_2.b; otherwise the value from O() is passed on unchanged as the (Any?) ->
        // Unit callback.
        if (detailInvalid || onNavigateToDetail === y0.j_2.b) {
            onNavigateToDetail = DetailNavigation(controller, 2)
            composerImpl.k0(onNavigateToDetail)
        }

        val listInvalid = composerImpl.i(controller)
        var onNavigateToList = composerImpl.O()
        if (listInvalid || onNavigateToList === y0.j_2.b) {
            onNavigateToList = NavigateAction(controller, 9)
            composerImpl.k0(onNavigateToList)
        }

        HomeContent(
            viewModel,
            repository,
            session,
            onNavigateToDetail as (Any?) -> Unit,
            onNavigateToList as () -> Unit,
            composer,
            584,
        )
        return Unit
    }
}
