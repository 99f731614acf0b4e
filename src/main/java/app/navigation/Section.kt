package app.navigation

import club.dorvevex.linva.R

/** A top-level tab of the main scaffold: its route in the graph and its label. */
sealed class Section(val route: String, val labelRes: Int) {
    object Home : Section("home", R.string.nav_home)
    object Conversation : Section("conversation", R.string.nav_chat)
    object Lessons : Section("lessons", R.string.nav_lessons)
    object Settings : Section("settings", R.string.nav_settings)
}
