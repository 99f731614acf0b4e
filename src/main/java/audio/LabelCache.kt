package audio

import android.content.Context
import android.media.MediaPlayer
import android.util.Base64
import api.ApiClient
import api.network.MarkupParser
import club.dorvevex.linva.data.model.ChatTtsRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Speaks chat replies: the reply's target-language text goes to the chat TTS call, and the base64
 * audio it returns plays on a MediaPlayer. playingText is the reply being fetched or played.
 */
class LabelCache(private val context: Context, private val repository: ApiClient) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private var player: MediaPlayer? = null

    private val _playing = MutableStateFlow(false)
    val playing: StateFlow<Boolean> = _playing.asStateFlow()

    private val _playingText = MutableStateFlow<String?>(null)
    val playingText: StateFlow<String?> = _playingText.asStateFlow()

    /** showNative: the native glosses are shown, not spoken; only the target text is sent. */
    fun speak(text: String, lang: String, voiceId: String, showNative: Boolean) {
        stop()
        val spoken = MarkupParser.plainText(MarkupParser.stripFixTags(text))
        if (spoken.isBlank()) return
        _playingText.value = text
        job = scope.launch {
            val file = runCatching {
                val reply = repository.call { it.chatTts(ChatTtsRequest(spoken, lang, voiceId)) }
                withContext(Dispatchers.IO) {
                    val bytes = Base64.decode(reply.audio_base64, Base64.DEFAULT)
                    File(context.cacheDir, "chat_tts.mp3").apply { writeBytes(bytes) }
                }
            }.getOrNull()
            // A reply spoken meanwhile cancelled this one: its state is the new reply's.
            ensureActive()
            if (file == null) {
                _playingText.value = null
                return@launch
            }
            val mp = MediaPlayer()
            player = mp
            runCatching {
                mp.setDataSource(file.absolutePath)
                mp.setOnCompletionListener { stop() }
                mp.prepare()
                mp.start()
                _playing.value = true
            }.onFailure { stop() }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        player?.let { runCatching { it.stop() }; it.release() }
        player = null
        _playing.value = false
        _playingText.value = null
    }

    fun release() {
        stop()
        scope.cancel()
    }
}
