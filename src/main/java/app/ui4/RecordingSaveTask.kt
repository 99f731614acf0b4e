/*
 * Assesses a finished sentence recording. The recording is uploaded with the sentence's translated
 * text and the profile's target language, then combined with a local pitch and length score and
 * written as JSON beside the recording. The follow-up task for the material runs in every case,
 * before the saving flag is cleared and the callback fires.
 */
package app.ui4

import android.content.Context
import androidx.compose.runtime.MutableState
import app.audio.AudioSamplesLoader
import app.audio.WaveformExtractor
import app.practice.ContinuationTask
import app.stats.AssessFiles
import app.stats.RecordingFiles
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.audio.SentenceScore
import club.dorvevex.linva.data.RecordingAssessment
import club.dorvevex.linva.data.model.SentenceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.math.abs
import kotlin.math.min

/**
 * Assesses a finished sentence recording: the assess endpoint's reply is combined with a local
 * intonation/rhythm comparison against the reference ([refBars]/[refPitches] of the sentence),
 * saved next to the recording as <rec>.assess.json, the 20 newest recordings are kept, and [save]
 * receives (file, sentence, assessment or null when the assessment failed).
 */
class RecordingSaveTask(
    private val refBars: FloatArray,
    private val refPitches: FloatArray,
    private val file: File,
    private val save: Function3<Any?, Any?, Any?, Any?>,
    private val sentence: SentenceItem,
    private val context: Context,
    private val path: String,
    private val saving: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any exception from the upload, the local scoring or the file write is kept in failure. The
     * callback's third argument is therefore the assessment on success and that exception
     * otherwise.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var failure: Exception? = null
        val assessment = try {
            withContext(Dispatchers.IO) {
                val lang = RecordingFiles.settings.profileState.value.target_lang
                val text = "text/plain".toMediaType()
                val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/mp4".toMediaType()))
                val reply = RecordingFiles.repository.call { it.assess(sentence.translated.toRequestBody(text), lang.toRequestBody(text), part) }
                val result = RecordingAssessment(reply, localResult(), listOf(sentence))
                AssessFiles.assessFile(file).writeText(AssessFiles.json.encodeToString(RecordingAssessment.serializer(), result))
                result
            }
        } catch (e: Exception) {
            failure = e
            null
        } finally {
            // The material id is read from the file name: rec_m42_7.m4a becomes 42_7.m4a, then 42.
            // A name that yields no number gives 0.
            val materialId = file.name.removePrefix("rec_m").substringBefore('_').toLongOrNull() ?: 0L
            ContinuationTask(1, materialId, context, file).run()
        }
        saving.value = false
        save.invoke(file, sentence, assessment ?: failure)
    }

    /** Pitch-contour and length comparison with the reference, or null when either is missing. */
    private suspend fun localResult(): PronunciationResult? {
        if (refBars.isEmpty()) return null
        val (pcm, rate) = AudioSamplesLoader(file.path).invoke(CoroutineScopeHolder) ?: return null
        val (bars, pitches) = WaveformExtractor.extract(pcm, 0, pcm.size, rate)
        if (bars.isEmpty()) return null
        // Rhythm is the shorter bar count as a percentage of the longer one; for example, 80
        // recorded bars against 100 reference bars give 80.0.
        val rhythm = 100.0 * min(bars.size, refBars.size) / maxOf(bars.size, refBars.size)
        val voicedRef = refPitches.filter { it > 0f }
        val voiced = pitches.filter { it > 0f }
        // Only voiced frames (pitch above 0) count, and each is divided by its own track's mean,
        // so an overall higher or lower voice does not matter. For example, 4 reference and 2
        // recorded voiced frames give n = 2, pairing reference indices 0 and 2 with recorded 0 and
        // 1.
        val intonation = if (voicedRef.isEmpty() || voiced.isEmpty()) 0.0 else {
            val n = min(voicedRef.size, voiced.size)
            val mr = voicedRef.average(); val mu = voiced.average()
            var diff = 0.0
            for (i in 0 until n) {
                val r = voicedRef[i * voicedRef.size / n] / mr
                val u = voiced[i * voiced.size / n] / mu
                // The mean of these differences is subtracted from 1 and scaled to a percentage,
                // then clamped to 0 to 100, because a mean difference above 1 would make it
                // negative.
                diff += abs(r - u)
            }
            (100.0 * (1.0 - diff / n)).coerceIn(0.0, 100.0)
        }
        val s = SentenceScore(intonation, rhythm)
        return PronunciationResult(s.overall, intonation, rhythm, listOf(s))
    }

    /**
     * Scope handed to the samples loader, running on the IO dispatcher and separate from the scope
     * that invoke receives.
     */
    private object CoroutineScopeHolder : CoroutineScope {
        override val coroutineContext = Dispatchers.IO
    }
}
