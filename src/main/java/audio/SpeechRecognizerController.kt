/*
 * Wraps one system speech recognizer, which is created on the first start and then reused. The
 * best free-form result of each listening session is published as text.
 */
package audio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Hold-to-talk on the system speech recognizer; text is the last recognised phrase. */
class SpeechRecognizerController(private val context: Context) {

    private var recognizer: SpeechRecognizer? = null

    private val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text.asStateFlow()

    private val listener = object : RecognitionListener {
        override fun onResults(results: Bundle?) {
            // Only the top-ranked candidate is taken; a missing or blank result leaves text
            // unchanged, which after start means empty.
            val best = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (!best.isNullOrBlank()) _text.value = best
        }
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        // Errors are ignored, so a failed session just leaves text empty.
        override fun onError(error: Int) {}
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /** Starts listening in locale, e.g. "en-US"; the previous phrase is cleared. */
    fun start(locale: String) {
        _text.value = ""
        // A recognizer made earlier is reused and keeps the listener it was given; after release,
        // a new one is created here.
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(listener)
            recognizer = it
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale)
        r.startListening(intent)
    }

    /** Stops listening; the phrase heard so far is still delivered. */
    fun stop() {
        recognizer?.stopListening()
    }

    fun release() {
        // Destroying frees the system recognizer, while text keeps its last value.
        recognizer?.destroy()
        recognizer = null
    }
}
