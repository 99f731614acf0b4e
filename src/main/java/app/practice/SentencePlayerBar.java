/*
 * Passes the current sentence's SentenceDetailContent as the content of a call to u0.k5_2.a.
 * invoke picks the SentenceItem at $index from $sentences, or null when there is no index. It
 * passes that item on with the index, the list, the ExoPlayer, the audio URL, the player and
 * slider states, and the play, pause, seek, sentence-change and finish state holders. The body
 * runs only when the change check passes.
 */
package app.practice;

import androidx.media3.exoplayer.ExoPlayer;

import club.dorvevex.linva.data.model.SentenceItem;

import java.util.List;

public final class SentencePlayerBar implements tb.e_2 {
    /**
     * $index is an Integer, so it can be null, which yields a null item below.
     */
    public final Integer $index;
    public final List $sentences;
    public final androidx.compose.runtime.MutableState $onPlay;
    public final androidx.compose.runtime.MutableState $onPause;
    public final ExoPlayer $player;
    public final String $audioUrl;
    public final androidx.compose.runtime.MutableState $onSentenceChange;
    public final androidx.compose.runtime.MutableState $onSeek;
    public final n1.a0_2 $playerState;
    public final n1.a0_2 $sliderState;
    public final androidx.compose.runtime.MutableState $onFinished;

    public SentencePlayerBar(Integer index, List sentences, androidx.compose.runtime.MutableState onPlay, androidx.compose.runtime.MutableState onPause, ExoPlayer player, String audioUrl, androidx.compose.runtime.MutableState onSentenceChange, androidx.compose.runtime.MutableState onSeek, n1.a0_2 playerState, n1.a0_2 sliderState, androidx.compose.runtime.MutableState onFinished) {
        this.$index = index;
        this.$sentences = sentences;
        this.$onPlay = onPlay;
        this.$onPause = onPause;
        this.$player = player;
        this.$audioUrl = audioUrl;
        this.$onSentenceChange = onSentenceChange;
        this.$onSeek = onSeek;
        this.$playerState = playerState;
        this.$sliderState = sliderState;
        this.$onFinished = onFinished;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.k_2 composer = (y0.k_2) composerArg;
        int changedFlags = (Integer) changedArg;
        // changedFlags 2 gives false, and 0, 1 and 3 give true.
        boolean changed = (changedFlags & 3) != 2;
        int flags = changedFlags & 1;
        y0.g0_2 composerImpl = (y0.g0_2) composer;
        if (composerImpl.R(flags, changed)) {
            y0.a1_2 key = y0.l_2.a;
            Integer index = $index;
            List sentences = $sentences;
            // A null $index gives a null item rather than an error. A non-null index outside the
            // list makes List.get throw IndexOutOfBoundsException.
            SentenceItem item = index != null ? (SentenceItem) sentences.get(index.intValue()) : null;
            d0.d_2 shape = d0.e_2.b(20);
            long bg = r0.a_2.p(composer);
            // SentenceDetailContent receives both the resolved item and the raw index, which are
            // either both null or both set.
            u0.k5_2.a(v.d_2.v(v.g2_2.c(p1.s_2.Companion, 1.0f), 16), shape, bg, 0L, 0.0f, 1, null, j1.n_2.e(-1258898527, new SentenceDetailContent(item, $onPlay, $onPause, index, sentences, $player, $audioUrl, $onSentenceChange, $onSeek, $playerState, $sliderState, $onFinished), composer), composer, 12779526, 88);
        } else {
            composerImpl.U();
        }
        return gb.g0_2.a;
    }
}
