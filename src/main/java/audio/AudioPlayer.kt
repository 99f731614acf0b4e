package audio

/** The dictation screen's player is the app's playback controller. */
typealias AudioPlayer = app.audio.PlaybackController
