/*
 * Renders an assessment result into a lazy list: a pronunciation score block, then one row per
 * sentence group. invoke walks the sentences in order, cutting consecutive runs out of reply.words
 * by counting the whitespace-separated tokens of each translation. It then hands every group, with
 * its sentence index, to ItemListContent2 for each row.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply
import club.dorvevex.linva.data.model.AssessWord
import club.dorvevex.linva.data.model.SentenceItem
import java.util.regex.Pattern

class AssessResultList(
    private val reply: AssessReply,
    private val sentences: List<SentenceItem>,
    private val score: Double,
    private val recordedAt: Long,
    private val pronunciation: PronunciationResult?,
    private val durationMs: Long,
) : (LazyListScope) -> Unit {

    override fun invoke(lazy: LazyListScope) {
        run {
            lazy.PronunciationScoreContent(score, reply, ShadowAccent, pronunciation, shadowScoreColor(score, ShadowAccent))
            val words = reply.words
            val result = ArrayList<Pair<Int, MutableList<AssessWord>>>()
            var sentenceIdx = 0
            var wordIdx = 0
            // Each sentence takes as many assessed words as its translation has (at least one).
            for (sentence in sentences) {
                val idx = sentenceIdx
                // idx is taken before the break below, so each group keeps the index of its
                // sentence in the sentences list.
                sentenceIdx++
                if (wordIdx >= words.size) break
                val sentenceWords = sentence.translated
                val delimiter = Pattern.compile("[ \n]+")
                val input = delimiter.matcher(sentenceWords)
                // Splits on runs of spaces and newlines. With no match, the whole text is one
                // part. Leading or trailing separators produce empty parts, which are dropped
                // next.
                val parts: Iterable<String> = if (!input.find()) {
                    listOf(sentenceWords)
                } else {
                    val parts = ArrayList<String>(10)
                    var lastIndex = 0
                    do {
                        parts.add(sentenceWords.subSequence(lastIndex, input.start()).toString())
                        lastIndex = input.end()
                    } while (input.find())
                    parts.add(sentenceWords.subSequence(lastIndex, sentenceWords.length).toString())
                    parts
                }
                val nonEmpty = ArrayList<String>()
                for (w in parts) {
                    if (w.length > 0) nonEmpty.add(w)
                }
                // For example, "Good  morning\nall" gives three parts, so with five words left
                // this sentence takes three; an empty translation still takes one word.
                val count = maxOf(1, nonEmpty.size)
                val end = minOf(wordIdx + count, words.size)
                result.add(Pair(idx, ArrayList(words.subList(wordIdx, end))))
                wordIdx = end
            }
            // Leftover words go to the last sentence.
            if (wordIdx < words.size && result.isNotEmpty()) {
                // When sentences is empty there is no group, so the words are not shown at all.
                result.last().second.addAll(words.subList(wordIdx, words.size))
            }
            val withIndex = result.map { (idx, wordsForSentence) ->
                Pair(idx, wordsForSentence.toList())
            }
            val size = withIndex.size
            // Each row builds an ItemListContent2 from all groups, the sentences and recordedAt,
            // then renders it with the row index.
            lazy.items(size, contentType = { null }) { idx ->
                ItemListContent2(
                    withIndex,
                    sentences,
                    recordedAt,
                )(this, idx, currentComposer, 0)
            }
        }
    }
}
