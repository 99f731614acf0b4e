package app.settings

import androidx.datastore.preferences.core.edit

/** Loop the playlist: applied at once through [UserPreferences.loopQueueState], then stored. */
suspend fun UserPreferences.setLoopQueue(on: Boolean) {
    loopQueueState.value = on
    dataStore.edit { it[UserPreferences.loopQueueKey] = on }
}
