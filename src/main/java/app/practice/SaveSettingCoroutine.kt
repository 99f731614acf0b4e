/*
 * Saves a chosen text setting: mode 0 sets the reader alignment and any other mode sets the
 * appearance. The in-memory state is updated first, then the value is persisted to DataStore.
 */
package app.practice

import androidx.datastore.preferences.core.edit
import app.settings.UserPreferences
import app.stats.RecordingFiles
import kotlinx.coroutines.CoroutineScope

suspend fun saveSetting(name: String, mode: Int, scope: CoroutineScope) {
    val prefs = RecordingFiles.settings
    if (mode == 0) {
        prefs.alignmentState.value = name
        prefs.dataStore.edit { it[UserPreferences.readerAlignmentKey] = name }
    } else {
        prefs.appearanceState.value = name
        prefs.dataStore.edit { it[UserPreferences.appearanceKey] = name }
    }
}
