/*
 * Builds the app's top-level navigation shell. It creates one nav controller and the shared view
 * models, hosts them in AppNavHost, and picks a layout from the device's smallest screen width: a
 * side column of sections plus BottomPanel on wide screens, or a Scaffold with a NavigationBar on
 * narrow ones. Which section is selected is always derived from the current back stack route,
 * never stored separately. One LazyListState is shared between the hosted screens and the
 * selection handler, so re-tapping the open section can scroll that list back to the top.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import club.dorvevex.linva.R
import kotlinx.coroutines.launch
import app.chat.ui.ChatViewModel
import app.egg.BottomPanel
import app.home.TranscribeViewModel
import app.practice.MaterialListViewModel
import app.practice.MaterialDetailViewModel as PracticeViewModel
import app.membership.MembershipViewModel
import languagesettings.ResourceManager

/**
 * The order of this list sets the entry order in both the side column and the bottom bar, and each
 * route here is what the current destination is matched against.
 */
val sections: List<Section> = listOf(Section.Home, Section.Conversation, Section.Lessons, Section.Settings)

/**
 * The caller decides selection through active, and onClick also receives whether the section was
 * already selected, so the caller can choose between scrolling and navigating.
 */
@Composable
fun SectionsContent(
    active: (Section) -> Boolean,
    onClick: (Section, Boolean) -> Unit
) {
    // The context is read here during composition because the click lambdas below run outside
    // composition, where LocalContext cannot be read.
    val ctx = LocalContext.current
    Column(
        modifier = Modifier
            .width(248.dp)
            .fillMaxHeight()
            .statusBarsPadding()
            .padding(horizontal = 12.dp)
    ) {
        Text(
            "Linva",
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        sections.forEach { section ->
            val selected = active(section)
            val label = stringResource(section.labelRes)
            // The selected value captured in this lambda comes from this composition, so it is
            // current as long as the route change triggers a recomposition; a selected item gets a
            // primary tint at 14% alpha.
            Surface(
                onClick = { onClick(section, selected) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 3.dp),
                shape = RoundedCornerShape(12.dp),
                color = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.14f) else Color.Transparent
            ) {
                Text(
                    label,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                )
            }
        }
        // The weighted spacer takes the leftover height of the full-height column, which pushes
        // the links and the version text to its bottom.
        Spacer(Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                stringResource(R.string.settings_privacy_policy),
                modifier = Modifier.clickable { openPrivacyPolicy(ctx) },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                "  \u00b7  ",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                stringResource(R.string.settings_support),
                modifier = Modifier.clickable { openSupport(ctx) },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            "v1.1.0(31)",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The view models are obtained here, above the nav host, and passed down, so every destination
 * works with the same instances.
 */
@Composable
fun SettingsRoute() {
    val navController = rememberNavController()
    val membership: MembershipViewModel = viewModel()
    val resources: ResourceManager = viewModel()
    // The session's profile (languages, level, voice) is loaded as it starts, for chat, speech and
    // assessment as well as the Settings tab.
    LaunchedEffect(Unit) { resources.load() }
    val transcribe: TranscribeViewModel = viewModel()
    val chat: ChatViewModel = viewModel()
    val materialList: MaterialListViewModel = viewModel()
    val practice: PracticeViewModel = viewModel()
    // This is observed state, so navigating recomposes the shell; before the graph is set the
    // route is null, which leaves isTopLevel false and hides the sections.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    // Sections are only shown while one of the top-level routes is open.
    val isTopLevel = sections.map { it.route }.contains(currentRoute)
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Re-selecting the open section scrolls back to the top.
    val onSelect: (Section, Boolean) -> Unit = { section, selected ->
        if (selected) {
            // Selected means the tapped section is already open, so it only scrolls the shared
            // list and does not navigate.
            scope.launch { listState.animateScrollToItem(0) }
        } else {
            // launchSingleTop stops a second copy of a route that is already on top. Since no
            // popUpTo is given, earlier entries stay on the back stack: going Home, then Lessons,
            // then Home leaves three entries.
            navController.navigate(section.route) { launchSingleTop = true }
        }
    }
    // Wrapping the nav host in a lambda lets the same host be placed in either layout with a
    // layout-specific modifier.
    val screenContent: @Composable (Modifier) -> Unit = { modifier ->
        AppNavHost(
            navController = navController,
            transcribe = transcribe,
            membership = membership,
            resources = resources,
            chat = chat,
            materialList = materialList,
            listState = listState,
            practice = practice,
            modifier = modifier
        )
    }
    val cfg = LocalConfiguration.current

    // The smallest width does not change with orientation, so a phone whose smallest width is
    // 411dp keeps the bottom bar even in landscape.
    val isLarge = cfg.smallestScreenWidthDp >= 600

    // On narrow screens the Scaffold gets zero content insets, so the padding it passes to the nav
    // host reflects only the bottom bar.
    if (isLarge) {
        // Wide screens: section list on the left, content beside it.
        Row(Modifier.fillMaxSize()) {
            if (isTopLevel) {
                SectionsContent(
                    active = { section -> backStackEntry?.destination?.route == section.route },
                    onClick = { section, selected -> onSelect(section, selected) }
                )
            }
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // The weight gives the nav host whatever height is left after BottomPanel.
                screenContent(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
                if (isTopLevel) {
                    // Unlike onSelect, this navigates without launchSingleTop, so the same route
                    // can be pushed more than once.
                    BottomPanel(onNavigate = { route: String -> navController.navigate(route) })
                }
            }
        }
    } else {
        // Narrow screens: sections in a bottom bar.
        Scaffold(
            bottomBar = {
                if (isTopLevel) {
                    NavigationBar {
                        // Each item's selected flag is recomputed from the back stack entry on
                        // every recomposition, matching what the wide layout's active lambda does.
                        sections.forEach { section ->
                            val selected = backStackEntry?.destination?.route == section.route
                            // The icon slot is left empty, so the items show only text labels.
                            NavigationBarItem(
                                selected = selected,
                                onClick = { onSelect(section, selected) },
                                icon = {},
                                label = { Text(stringResource(section.labelRes)) }
                            )
                        }
                    }
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { padding -> screenContent(Modifier.padding(padding)) }
        )
    }
}
