package app.voice

/** The home card names the speech recogniser helper and the file recorder by these names. */
typealias AudioRecorder = app.audio.SpeechHelper
typealias VoiceController = app.audio.FileHelper
