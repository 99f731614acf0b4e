package languagesettings

/** The level and voice types [State] names, from the data models. */
typealias LanguageLevel = club.dorvevex.linva.data.model.LanguageLevel
typealias VoiceOption = club.dorvevex.linva.data.model.VoiceItem
