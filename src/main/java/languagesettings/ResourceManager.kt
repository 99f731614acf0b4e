package languagesettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.settings.saveProfile
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.UpdateProfileRequest
import club.dorvevex.linva.data.model.UserLanguageProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The language-settings view model (also named SettingsViewModel, ProfileViewModel and
 * SettingsRepository): the profile's native and target language, level and voice, with the
 * languages, levels and voices to pick from.
 */
class ResourceManager : ViewModel() {
    val apiClient: ApiClient = RecordingFiles.repository
    val json = Json { ignoreUnknownKeys = true }

    internal val state = MutableStateFlow(initialState(RecordingFiles.settings.profileState.value))
    internal val uiState: StateFlow<State> = state.asStateFlow()

    /** Set once a load has succeeded; a failed one is tried again when Settings opens. */
    var loaded = false

    private var loadJob: Job? = null

    /** Starts the profile load unless one is running: the session start and the Settings tab both ask. */
    fun load() {
        if (loadJob?.isActive != true) loadJob = viewModelScope.launch { loadSettings() }
    }

    internal suspend fun loadLevels() {
        val target = state.value.targetLang
        val levels = runCatching { apiClient.call { it.getLevels(target) }.levels }.getOrNull()
            ?.takeIf { it.isNotEmpty() } ?: LanguageLevel.fallback(target)
        state.value = state.value.copy(levels = levels)
    }

    internal suspend fun loadVoices() {
        val target = state.value.targetLang
        val voices = runCatching { apiClient.call { it.getVoices(target) } }.getOrDefault(emptyList())
        state.value = state.value.copy(voices = voices)
    }

    internal suspend fun refreshLanguages() {
        val languages = runCatching<List<Language>> { apiClient.call { it.getLanguages() } }
            .getOrDefault(Language.fallback)
        state.value = state.value.copy(languages = languages)
    }

    internal fun finishRefresh() {
        state.value = state.value.copy(saving = false, saveSuccess = true)
    }

    fun selectNative(code: String) = save { it.copy(sourceLang = code) }

    /** A new target language takes its default level and the default voice. */
    fun selectTarget(code: String) = save(reload = true) {
        it.copy(targetLang = code, level = LanguageLevel.defaultLevel(code).id, voiceId = "")
    }

    fun selectLevel(id: String) = save { it.copy(level = id) }

    fun selectVoice(id: String) = save { it.copy(voiceId = id) }

    /** The choice applies to what a load still running fetches, so the load does not overwrite it. */
    private fun save(reload: Boolean = false, edit: (State) -> State) {
        viewModelScope.launch { loadJob?.join(); update(edit(state.value), reload) }
    }

    /**
     * Sends the edited selections to the server; the profile it answers is stored where the
     * preferences read it, and the session is refreshed. A failed save shows the stored profile
     * again and gives false.
     */
    internal suspend fun update(edited: State, reload: Boolean = false): Boolean {
        state.value = edited.copy(saving = true, saveSuccess = false)
        return try {
            val profile = apiClient.call {
                it.updateProfile(UpdateProfileRequest(edited.sourceLang, edited.targetLang, edited.level, edited.voiceId))
            }
            state.value = state.value.copy(profile = profile, voiceId = profile.voice_id)
            RecordingFiles.settings.saveProfile(profile)
            RecordingFiles.auth.refresh()
            if (reload) reload() else finishRefresh()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val p = state.value.profile
            state.value = state.value.copy(
                sourceLang = p.source_lang, targetLang = p.target_lang, level = p.level, voiceId = p.voice_id,
                saving = false, saveSuccess = false,
            )
            false
        }
    }

    /** Onboarding's choice: both languages and a level (the target's default when null). */
    suspend fun saveChoice(source: String, target: String, level: String?): Boolean =
        update(
            state.value.copy(sourceLang = source, targetLang = target, level = level ?: LanguageLevel.defaultLevel(target).id, voiceId = ""),
            reload = true,
        )

    private companion object {
        fun initialState(profile: UserLanguageProfile) = State(
            profile = profile,
            languages = Language.fallback,
            levels = LanguageLevel.fallback(profile.target_lang),
            voices = emptyList(),
            sourceLang = profile.source_lang,
            targetLang = profile.target_lang,
            level = profile.level,
            voiceId = profile.voice_id,
            loading = false,
            saving = false,
            saveSuccess = false,
        )
    }
}
