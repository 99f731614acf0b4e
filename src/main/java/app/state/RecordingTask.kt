/*
 * Runs one of four no-argument actions picked by kind, using fields captured at construction and
 * cast back when invoke runs. Kind 0 copies new saver, key, registry, value and inputs into a
 * RememberCell and re-registers it when the registry or key changed. Kind 1 checks an email and
 * may launch a SuspendWorkerTask, and kind 2 always launches a RefreshLoop. Any other kind toggles
 * audio recording: it stops an active recording, or sets up and starts a MediaRecorder into a
 * file, resetting state and showing a message if any step fails. Field types must match the kind,
 * or the casts throw.
 */
package app.state

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.widget.Toast
import app.auth.SuspendWorkerTask
import app.forms.EnvironmentProvider
import app.registry.RegistryEntry
import app.stats.LoginActivity
import app.home.RefreshLoop
import app.home.VoiceRecorder
import club.dorvevex.linva.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y0.f1_2
import y0.h1_2
import androidx.compose.runtime.MutableState

class RecordingTask : Function0<Unit> {

    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val label: Any?
    @JvmField val state: Any?
    @JvmField val callback: Any?
    @JvmField val extra: Any?
    @JvmField val values: Any?

    constructor(
        CryptoUtils: CoroutineScope,
        ConfigRoot: MutableState<Any?>,
        EditModule: MutableState<Any?>,
        ComposeCounterState: f1_2,
        CreateActionViewModel: MutableState<Any?>,
        HandlerToolbar: String,
    ) {
        // The string goes into extra and the last state into values, which is where kind 1 reads
        // them back.
        kind = 1
        owner = CryptoUtils
        label = ConfigRoot
        state = EditModule
        callback = ComposeCounterState
        values = CreateActionViewModel
        extra = HandlerToolbar
    }

    /**
     * The argument order differs from the field order: extra comes before callback, so callers
     * such as rememberSaveableImpl pass the key fourth and the value fifth.
     */
    constructor(
        owner: Any?,
        label: Any?,
        state: Any?,
        extra: Any?,
        callback: Any?,
        values: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.owner = owner
        this.label = label
        this.state = state
        this.extra = extra
        this.callback = callback
        this.values = values
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val cell = owner as RememberCell
                val saver = label as StateSaver
                val registry = state as StateRegistry?
                val key = extra as String
                @Suppress("UNCHECKED_CAST")
                val inputs = values as Array<Any?>

                // The entry is registered again when the registry or the key changed.
                var changed = false
                // The registry is compared by identity and the key by equality.
                if (cell.target !== registry) {
                    cell.target = registry
                    changed = true
                }
                if (cell.label != key) {
                    cell.label = key
                    changed = true
                }
                // Saver, value and inputs are overwritten on every run but never trigger
                // re-registration by themselves.
                cell.kind = saver
                cell.state = callback
                cell.values = inputs

                val entry = cell.callback
                // With no entry held yet, nothing is removed or rebuilt even when something
                // changed.
                if (entry != null && changed) {
                    (entry as RegistryEntry).removeEvent()
                    cell.callback = null
                    cell.build()
                }
            }
            1 -> {
                val scope = owner as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val compose = label as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val cachedKey = state as MutableState<Any?>
                val manager = callback as f1_2
                @Suppress("UNCHECKED_CAST")
                val drawerState = values as MutableState<Any?>
                val url = extra as String

                // An invalid email only sets the error text; a launch happens only for a valid
                // email when manager.h() is at most zero and the flag in drawerState is false.
                if (!EnvironmentProvider.isValidEmail(compose)) {
                    val appContext = LoginActivity.appContext
                    cachedKey.value = appContext.getString(R.string.err_email_invalid)
                } else if (manager.h() <= 0 && !(drawerState.value as Boolean)) {
                    // The flag is set before launching, so further runs do nothing while it stays
                    // true; the error text is cleared first.
                    drawerState.value = true
                    cachedKey.value = null
                    scope.launch(block = SuspendWorkerTask(url, compose, manager, cachedKey, drawerState, null, 6))
                }
            }
            2 -> {
                val scope = owner as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val launchedEffect = label as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val machine = state as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val checkpointer = extra as MutableState<Any?>
                val firstCounter = callback as f1_2
                val secondCounter = values as f1_2
                // No guard here: every run launches a new loop in the scope.
                scope.launch(block = RefreshLoop(launchedEffect, machine, checkpointer, firstCounter, secondCounter, null, 1))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val isRecording = owner as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val mediaRecorder = label as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val recordedFile = state as MutableState<Any?>
                val context = extra as Context
                val file = callback as File
                val elapsed = values as h1_2

                // While recording is on, the same action stops it instead of starting a new one.
                if (isRecording.value as Boolean) {
                    VoiceRecorder.stopRecording(mediaRecorder, isRecording, recordedFile)
                } else {
                    var created: MediaRecorder? = null
                    val result = runCatching {
                        // From API 31 the recorder is built with the context.
                        val recorder = if (Build.VERSION.SDK_INT >= 31) {
                            MediaRecorder(context)
                        } else {
                            MediaRecorder()
                        }
                        created = recorder
                        // MediaRecorder requires this order: source before output format, format
                        // before encoder and file, prepare before start; reordering makes the
                        // calls throw IllegalStateException.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        recorder.setAudioEncodingBitRate(128000)
                        recorder.setAudioSamplingRate(44100)
                        recorder.setOutputFile(file.absolutePath)
                        recorder.prepare()
                        recorder.start()
                        // State is published only after start succeeds, so an earlier failure
                        // leaves the recorder and flag in state untouched.
                        mediaRecorder.value = recorder
                        isRecording.value = true
                        recordedFile.value = false
                        elapsed.i(0L)
                    }
                    // On any failure the recorder held in state and any newly created one are
                    // released, errors from release are ignored, state is reset and a short
                    // message is shown.
                    if (result.exceptionOrNull() != null) {
                        runCatching {
                            val current = mediaRecorder.value as MediaRecorder?
                            if (current != null) {
                                current.release()
                            }
                        }
                        runCatching {
                            // The newly created recorder is released only when it is not the same
                            // object held in state, so no recorder is released twice.
                            if (created !== mediaRecorder.value) {
                                created?.release()
                            }
                        }
                        // Recording state is reset, while recordedFile keeps whatever value it
                        // had.
                        mediaRecorder.value = null
                        isRecording.value = false
                        Toast.makeText(context, context.getString(R.string.err_record_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
