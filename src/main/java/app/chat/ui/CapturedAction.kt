/*
 * Bundles up to three captured values and an integer kind into one zero-argument function, which
 * casts its slots back to concrete types only when invoked. Each kind reads the slots in its own
 * order. A slot of the wrong type throws ClassCastException at invocation, not at construction.
 */
package app.chat.ui

import android.media.MediaPlayer
import app.audio.PlaybackCompletionListener
import app.audio.PlaybackController
import app.audio.PlaybackMode
import app.practice.MaterialDetailState
import club.dorvevex.linva.data.model.MaterialItem
import club.dorvevex.linva.data.model.SentenceItem
import java.io.File
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

public class CapturedAction(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val kind: Int,
) : () -> Any? {
    /**
     * Every branch ends in Unit, so the function always returns Unit whatever kind it has.
     */
    override fun invoke(): Any? = when (kind) {
        // The conversation is started before the third slot is called, so the opened callback runs
        // after the view model has the topic's key and title.
        0 -> { val vm = first as ChatViewModel; val topic = second as ChatTopic; vm.startConversation(topic.key, topic.titleRes); val onOpened = third as () -> Any?; onOpened(); Unit }
        1 -> { val ctrl = first as PlaybackController; val s = second as SentenceItem; val mode = third as State<PlaybackMode>
            // Sentence mode bumps seekGeneration, stores the range and clears pendingSeekMs
            // before seeking; other modes only call seekAndPlay.
            if (mode.value == PlaybackMode.SENTENCE) { val start = s.start_ms.toLong(); val end = s.end_ms.toLong(); ctrl.seekGeneration++; ctrl.sentenceRange = Pair(start, end); ctrl.pendingSeekMs = null; ctrl.seekTo(start); ctrl.play() } else { ctrl.seekAndPlay(s.start_ms.toLong()) }; Unit }
        // Both states are written from one item, e.g. selecting an item titled Lesson sets t to
        // Lesson and sel to that item.
        2 -> { val item = first as MaterialItem; val t = second as MutableState<String>; val sel = third as MutableState<MaterialItem?>; t.value = item.title; sel.value = item; Unit }
        3 -> { val file = first as File; val mp = second as MediaPlayer; val playing = third as MutableState<File?>
            // The same file toggles playback off. For any other file, playing.value is set last
            // inside runCatching, and a failed load resets the player and clears it.
            if (playing.value == file) { runCatching { mp.stop() }; mp.reset(); playing.value = null }
            else { runCatching { mp.reset(); mp.setDataSource(file.absolutePath); mp.prepare(); mp.start(); mp.setOnCompletionListener(PlaybackCompletionListener(1, playing)); playing.value = file }.onFailure { runCatching { mp.reset() }; playing.value = null } }; Unit }
        else -> { val ctrl = first as PlaybackController; val s = second as SentenceItem; val pReg = third as MutableState<MaterialDetailState>
            // Every kind other than 0 to 3 lands here; it seeks only while practicing is false and
            // otherwise does nothing.
            if (!pReg.value.practicing) { ctrl.seekAndPlay(s.start_ms.toLong()) }; Unit }
    }
}
