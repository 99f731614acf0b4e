/*
 * Holds one immutable snapshot of the language settings screen: the fetched profile, the option
 * lists, the current selections, and the loading and save flags.
 */
package languagesettings

import club.dorvevex.linva.data.model.Language
import club.dorvevex.linva.data.model.UserLanguageProfile

/**
 * Every field is read-only, so loadSettings updates it only through copy, replacing the whole
 * value.
 */
internal data class State(
    val profile: UserLanguageProfile,
    val languages: List<Language>,
    val levels: List<LanguageLevel>,
    val voices: List<VoiceOption>,
    val sourceLang: String,
    val targetLang: String,
    val level: String,
    val voiceId: String,
    val loading: Boolean,
    val saving: Boolean,
    val saveSuccess: Boolean
)
