/*
 * Shows a modal sheet for one word or phrase lookup, filled from states the lookup job is handed.
 * The three remembered states are keyed on token and phraseText, and the LaunchedEffect uses the
 * same keys, so a new tap resets them and restarts the job while the sheet stays open. The sheet
 * reads them in a fixed order: a spinner while loading, the entry when a reply with a word exists,
 * otherwise the not-found text.
 */
package app.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.WordLookupReply

/**
 * Bottom sheet with the lookup of a tapped word, or of [phraseText] when a phrase was tapped:
 * loading, the word with its reading, part of speech, definition, meaning in the sentence and
 * example, or a not-found message. The word's audio plays once when it arrives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WordLookupSheet(
    token: WordToken,
    contextText: String,
    targetLang: String,
    sourceLang: String,
    onDismiss: () -> Unit,
    phraseText: String? = null,
) {
    val context = LocalContext.current
    // Keyed on token and phraseText only: a change to contextText or either language alone keeps
    // the old reply and does not restart the lookup.
    val reply = remember(token, phraseText) { mutableStateOf<WordLookupReply?>(null) }
    val loading = remember(token, phraseText) { mutableStateOf(true) }
    val audioPlayed = remember(token, phraseText) { mutableStateOf(false) }
    LaunchedEffect(token, phraseText) {
        // The key joins both languages, the sentence, the phrase or word and the token's start
        // offset with "|": target "en", source "fr", sentence "le chat dort", word "chat" at
        // offset 3 give "en|fr|le chat dort|chat|3", so the same word elsewhere in the sentence
        // gets its own key.
        val key = listOf(targetLang, sourceLang, contextText, phraseText ?: token.word, token.charStart).joinToString("|")
        // The job is handed the three states and the context; nothing else in this file writes
        // reply or loading.
        WordLookupJob(phraseText, token, key, sourceLang, targetLang, contextText, reply, loading, audioPlayed, context)
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp)
                .navigationBarsPadding(),
        ) {
            val value = reply.value
            val colors = MaterialTheme.colorScheme
            // Checked first, so a reply is shown only once loading is false.
            if (loading.value) {
                Box(Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (value != null && value.word.isNotEmpty()) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(value.word, color = colors.onSurface, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                        if (value.reading.isNotEmpty()) {
                            // A reading "ʃa" is shown as "/ʃa/".
                            Text("/" + value.reading + "/", color = colors.onSurfaceVariant, fontSize = 15.sp)
                        }
                    }
                    // The button shows only when audio came with the reply; each tap plays it
                    // again through MaterialItemViews.
                    if (value.audio_base64.isNotEmpty()) {
                        IconButton(onClick = { MaterialItemViews.playBase64Audio(context, value.audio_base64) }) {
                            Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = null)
                        }
                    }
                }
                // The part of speech is a chip tinted with the primary color at 12% alpha; it has
                // its own 8dp gap since it sits under the header row.
                if (value.pos.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        value.pos,
                        modifier = Modifier
                            .background(colors.primary.copy(alpha = 0.12f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                        color = colors.primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                if (value.definition.isNotEmpty()) {
                    LookupLabeledText(stringResource(R.string.vocab_definition), value.definition)
                }
                // The meaning in this sentence is boxed on a lighter 8% tint to set it apart from
                // the general definition.
                if (value.context_meaning.isNotEmpty()) {
                    Spacer(Modifier.height(14.dp))
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(colors.primary.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                            .padding(12.dp),
                    ) {
                        Text(stringResource(R.string.vocab_in_sentence), color = colors.onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.height(4.dp))
                        Text(value.context_meaning, color = colors.onSurface, fontSize = 14.sp)
                    }
                }
                if (value.example.isNotEmpty()) {
                    Spacer(Modifier.height(14.dp))
                    Text(stringResource(R.string.vocab_example), color = colors.onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(4.dp))
                    Text(value.example, color = colors.onSurface, fontSize = 14.sp)
                    // The example's translation shows only inside the example block, so a
                    // translation without an example is not shown.
                    if (value.example_translation.isNotEmpty()) {
                        Text(value.example_translation, color = colors.onSurfaceVariant, fontSize = 12.sp)
                    }
                }
            } else {
                Box(Modifier.fillMaxWidth().height(140.dp), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.vocab_not_found), color = colors.onSurfaceVariant)
                }
            }
        }
    }
}

/**
 * Label over text, starting with its own 14dp gap so it lines up with the example and in-sentence
 * sections, which add the same gap themselves.
 */
@Composable
private fun LookupLabeledText(label: String, text: String) {
    Spacer(Modifier.height(14.dp))
    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(4.dp))
    Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
}
