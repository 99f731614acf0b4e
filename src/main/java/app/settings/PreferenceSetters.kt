package app.settings

import androidx.datastore.preferences.core.edit
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.UserLanguageProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/** The dispatcher the settings are written on. */
val UserPreferences.dispatcher: CoroutineDispatcher get() = Dispatchers.IO

/** The language profile as LoadSettings names it. */
val UserPreferences.languageProfileState: MutableStateFlow<UserLanguageProfile> get() = profileState

/** Light, dark or system: applied at once through [UserPreferences.appearanceState], then stored. */
suspend fun UserPreferences.setAppearance(value: String) {
    appearanceState.value = value
    dataStore.edit { it[UserPreferences.appearanceKey] = value }
}

/** The UI language code ("system" follows the device). */
suspend fun UserPreferences.setLanguage(code: String) {
    languageState.value = code
    dataStore.edit { it[UserPreferences.languageKey] = code }
}

/** Stores the profile under the keys [UserPreferences.loadPreferences] reads. */
suspend fun UserPreferences.saveProfile(profile: UserLanguageProfile) {
    profileState.value = profile
    dataStore.edit { prefs ->
        prefs[RecordingFiles.sourceLangKey] = profile.source_lang
        prefs[RecordingFiles.targetLangKey] = profile.target_lang
        prefs[RecordingFiles.levelKey] = profile.level
        prefs[RecordingFiles.voiceIdKey] = profile.voice_id
    }
}
