package club.dorvevex.linva.audio

import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.audio.CustomForwardingPlayer
import app.stats.RecordingFiles

/**
 * Media session service for background playback. The session wraps the shared player of
 * RecordingFiles.playback, so next/previous from the notification run the playlist's steps.
 */
class LinvaPlaybackService : MediaSessionService() {
    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        val playback = RecordingFiles.playback
        session = MediaSession.Builder(this, CustomForwardingPlayer(playback.ensurePlayer(), playback)).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    /** Drops the session (the player stays with its controller) and stops the service. */
    fun shutdown() {
        session?.let { removeSession(it); it.release() }
        session = null
        stopSelf()
    }

    override fun onDestroy() {
        session?.release()
        session = null
        instance = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var instance: LinvaPlaybackService? = null
    }
}
