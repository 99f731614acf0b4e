package app.settings

import androidx.datastore.preferences.core.edit

/** Marks the intro as seen, in memory and in the DataStore. */
suspend fun UserPreferences.setHasSeenIntro(seen: Boolean) {
    hasSeenIntroState.value = seen
    dataStore.edit { it[UserPreferences.hasSeenIntroKey] = seen }
}
