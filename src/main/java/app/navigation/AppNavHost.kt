/*
 * Declares the main navigation graph, which starts at the home tab, and binds each route to its
 * screen with the shared view models the caller passes in. Two NavigateAction callbacks, one built
 * with 2 and one with 0, are created once and reused as the back action and the paywall action
 * across destinations. Routes that carry an id read it as a string and convert it with
 * toLongOrNull. When the id is missing or not a number, that destination composes nothing.
 */
package app.navigation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.ui.ChatScreen
import app.chat.ui.ChatStartScreen
import app.chat.ui.ChatViewModel
import app.home.HomeScreen
import app.home.TranscribeViewModel
import app.membership.MembershipViewModel
import app.membership.PaywallScreen
import app.practice.MaterialDetailScreen
import app.practice.MaterialItemScreen
import app.practice.MaterialListScreen
import app.practice.MaterialListViewModel
import app.practice.PracticeScreen
import app.practice.MaterialDetailViewModel as PracticeViewModel
import languagesettings.ResourceManager
import ui.stats.StatsScreen

/**
 * The main graph (NavHostContent kind 0): the four tabs, the chat conversation, stats, the
 * material detail with its reading, shadowing and dictation screens, and the paywall. Ids travel
 * as strings and are read with toLongOrNull.
 */
@Composable
internal fun AppNavHost(
    navController: NavHostController,
    transcribe: TranscribeViewModel,
    membership: MembershipViewModel,
    resources: ResourceManager,
    chat: ChatViewModel,
    materialList: MaterialListViewModel,
    listState: LazyListState,
    practice: PracticeViewModel,
    modifier: Modifier = Modifier
) {
    // Shared by every destination below that takes a back callback.
    val back = NavigateAction(navController, 2)
    val paywall = NavigateAction(navController, 0)
    NavHost(navController, startDestination = Section.Home.route, modifier = modifier) {
        composable(Section.Home.route) {
            // Home and the lessons list both open details through DetailNavigation, but Home
            // passes 2 and the list passes 1.
            HomeScreen(transcribe, membership, resources, DetailNavigation(navController, 2), paywall)
        }

        composable(Section.Conversation.route) {
            ChatStartScreen(chat, NavigateAction(navController, 8))
        }

        composable("chat_conversation") {
            ChatScreen(chat, back, paywall)
        }

        composable(Section.Lessons.route) {
            MaterialListScreen(materialList, DetailNavigation(navController, 1), listState)
        }

        composable(Section.Settings.route) {
            app.settings2.SettingsScreen(resources, membership, paywall, NavigateAction(navController, 1))
        }

        composable("stats") {
            StatsScreen(back)
        }

        // is_new is an optional query argument defaulting to false, so "detail/42" resolves with
        // id "42" and is_new false.
        composable(
            "detail/{id}?is_new={is_new}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("is_new") { type = NavType.BoolType; defaultValue = false }
            )
        ) { entry ->
            val id = entry.arguments?.getString("id")?.toLongOrNull() ?: return@composable
            // The three track callbacks differ only in the first OpenTrackAction argument. The
            // last callback opens another detail and pops the current detail entry inclusively, so
            // back does not return to the material it replaced.
            MaterialDetailScreen(
                id, materialList, back,
                { OpenTrackAction(0, it, navController).invoke() },
                { OpenTrackAction(1, it, navController).invoke() },
                { OpenTrackAction(2, it, navController).invoke() },
                { navController.navigate("detail/$it") { popUpTo("detail/{id}?is_new={is_new}") { inclusive = true } } },
                entry.arguments?.getBoolean("is_new") ?: false
            )
        }

        composable("reading/{id}") { entry ->
            val id = entry.arguments?.getString("id")?.toLongOrNull() ?: return@composable
            MaterialItemScreen(id, materialList, back)
        }

        // The shadow route passes the practice view model; the practice route below calls the
        // overload without it.
        composable("shadow/{id}") { entry ->
            val id = entry.arguments?.getString("id")?.toLongOrNull() ?: return@composable
            PracticeScreen(id, materialList, practice, back)
        }

        composable("practice/{id}") { entry ->
            val id = entry.arguments?.getString("id")?.toLongOrNull() ?: return@composable
            PracticeScreen(id, materialList, back)
        }

        composable("paywall") {
            PaywallScreen(membership, back)
        }
    }
}
