/*
 * Wraps one lazily built ExoPlayer and mirrors its state into StateFlows for observers, while
 * PlaybackListener writes player events back into the same public fields. Playback starts through
 * loadUrl, play or seekAndPlay, and each of these starts a 50 ms coroutine that publishes position
 * and duration, pauses at a pending target and loops a sentence range. Every seek and load bumps
 * seekGeneration, so a delayed pause or loop jump planned before it is dropped. Listening time is
 * summed from elapsedRealtime intervals and flushed to the stats stores every minute, on release
 * and when a track ends.
 */
package app.audio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer

import club.dorvevex.linva.R
import club.dorvevex.linva.audio.LinvaPlaybackService


import app.stats.PlayTimeStore
import app.stats.StatsSync
import app.stats.VolumeStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch



/**
 * useService decides whether a playback service is started with playback and whether release keeps
 * the player instance for reuse.
 */
class PlaybackController(context: Context, private val useService: Boolean) {
    @JvmField val appContext = context.applicationContext
    /**
     * Runs the position loop on the main thread, where the player is read and paused.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var player: ExoPlayer? = null
    var url: String? = null                   // null until loadUrl() and after release()
    /**
     * Set by PlaybackListener after its one retry for url; loadUrl clears it so each new URL gets
     * a fresh retry.
     */
    var preparedUrl: String? = null

    /**
     * The mutable flows are public so the listener can write them; the read-only views are for
     * observers.
     */
    val playingFlow = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = playingFlow.asStateFlow()
    val stateFlow = MutableStateFlow(PlaybackMode.NONE)
    val mode: StateFlow<PlaybackMode> = stateFlow.asStateFlow()
    val positionFlow = MutableStateFlow(0L)
    val position: StateFlow<Long> = positionFlow.asStateFlow()
    val durationFlow = MutableStateFlow(0L)
    val duration: StateFlow<Long> = durationFlow.asStateFlow()
    val mediaInfoFlow = MutableStateFlow<NowPlaying?>(null)
    val nowPlaying: StateFlow<NowPlaying?> = mediaInfoFlow.asStateFlow()

    // Position at which playback pauses, if set.
    var pendingSeekMs: Long? = null

    val speedFlow = MutableStateFlow(1f)
    val speed: StateFlow<Float> = speedFlow.asStateFlow()
    /**
     * Set true whenever playback is requested and false only by release; pause leaves it
     * unchanged.
     */
    val shouldPlayFlow = MutableStateFlow(false)
    val shouldPlay: StateFlow<Boolean> = shouldPlayFlow.asStateFlow()

    /**
     * The listener invokes this only when a track ends in PlaybackMode.NONE.
     */
    var onFinished: (() -> Unit)? = null
    /**
     * Start and end in ms, looped while the mode is SENTENCE; loadUrl, release and restartAt clear
     * it.
     */
    var sentenceRange: Pair<Long, Long>? = null
    /**
     * The position loop compares this with a captured copy before it acts on a delayed pause or
     * jump.
     */
    var seekGeneration = 0
    @JvmField
    var pendingRangeStart: ControlAction? = null
    @JvmField
    var pendingRangeEnd: ControlAction? = null
    @JvmField
    var queueHead: ControlAction? = null
    @JvmField
    var queueTail: ControlAction? = null

    /**
     * The launcher icon as an android.resource URI, used as artwork in the media metadata.
     */
    private val artworkUri by lazy {
        Uri.parse("android.resource://" + appContext.packageName + "/" + R.mipmap.ic_launcher)
    }

    // Creates the player on first use and registers the playback listener.
    fun ensurePlayer(): ExoPlayer {
        // Later calls return the same instance until release drops it in non-service mode.
        player?.let { return it }

        val audioAttr = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build()
        val builder = ExoPlayer.Builder(appContext)
        // true lets the player handle audio focus itself.
        builder.setAudioAttributes(audioAttr, true)
        builder.setHandleAudioBecomingNoisy(true)
        if (useService) {
            // Keeps the CPU and Wi-Fi awake while streamed audio plays under the service.
            builder.setWakeMode(C.WAKE_MODE_NETWORK)
        }
        val instance = builder.build()
        instance.addListener(PlaybackListener(this, instance))
        player = instance
        return instance
    }

    // Accumulate play time.
    var trackedMediaId: Long? = null
    /**
     * Play time not yet recorded; it is reset to 0 each time it is handed to PlayTimeStore.
     */
    private var accumulatedMs = 0L
    /**
     * elapsedRealtime when the current playing stretch began, or null while paused.
     */
    var playStartMs: Long? = null
    var sessionReported = false

    /**
     * Closes the open stretch: a start of 5_000 and a current time of 65_000 add 60_000 ms. A
     * negative gap counts as 0, and a null start makes this a no-op, so a second call cannot count
     * the same time twice.
     */
    fun accumulatePlayTime() {
        playStartMs?.let { start ->
            accumulatedMs += (SystemClock.elapsedRealtime() - start).coerceAtLeast(0L)
            playStartMs = null
        }
    }

    /**
     * Final flush for the tracked item: saves progress, records the time and ends tracking, so the
     * next onIsPlayingChanged(true) opens a new session.
     */
    fun reportSessionStats() {
        accumulatePlayTime()

        val pos = positionFlow.value

        trackedMediaId?.let { id ->
            val dur = durationFlow.value
            if (dur > 0) {
                // Position 30_000 of 600_000 gives 0.05, which is passed to VolumeStore. Below
                // 0.02 nothing is saved, and values above 0.99 are capped.
                val progress = pos.toFloat() / dur
                if (progress >= 0.02f) VolumeStore.setVolume(
                    progress.coerceAtMost(0.99f), id
                )
            }
        }

        // isFirst is true when no partial report has happened since tracking began.
        val isFirst = !sessionReported
        // Both are cleared even when nothing is recorded, so a remainder under one second is
        // dropped.
        val id = trackedMediaId.also { trackedMediaId = null }
        val ms = accumulatedMs.also { accumulatedMs = 0L }
        if (id != null) {
            sessionReported = true
            // Ids of 0 or below and totals under one second are not recorded.
            if (id > 0 && ms >= 1_000L) {
                PlayTimeStore.recordSession(id, ms, StatsSync.currentTag(), isFirst)
                StatsSync.scheduleSync()
            }
        }
    }

    /** Loads [url] into the player and prepares it; starts playback if [playWhenReady]. */
    fun loadUrl(url: String, playWhenReady: Boolean) {
        val exoPlayer = ensurePlayer()

        val resume = playWhenReady
        this.url = url
        // Re-arms the single retry in PlaybackListener.onPlayerError.
        preparedUrl = null
        pendingSeekMs = null
        sentenceRange = null
        // Invalidates any delayed pause or loop jump left from the previous item.
        seekGeneration++

        // Media metadata with the recording's title and the app name as artist
        val fallback = appContext.getString(R.string.app_name)
        val metadataBuilder = MediaMetadata.Builder()
        // mediaInfoFlow must be set before this call for its title to show; a null or blank title
        // falls back to the app name.
        metadataBuilder.setTitle(mediaInfoFlow.value?.title?.takeIf { it.isNotBlank() } ?: fallback)
        metadataBuilder.setArtist(fallback)
        metadataBuilder.setArtworkUri(artworkUri)
        val metadata = metadataBuilder.build()

        val uri = Uri.parse(url)
        val mediaItem = MediaItem.Builder().setUri(uri).setMediaMetadata(metadata).build()

        exoPlayer.setMediaItem(mediaItem)
        val exo = exoPlayer
        exo.prepare()
        exo.setPlaybackSpeed(speedFlow.value)
        exo.playWhenReady = resume

        // Without resume the item is only prepared, and neither the loop nor the service starts
        // until play.
        if (resume) {
            shouldPlayFlow.value = true
            startPositionLoop()
            startPlaybackService()
        }
    }

    fun pause() { player?.playWhenReady = false }

    /**
     * Does nothing before loadUrl or after release; an ended item restarts from 0.
     */
    fun play() {
        val p = player ?: return
        if (url == null) return
        if (p.playbackState == 4) { // STATE_ENDED
            p.seekTo(0L)
        }
        p.playWhenReady = true
        shouldPlayFlow.value = true
        startPositionLoop()
        startPlaybackService()
    }

    fun seekAndPlay(ms: Long) {
        // Clears the pending pause so the seek plays on instead of stopping at an old target.
        pendingSeekMs = null
        seekTo(ms)
        play()
    }

    /** Reports play time accumulated so far and saves the listening progress. */
    fun reportProgress() {
        // Starts tracking when playback is running with no tracked item, for example after
        // reportSessionStats ended the previous session.
        if (trackedMediaId == null && playingFlow.value) {
            trackedMediaId = mediaInfoFlow.value?.id
            sessionReported = false
        }
        accumulatePlayTime()
        val id = trackedMediaId
        val ms = accumulatedMs
        // Under one second nothing is flushed; the time stays accumulated for the next call and
        // the open stretch restarts below.
        if (id != null && ms >= 1_000L) {
            accumulatedMs = 0L
            // The stretch was just closed, so timing restarts now if playback continues.
            if (playingFlow.value) {
                playStartMs = SystemClock.elapsedRealtime()
            }
            val dur = durationFlow.value
            if (dur > 0) {
                val progress = positionFlow.value.toFloat() / dur
                if (progress >= 0.02f) {
                    VolumeStore.setVolume(
                        progress.coerceAtMost(0.99f),
                        id
                    )
                }
            }

            val isFirst = !sessionReported
            // Later flushes for this item then pass isFirst as false.
            sessionReported = true
            if (id > 0 && ms >= 1_000L) {
                PlayTimeStore.recordSession(id, ms, StatsSync.currentTag(), isFirst)
                StatsSync.scheduleSync()
            }
        } else if (playingFlow.value) {
            playStartMs = SystemClock.elapsedRealtime()
        }
    }

    fun seekTo(ms: Long) {
        // Bumps the generation so no delayed pause or range jump fires after this seek. The
        // position is published at once instead of on the next tick, with negative values clamped
        // to 0.
        seekGeneration++
        player?.seekTo(ms.coerceAtLeast(0))
        positionFlow.value = ms.coerceAtLeast(0)
    }

    fun setSpeed(value: Float) {
        speedFlow.value = value
        player?.setPlaybackSpeed(value)
    }

    fun startPlaybackService() {
        if (!useService) return
        // A failed start is swallowed, and playback continues without the service.
        runCatching {
            appContext.startService(Intent(appContext, LinvaPlaybackService::class.java))
        }
    }

    private var positionJob: Job? = null

    fun startPositionLoop() {
        // Only one loop runs at a time.
        if (positionJob?.isActive == true) return
        positionJob = scope.launch {
            var lastReportMs = SystemClock.elapsedRealtime()
            while (true) {
                // Exits once release has dropped the player.
                val exo = player ?: break
                val pos = exo.currentPosition
                positionFlow.value = pos
                if (exo.duration > 0) durationFlow.value = exo.duration

                val expectedGen = seekGeneration
                // The remaining distance is divided by speed to get wall time; the 0.05 floor
                // avoids dividing by zero.
                val spd = speedFlow.value.coerceAtLeast(0.05f)

                // Pause fires only if generation is unchanged - no seek since.
                val seekTarget = pendingSeekMs
                if (seekTarget != null) {
                    // Target 10_000 at position 9_970 and speed 1.5 gives 20 ms, so the loop
                    // sleeps 20 ms and pauses if no seek or new target came meanwhile. At 50 ms or
                    // more it waits for the next tick.
                    val remaining = ((seekTarget - pos) / spd).toLong()
                    when {
                        remaining <= 0 -> {
                            pause()
                            pendingSeekMs = null
                        }

                        remaining < 50 -> {
                            delay(remaining)
                            if (seekGeneration == expectedGen &&
                                pendingSeekMs == seekTarget
                            ) {
                                pause()
                                pendingSeekMs = null
                            }
                        }
                    }
                }

                // Sentence loop: seek back to start when end is reached.
                val range = sentenceRange
                if (stateFlow.value == PlaybackMode.SENTENCE && range != null) {
                    val (start, end) = range
                    // The same timing applies: at the range end it jumps back to start, and a 50
                    // ms or shorter gap is slept first.
                    val remaining = ((end - pos) / spd).toLong()
                    when {
                        remaining <= 0 -> {
                            seekTo(start)
                        }

                        remaining < 50 -> {
                            delay(remaining)
                            if (seekGeneration == expectedGen &&
                                sentenceRange?.second == end
                            ) {
                                seekTo(start)
                            }
                        }
                    }
                }

                // Flushes play time and progress about once a minute while the loop runs.
                if (SystemClock.elapsedRealtime() - lastReportMs >= 60_000L) {
                    lastReportMs = SystemClock.elapsedRealtime()
                    reportProgress()
                }

                // The loop stops only when the player is neither playing, nor buffering (state 2),
                // nor asked to play, so buffering or a pending start keeps it alive.
                if (!exo.isPlaying &&
                    exo.playbackState != 2 &&
                    !exo.playWhenReady
                ) break

                delay(50)
            }
        }
    }

    fun release() {
        // Flushes stats first, while position and duration still hold their last values.
        reportSessionStats()

        pendingSeekMs = null
        sentenceRange = null
        seekGeneration++  // cancel any running seek loop's captured expectedGen
        positionJob?.cancel()
        positionJob = null

        // With the service, the player is stopped and emptied but kept, so ensurePlayer reuses it.
        // Without the service, it is released and rebuilt on the next load.
        if (useService) {
            player?.let { exo ->
                exo.playWhenReady = false
                exo.stop()
                exo.clearMediaItems()
            }
            LinvaPlaybackService.instance?.shutdown()
            runCatching {
                appContext.stopService(Intent(appContext, LinvaPlaybackService::class.java))
            }
        } else {
            player?.release()
            player = null
        }
        // Cleared so that play() is a no-op and observers see an empty state until the next
        // loadUrl.
        url = null
        playingFlow.value = false
        shouldPlayFlow.value = false
        positionFlow.value = 0
        durationFlow.value = 0
        mediaInfoFlow.value = null
    }

    fun togglePlayPause() {
        // Decides from the listener-reported isPlaying, not from shouldPlay.
        if (playingFlow.value) pause() else play()
    }

    companion object {
        /** Plays from [targetMs] and pauses once [gotoMs] is reached. */
        fun restartAt(p: PlaybackController, targetMs: Long, gotoMs: Long) {
            // Leaves sentence mode so the loop does not jump back. The target set next survives,
            // because seekTo does not clear it, and play starts the loop that pauses there.
            p.stateFlow.value = PlaybackMode.NONE
            p.sentenceRange = null
            p.seekGeneration++
            p.pendingSeekMs = gotoMs
            p.seekTo(targetMs)
            p.play()
        }
    }
}
