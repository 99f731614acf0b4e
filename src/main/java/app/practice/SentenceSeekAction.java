/*
 * Moves playback to the previous or next sentence relative to the current position. Both
 * directions scan the list backwards from its end to find the last sentence whose start is at or
 * before the position in positionState. The scan then steps one index back or forward, clamps to
 * the list bounds, and calls seekAndPlay with that sentence's start. The backward scan returns the
 * last match in list order, which is the current sentence when the list is sorted by start_ms.
 */
package app.practice;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;

import app.audio.PlaybackController;
import club.dorvevex.linva.data.model.SentenceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.ListIterator;

public final class SentenceSeekAction implements Function0 {
    /**
     * 0 selects the previous-sentence jump; any other value selects the next-sentence jump.
     */
    public final int direction;
    public final List sentences;
    public final MutableState positionState;
    public final PlaybackController seeker;

    public SentenceSeekAction(int direction, PlaybackController seeker, List sentences, MutableState positionState) {
        this.direction = direction;
        this.sentences = sentences;
        this.positionState = positionState;
        this.seeker = seeker;
    }

    @Override
    public final Object invoke() {
        switch (direction) {
            case 0:
                {
                    // Jump to the sentence before the one being played
                    List sentences = this.sentences;
                    // listIterator(size) starts after the last element, so previous() walks from
                    // the end toward the front.
                    ListIterator iterator = sentences.listIterator(sentences.size());
                    int index;
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            index = -1;
                            break;
                        }
                        SentenceItem item = (SentenceItem) iterator.previous();
                        // The extra 200 ms lets a position just before a sentence's start count as
                        // inside it. For example, at 4900 ms with a sentence starting at 5000,
                        // that sentence counts as current and the jump goes to the one before it.
                        if (((Number) positionState.getValue()).longValue() + 200 >= item.getStart_ms()) {
                            // After previous(), nextIndex is the index of the element just
                            // returned.
                            index = iterator.nextIndex();
                            break;
                        }
                    }
                    // If the position comes before every sentence, index becomes 0 and then -1
                    // below. The clamp turns that back to 0, so the first sentence is replayed.
                    if (index < 0) {
                        index = 0;
                    }
                    index--;
                    // For an empty list getOrNull returns null, so no seek happens.
                    SentenceItem item = (SentenceItem) CollectionsKt.getOrNull(sentences, index >= 0 ? index : 0);
                    if (item != null) {
                        long startMs = item.getStart_ms();
                        seeker.seekAndPlay(startMs);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Jump to the sentence after the one being played
                    List sentences = this.sentences;
                    ListIterator iterator = sentences.listIterator(sentences.size());
                    int index;
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            index = -1;
                            break;
                        }
                        SentenceItem item = (SentenceItem) iterator.previous();
                        // Unlike the previous jump, there is no tolerance here.
                        if (((Number) positionState.getValue()).longValue() >= item.getStart_ms()) {
                            index = iterator.nextIndex();
                            break;
                        }
                    }
                    // If no sentence has started yet, index goes from -1 to 0 and the first
                    // sentence plays. With starts 0, 3000 and 6000 and position 4000, index 1
                    // becomes 2.
                    index++;
                    int lastIndex = sentences.size() - 1;
                    // Clamping to lastIndex makes a jump past the end replay the last sentence.
                    // For an empty list lastIndex is -1 and getOrNull returns null.
                    SentenceItem item = (SentenceItem) CollectionsKt.getOrNull(sentences, index > lastIndex ? lastIndex : index);
                    if (item != null) {
                        long startMs = item.getStart_ms();
                        seeker.seekAndPlay(startMs);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
