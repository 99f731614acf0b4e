package app.practice

import androidx.compose.runtime.MutableState
import club.dorvevex.linva.data.model.SentenceEditItem

/**
 * Edit of one proofread field: field 0 replaces the item's original text, any other field its
 * translation. The item is found in the list by its position.
 */
class SentenceEditLambda(
    private val items: MutableState<List<SentenceEditItem>>,
    private val item: SentenceEditItem,
    private val field: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        items.value = items.value.map {
            if (it.position != item.position) it
            else if (field == 0) it.copy(original = text)
            else it.copy(translated = text)
        }
    }
}
