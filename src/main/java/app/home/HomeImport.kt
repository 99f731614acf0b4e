package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.membership.MembershipViewModel

/** The greeting bubbles beside the home title. */
@Composable
internal fun HomeGreeting() {
}

/** The import card: video, audio, text file and recording. */
@Composable
internal fun HomeImportCard(vm: HomeViewModel, membership: MembershipViewModel, onOpenPaywall: () -> Unit, uiState: State<HomeUiState>, charLimit: Int) {
}
