/*
 * Composable body for a flow row that draws one WordScoreRow for each entry of words, all with the
 * same id. It skips the whole group when the composer reports no change. Entries are cast to
 * AssessWord, so any other element type fails at that cast.
 */
package app.practice

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import club.dorvevex.linva.data.model.AssessWord

@OptIn(InternalComposeApi::class)
internal class AssessWordsRowContent(
    private val words: List<*>,
    private val id: Long,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        // The rows are drawn unless the changed bits under mask 0x11 equal 16 and shouldExecute
        // allows skipping.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            for (word in words) {
                val row: @Composable () -> Unit = { WordScoreRow(word as AssessWord, id) }
                @Suppress("UNCHECKED_CAST")
                (row as (Composer, Int) -> Unit)(composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
