package app.playback

import android.content.Context
import android.media.MediaPlayer
import android.util.Base64
import androidx.compose.runtime.MutableState
import app.remote.RemoteCallSuspend
import club.dorvevex.linva.data.model.VoiceItem
import club.dorvevex.linva.data.model.VoicePreviewReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import languagesettings.ResourceManager
import java.io.File

/**
 * Fetches the voice's preview (base64 audio) and plays it on [player]; [playingId] is cleared
 * when it ends or fails.
 */
class PlayVoiceTask(
    private val repository: ResourceManager,
    private val voice: VoiceItem,
    private val context: Context,
    private val player: MediaPlayer,
    private val playingId: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val reply = repository.apiClient.call(RemoteCallSuspend(voice.id, 5)) as VoicePreviewReply
            val file = File(context.cacheDir, "voice_preview_${voice.id}.mp3")
            withContext(Dispatchers.IO) { file.writeBytes(Base64.decode(reply.audio_base64, Base64.DEFAULT)) }
            player.reset()
            player.setDataSource(file.path)
            player.setOnCompletionListener { if (playingId.value == voice.id) playingId.value = null }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            if (playingId.value == voice.id) playingId.value = null
        }
    }
}
