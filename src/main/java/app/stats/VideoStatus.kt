package app.stats

/** Result of pulling the audio track out of an imported video. */
enum class VideoStatus { OK, NO_AUDIO, UNREADABLE }
