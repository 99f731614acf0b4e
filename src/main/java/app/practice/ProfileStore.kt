package app.practice

import app.settings.UserPreferences

/** The preferences hold the language profile themselves. */
val UserPreferences.profileStore: UserPreferences get() = this
