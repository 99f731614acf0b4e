package app.chat.ui

import android.media.MediaPlayer
import app.audio.PlaybackCompletionListener
import app.audio.PlaybackController
import app.audio.PlaybackMode
import app.practice.MaterialDetailState
import club.dorvevex.linva.data.model.MaterialItem
import club.dorvevex.linva.data.model.SentenceItem
import java.io.File
import y0.t2_2
import y0.x0_2

public class CapturedAction(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> { val vm = first as ChatViewModel; val topic = second as ChatTopic; vm.startConversation(key = topic.key, titleRes = topic.titleRes); val onOpened = third as () -> Any?; onOpened(); Unit }
        1 -> { val ctrl = first as PlaybackController; val s = second as SentenceItem; val mode = third as t2_2<PlaybackMode>
            // Sentence mode bumps rangeRequestCount, stores the range and clears pendingSeek
            // before seeking; other modes only call seekAndPlay.
            if (mode.value == PlaybackMode.SENTENCE) { val start = s.start_ms; val end = s.end_ms; ctrl.rangeRequestCount++; ctrl.sentenceRange = Pair(start, end); ctrl.pendingSeek = null; ctrl.seekTo(start); ctrl.play() } else { ctrl.seekAndPlay(s.start_ms) }; Unit }
        2 -> { val item = first as MaterialItem; val t = second as x0_2<String>; val sel = third as x0_2<MaterialItem?>; t.value = item.title; sel.value = item; Unit }
        3 -> { val file = first as File; val mp = second as MediaPlayer; val playing = third as x0_2<File?>
            // The same file toggles playback off. For any other file, playing.value is set last
            // inside runCatching, so a failed load leaves it unchanged.
            if (playing.value == file) { runCatching { mp.stop() }; mp.reset(); playing.value = null }
            else { runCatching { mp.reset(); mp.setDataSource(file.absolutePath); mp.prepare(); mp.start(); mp.setOnCompletionListener(PlaybackCompletionListener(1, playing)); playing.value = file } }; Unit }
        else -> { val ctrl = first as PlaybackController; val s = second as SentenceItem; val pReg = third as x0_2<MaterialDetailState>
            // Any kind other than 0 to 3 lands here; seeking is skipped while practicing.
            if (!(pReg.value as MaterialDetailState).practicing) { ctrl.seekAndPlay(s.start_ms) }; Unit }
    }
}
