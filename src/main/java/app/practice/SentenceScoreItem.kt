package app.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.data.model.AssessWord
import club.dorvevex.linva.data.model.SentenceItem

/**
 * One sentence of an assessment (AssessResultList's rows, drawn through ItemListContent2): the
 * sentence at [index] and its assessed words in a flow row (AssessWordsRowContent).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SentenceScoreItem(index: Int, words: List<*>, sentences: List<*>, id: Long) {
    val sentence = sentences[index] as SentenceItem
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(sentence.translated, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(6.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            AssessWordsRowContent(words, id)(this, currentComposer, 0)
        }
    }
}

/** One assessed word with its accuracy, coloured by the score bands. */
@Composable
internal fun WordScoreRow(word: AssessWord, id: Long) {
    val color = shadowScoreColor(word.accuracy, ShadowAccent)
    Text(
        "${word.word} ${word.accuracy.toInt()}",
        color = color,
        fontSize = 13.sp,
        modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(color.copy(alpha = 0.1f)).padding(horizontal = 8.dp, vertical = 3.dp),
    )
}
