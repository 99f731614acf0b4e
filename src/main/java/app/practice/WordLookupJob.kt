/*
 * Looks up the meaning of a tapped word: it picks the word text or a character position, sends one
 * request with a single retry, publishes the reply and clears the loading flag. If a reply arrives
 * and no audio has played yet, its audio plays once.
 */
package app.practice

import android.content.Context
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.WordLookupReply
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

suspend fun WordLookupJob(
    word: String?, token: WordToken, authToken: String, defaultSourceLang: String, targetLang: String,
    contextText: String, replyState: MutableState<WordLookupReply?>, loadingState: MutableState<Boolean>, audioPlayedState: MutableState<Boolean>,
    context: Context
) {
    val tokenWord: String = token.word

    // CJK ideographs, kana, Hangul syllables and CJK extension A
    var containsCjk: Boolean = false
    // CJK detection only runs when no explicit word is given, because an explicit word is sent as
    // it is.
    if (word == null) {
        for (c in tokenWord) {
            if (c >= '\u4e00' && c < '\ua000'
                || c >= '\u3040' && c < '\u3100'
                || c >= '\uac00' && c < '\ud7b0'
                || c >= '\u3400' && c < '\u4dc0'
            ) {
                containsCjk = true
                break
            }
        }
    }

    // Non-letter and non-digit characters are stripped from both ends, so "hello," becomes
    // "hello".
    val trimmed = tokenWord.trim { !it.isLetterOrDigit() }

    val profileLang: String = RecordingFiles.settings.profileStore.profileStateFlow.value.source_lang
    // An empty language in the stored profile falls back to the default passed in.
    val sourceLang = if (profileLang.isEmpty()) {
        defaultSourceLang
    } else {
        profileLang
    }

    val rawWord = if (word != null) {
        word
    } else {
        if (containsCjk) {
            null
        } else {
            // A token made only of punctuation trims to empty, so the untrimmed token is sent
            // instead.
            if (trimmed.isEmpty()) tokenWord else trimmed
        }
    }

    // For CJK text no word is sent; the token's character offset in the context text identifies it
    // instead.
    val charIndex = if (containsCjk) token.charStart else null
    val request = LoadAssessmentJob(targetLang, sourceLang, contextText, rawWord, charIndex)

    var lookupResult: WordLookupReply? = null
    try {
        // Any exception is turned into null, so a failed call and an empty reply both lead to the
        // retry.
        lookupResult = WordLookupRepository.lookup(authToken, request)
    } catch (e: Exception) {
        lookupResult = null
    }

    // One retry after a short pause
    if (lookupResult == null) {
        // Waits 800 ms, then tries exactly once more; a second failure leaves the reply null.
        delay(800L)
        try {
            lookupResult = WordLookupRepository.lookup(authToken, request)
        } catch (e: Exception) {
            lookupResult = null
        }
    }

    // The reply is published even when it is null, and loading ends in every case.
    replyState.value = lookupResult
    loadingState.value = false

    // audioPlayedState makes the audio play at most once; a null or empty audio string plays
    // nothing.
    if (!audioPlayedState.value && lookupResult != null) {
        val audioBase64 = lookupResult.audio_base64
        if (audioBase64 != null) {
            val audio = if (audioBase64.isNotEmpty()) audioBase64 else null
            if (audio != null) {
                audioPlayedState.value = true
                MaterialItemViews.playBase64Audio(context, audio)
            }
        }
    }
}
