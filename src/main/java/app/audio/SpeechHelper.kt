/*
 * Wraps one reused SpeechRecognizer for press-to-talk dictation. start creates the recogniser on
 * first use and installs a fresh listener on each call, so a result is joined to the base text of
 * the start that began it. release destroys it and the next start creates a new one.
 */
package app.audio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The system speech recogniser for press-to-talk: [state] is true while listening, [partial]
 * holds the partial text, and the final text is appended to the base text and handed to [onText].
 */
class SpeechHelper(val context: Context, private val onText: (String) -> Unit) {
    var recognizer: SpeechRecognizer? = null
    val state: MutableState<Boolean> = mutableStateOf(false)
    val partial: MutableState<String?> = mutableStateOf(null)

    fun start(locale: String, base: String) {
        // The recogniser is kept across calls; only release clears it.
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        r.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            // An error clears the partial text and listening flag and delivers no text.
            override fun onError(error: Int) { partial.value = null; state.value = false }
            override fun onEvent(eventType: Int, params: Bundle?) {}
            override fun onPartialResults(partialResults: Bundle?) {
                // Only the first, top-ranked hypothesis is shown; a bundle without results sets
                // null.
                partial.value = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            }
            override fun onResults(results: Bundle?) {
                partial.value = null
                state.value = false
                val chunk = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.trim()
                if (!chunk.isNullOrEmpty()) onText(if (base.isNotBlank()) "$base $chunk" else chunk)
            }
        })
        // Set before listening starts; only onError and onResults set it back to false.
        state.value = true
        r.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        )
    }

    fun release() {
        // Destroying without stopping also drops any pending result.
        recognizer?.destroy()
        recognizer = null
    }
}
