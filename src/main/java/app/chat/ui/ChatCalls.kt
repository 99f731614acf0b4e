package app.chat.ui

import androidx.datastore.preferences.core.edit
import app.settings.UserPreferences
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.ChatTranslateRequest
import club.dorvevex.linva.data.model.CorrectRequest
import club.dorvevex.linva.data.model.UserLanguageProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import repository.ChatRepository
import settings.AppSettings

/** The server code for a used-up free quota. */
internal const val QUOTA_USED_UP = 20021

/** The native-language translation of a reply, or null when the call fails. */
suspend fun ChatRepository.translate(text: String, targetLang: String, nativeLang: String): String? =
    try {
        call { it.chatTranslate(ChatTranslateRequest(text, targetLang, nativeLang)) }.translation
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

/** A more natural form of the user's text (context: the reply it answers), or null when the call fails. */
suspend fun ChatRepository.correct(text: String, context: String?, targetLang: String): String? {
    val profile = RecordingFiles.settings.profileState.value
    return try {
        call {
            it.correct(CorrectRequest(text, targetLang, profile.source_lang.ifEmpty { "zh" }, profile.level.ifEmpty { null }, context))
        }.fix
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

val AppSettings.profile: StateFlow<UserLanguageProfile> get() = profileStateFlow
val AppSettings.autoPlay: StateFlow<Boolean> get() = autoPlayStateFlow
val AppSettings.showNative: StateFlow<Boolean> get() = showNativeStateFlow

suspend fun AppSettings.setAutoPlay(on: Boolean) {
    autoPlayState.value = on
    dataStore.edit { it[UserPreferences.autoPlayKey] = on }
}

suspend fun AppSettings.setShowNative(on: Boolean) {
    showNativeState.value = on
    dataStore.edit { it[UserPreferences.showNativeKey] = on }
}
