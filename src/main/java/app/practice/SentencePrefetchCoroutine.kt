/*
 * Loads one sentence's two strings off the main thread and stores them under its index in cache
 * and reading. It returns early for a null, negative or out-of-range index, or one already in
 * cache.
 */
package app.practice

import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SentencePrefetchCoroutine(
    val language: String,
    val target: List<SentenceItem>,
    val cache: MutableMap<Int, String>,
    val reading: MutableMap<Int, String>,
    val item: Int?,
    val load: suspend (String, SentenceItem) -> Pair<String, String>
) {
    suspend fun run() {
        val center = item ?: return

        if (center < 0) return
        if (center >= target.size || cache.containsKey(center)) return
        val sentence = target[center]
        val result = withContext(Dispatchers.Default) {
            load(language, sentence)
        }
        // Only cache is checked before loading, so the first value goes to cache and the second to
        // reading.
        cache[center] = result.first
        reading[center] = result.second
    }
}
