/*
 * Holds app settings in memory as state flows seeded with defaults, and refreshes them from a
 * preferences DataStore. Callers observe the read-only flows. Values stay at their seeds until
 * loadPreferences runs, which reads one snapshot and overwrites each flow. The language profile
 * comes from keys held by RecordingFiles, and the other settings from the keys in the companion
 * object.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import club.dorvevex.linva.data.model.UserLanguageProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.stats.DataStoreProvider
import app.stats.RecordingFiles

class UserPreferences(context: Context) {
    val dataStore = DataStoreProvider.getDataStore(context)

    /**
     * Each setting pairs a writable flow with a read-only view. The seed values equal the
     * fallbacks in loadPreferences, so an absent key looks the same before and after loading.
     */
    val languageState = MutableStateFlow("system")
    val languageStateFlow = languageState.asStateFlow()

    val appearanceState = MutableStateFlow("system")
    val appearanceStateFlow = appearanceState.asStateFlow()

    val alignmentState = MutableStateFlow("justified")
    val alignmentStateFlow = alignmentState.asStateFlow()

    val hasSeenIntroState = MutableStateFlow(false)
    val hasSeenIntroStateFlow = hasSeenIntroState.asStateFlow()

    val profileState = MutableStateFlow(UserLanguageProfile("zh", "en", "B1", ""))
    val profileStateFlow = profileState.asStateFlow()

    val autoPlayState = MutableStateFlow(true)
    val autoPlayStateFlow = autoPlayState.asStateFlow()

    val showNativeState = MutableStateFlow(false)
    val showNativeStateFlow = showNativeState.asStateFlow()

    val loopQueueState = MutableStateFlow(false)
    val loopQueueStateFlow = loopQueueState.asStateFlow()

    suspend fun loadPreferences() {
        // first() reads a single snapshot, so later writes to the store reach these flows only
        // when this is called again.
        val prefs = dataStore.data.first()
        languageState.value = prefs[languageKey] ?: "system"
        appearanceState.value = prefs[appearanceKey] ?: "system"
        alignmentState.value = prefs[readerAlignmentKey] ?: "justified"
        hasSeenIntroState.value = prefs[hasSeenIntroKey] ?: false
        autoPlayState.value = prefs[autoPlayKey] ?: true
        showNativeState.value = prefs[showNativeKey] ?: false
        loopQueueState.value = prefs[loopQueueKey] ?: false

        // Load language profile
        val src = prefs[RecordingFiles.sourceLangKey]
        val tgt = prefs[RecordingFiles.targetLangKey]
        // If either language key is absent, the profile is left as it was rather than reset; for
        // example, a stored source with no target keeps the seed profile.
        if (src != null && tgt != null) {
            profileState.value = UserLanguageProfile(
                src,
                tgt,
                prefs[RecordingFiles.levelKey] ?: "B1",
                prefs[RecordingFiles.voiceIdKey] ?: ""
            )
        }
    }

    companion object {
        /**
         * These strings are the stored key names, so changing one stops previously saved values
         * from being found.
         */
        val languageKey = stringPreferencesKey("app.language")
        val appearanceKey = stringPreferencesKey("app.appearance")
        val readerAlignmentKey = stringPreferencesKey("app.readerAlignment")
        val hasSeenIntroKey = booleanPreferencesKey("app.hasSeenIntro")
        val autoPlayKey = booleanPreferencesKey("chat.autoPlay")
        val showNativeKey = booleanPreferencesKey("chat.showNative")
        val loopQueueKey = booleanPreferencesKey("playback.loopQueue")
    }
}
