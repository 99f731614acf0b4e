package settings

/** The chat names the user preferences this way. */
typealias AppSettings = app.settings.UserPreferences
