package app.audio

/**
 * Describes the currently loaded recording.
 */
data class NowPlaying(
    val id: Long,
    val title: String,
    val sourceLang: String,
    val targetLang: String,
)
