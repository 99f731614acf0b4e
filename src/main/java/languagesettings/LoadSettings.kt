package languagesettings

import androidx.datastore.preferences.core.edit
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.UserLanguageProfile
import app.stats.RecordingFiles as ServiceLocator
import app.settings.dispatcher
import app.settings.languageProfileState
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ResourceManager.loadSettings() {
    state.value = state.value.copy(loading = true)

    try {
        // If the profile request throws, nothing below runs and no shared state or cache changes.
        val profile: UserLanguageProfile = apiClient.call { it.getProfile() }
        // A failed language request falls back to the bundled list
        val languages = runCatching<List<Language>> { apiClient.call { it.getLanguages() } }
            .getOrDefault(Language.fallback)
        state.value = state.value.copy(
            profile = profile,
            languages = languages,
            sourceLang = profile.source_lang,
            targetLang = profile.target_lang,
            level = profile.level,
            voiceId = profile.voice_id
        )

        val settings = ServiceLocator.settings
        settings.languageProfileState.value = profile
        // Persists the profile under the keys loadPreferences reads, on the settings dispatcher.
        withContext(settings.dispatcher) {
            settings.dataStore.edit { prefs ->
                prefs[ServiceLocator.sourceLangKey] = profile.source_lang
                prefs[ServiceLocator.targetLangKey] = profile.target_lang
                prefs[ServiceLocator.levelKey] = profile.level
                prefs[ServiceLocator.voiceIdKey] = profile.voice_id
            }
        }

        loadLevels()
        loadVoices()
        loaded = true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failed load keeps the values already shown
    } finally {
        // Reached after success, failure or cancellation, so loading is always cleared; only a
        // success marks loaded.
        state.value = state.value.copy(loading = false)
    }
}
