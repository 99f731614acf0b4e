/*
 * Draws one pager page for a single sentence: the sentence itself, an optional phrase list, and a
 * play/pause button. A page counts as current when currentOnPage equals its index, which drives
 * its progress value and what a tap does. A tap on the sentence or the button calls onPlay when
 * the page is current and autoPlay is on, and calls onSelect with the item otherwise. The
 * translate and explain callbacks are optional, and each is bound to this page's item before it is
 * handed down.
 */
package app.practice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem

private class SentencePageContent(
    private val items: List<SentenceItem>,
    private val currentOnPage: Int?,
    private val currentTimeMs: Long,
    private val showTranslation: Boolean,
    private val showPhonetic: Boolean,
    private val autoPlay: Boolean,
    private val onPlay: () -> Unit,
    private val onSelect: (SentenceItem) -> Unit,
    private val onTranslate: ((SentenceItem, Int) -> Unit)?,
    private val onExplain: ((SentenceItem, Int) -> Unit)?,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The page must be a valid index into items. Otherwise this line throws.
        val item = items[page]
        val isOnPage = currentOnPage != null && currentOnPage == page
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            // Pages that are not current get -1.0 instead of a computed fraction.
            val sentenceProgress = if (isOnPage) progressFraction(currentTimeMs, item) else -1.0
            // The item is bound here, so the child passes only a token and the callback gets the
            // token's charStart.
            val translateItem: ((WordToken) -> Unit)? = if (onTranslate == null) null else { arg -> onTranslate(item, arg.charStart) }
            val explainItem: ((Phrase) -> Unit)? = if (onExplain == null) null else { arg -> onExplain(item, arg.start) }
            // The arguments are positional. With no onExplain, an empty lambda is passed so the
            // child always gets a non-null callback.
            showSentence(
                item,
                isOnPage,
                sentenceProgress,
                26,
                showTranslation,
                showPhonetic,
                true,
                { if (isOnPage && autoPlay) onPlay() else onSelect(item) },
                translateItem,
                explainItem ?: {},
            )
            val phrases = item.phrases
            // The phrase section needs both a non-empty phrase list and an explain callback, since
            // each phrase tap calls onExplain with that phrase's start.
            if (!phrases.isNullOrEmpty() && onExplain != null) {
                Spacer(Modifier.height(12.dp))
                showPhraseSection(phrases, { onExplain(item, it.start) })
            }
            Spacer(Modifier.height(24.dp))
            Button(onClick = { if (isOnPage && autoPlay) onPlay() else onSelect(item) }) {
                // The icon follows the same condition as the click, not actual playback state.
                Icon(
                    if (isOnPage && autoPlay) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null,
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}
