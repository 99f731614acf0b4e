/*
 * Lazy-list item body that reads the entry of groups at the given index and draws one
 * SentenceScoreItem for it. Each entry is a pair of a numeric score and a list of scores, and the
 * item also gets the full sentences list and id.
 */
package app.practice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

@OptIn(InternalComposeApi::class)
internal class ItemListContent2(
    private val groups: List<*>,
    private val sentences: List<*>,
    private val id: Long,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller has not reported whether index changed (both 0x30 bits clear), the
        // composer is asked, and bit 32 (changed) or bit 16 (same) is recorded.
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The item is drawn unless the dirty bits under mask 0x91 equal 144 and shouldExecute
        // allows skipping.
        if (composer.shouldExecute(dirty and 0x91 != 144, dirty and 1)) {
            // The first element goes through Number.toInt, so any numeric type works. An entry
            // that is not a Pair fails this cast.
            val entry = groups[index] as Pair<*, *>
            val numScore = (entry.first as Number).toInt()
            val scores = entry.second as List<*>

            val row: @Composable () -> Unit = { SentenceScoreItem(numScore, scores, sentences, id) }
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
