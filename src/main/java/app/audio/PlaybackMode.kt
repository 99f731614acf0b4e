package app.audio

/** How playback continues at the end: not at all, the whole item again, or the current sentence. */
enum class PlaybackMode { NONE, SINGLE, SENTENCE, ALL }
