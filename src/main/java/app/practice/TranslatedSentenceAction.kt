/*
 * Forwards a tapped item to onTranslated along with the sentence's translated text. The item is
 * cast to WordToken for actionType 0 and to Phrase for any other value, so an argument of another
 * type throws ClassCastException.
 */
package app.practice

import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

class TranslatedSentenceAction(
    private val onTranslated: (Any, String) -> Unit,
    private val sentenceItem: SentenceItem,
    private val actionType: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionType) {
            0 -> onTranslated(p1 as WordToken, sentenceItem.translated)
            1 -> onTranslated(p1 as Phrase, sentenceItem.translated)
            else -> onTranslated(p1 as Phrase, sentenceItem.translated)
        }
    }
}
