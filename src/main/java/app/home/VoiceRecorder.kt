/*
 * Builds a recording dialog whose state lives in composer slots. The first pass creates a cache
 * file named from System.nanoTime(), a MutableState for the MediaRecorder, recording and done
 * flags, and an h1_2 starting at 0L; later passes reuse them. RecordingTicker is passed with
 * isActive to y0.q_2.g, an e0.p_2 object over the recorder is passed with the key Unit, and a
 * DismissAction goes to vb.a_2.a. RecordDialogContent receives all of this state together with
 * onUse. stopRecording releases the recorder and updates the flags even when its calls fail.
 */
package app.home

import app.dispatch.e0_2

import android.content.Context
import android.media.MediaRecorder

import java.io.File

import app.coroutines2.u0_2

import v.x1_2

import y0.g0_2
import y0.h1_2
import androidx.compose.runtime.MutableState

object VoiceRecorder {
    val ZeroPadding = x1_2(0f, 0f, 0f, 0f)

    fun RecordButton(
        selectedSetId: Int,
        onDismiss: () -> Unit,
        onUse: kotlin.jvm.functions.Function1<File?, Unit>,
        composer: y0.k_2,
        changed: Int
    ) {
        val comp = composer as g0_2
        comp.b0(-2008201031)
        // selectedSetId adds 4 or 2 and onUse adds 256 or 128; onDismiss is never compared, so its
        // slot comes only from changed.
        val dirty = (if (comp.e(selectedSetId)) {
            4
        } else {
            2
        }) or changed or (if (comp.i(onUse)) {
            256
        } else {
            128
        })
        // This equals 146 (2 | 16 | 128) only when all three parameter slots report unchanged and
        // bit 0 is clear.
        if (comp.R((dirty and 1), ((dirty and 0x93) != 146))) {
            y0.l_2.a
            val context = comp.k(u0_2.b) as Context
            var fileSlot = comp.O()
            val empty = y0.j_2.b
            // A slot equal to y0.j_2.b is replaced by a new value stored with k0, so later passes
            // reuse the same file and states.
            if (fileSlot == empty) {
                fileSlot = File(context.cacheDir, "rec_${System.nanoTime()}.m4a").also { comp.k0(it) }
            }
            val outputFile = fileSlot as File
            var recorderSlot = comp.O()
            if (recorderSlot == empty) {
                recorderSlot = y0.q_2.w(null).also { comp.k0(it) }
            }
            val recorder = recorderSlot as MutableState
            var recordingSlot = comp.O()
            if (recordingSlot == empty) {
                recordingSlot = y0.q_2.w(false).also { comp.k0(it) }
            }
            val isRecording = recordingSlot as MutableState
            var doneSlot = comp.O()
            if (doneSlot == empty) {
                doneSlot = y0.q_2.w(false).also { comp.k0(it) }
            }
            val isDone = doneSlot as MutableState
            var timeSlot = comp.O()
            if (timeSlot == empty) {
                timeSlot = h1_2(0L).also { comp.k0(it) }
            }
            val time = timeSlot as h1_2
            val isActive = isActive(isRecording)
            // the effect is rebuilt when the set id changed
            val idChanged = (dirty and 0xe) == 4
            var effectSlot = comp.O()
            if (idChanged || effectSlot == empty) {
                effectSlot = RecordingTicker(
                    selectedSetId,
                    isRecording,
                    time,
                    recorder,
                    isDone,
                    null
                )
                comp.k0(effectSlot)
            }
            y0.q_2.g(
                isActive,
                effectSlot as Function2<*, *, *>,
                comp
            )
            var disposeSlot = comp.O()
            if (disposeSlot == empty) {
                disposeSlot = e0.p_2(
                    recorder,
                    10
                ).also { comp.k0(it) }
            }
            y0.q_2.d(Unit, disposeSlot as Function1<*, *>, comp)
            var dismissSlot = comp.O()
            if (dismissSlot == empty) {
                // Stored once, so this action keeps the onDismiss and isRecording from the first
                // pass.
                dismissSlot = DismissAction(
                    onDismiss,
                    isRecording,
                    0
                )
                comp.k0(dismissSlot)
            }
            vb.a_2.a(
                dismissSlot as Function0<*>,
                null,
                j1.n_2.e(
                    745983554,
                    app.recording.RecordDialogContent(
                        selectedSetId,
                        onDismiss,
                        time,
                        isRecording,
                        isDone,
                        context,
                        outputFile,
                        recorder,
                        onUse
                    ),
                    comp
                ),
                comp,
                384,
                2
            )
        } else {
            comp.U()
        }
        val scope = comp.u()
        if (scope != null) {
            scope.d =
                e0_2(
                    selectedSetId,
                    onDismiss,
                    onUse,
                    changed
                )
        }
    }

    fun isActive(state: MutableState): Boolean {
        return state.getValue() as Boolean
    }

    /**
     * stop and release each sit in their own try, so a failing stop still reaches release. Errors
     * go to c_2.h, and then the recorder is set to null, recording to false and done to true in
     * every case. A null recorder skips both calls.
     */
    fun stopRecording(recorder: MutableState, isRecording: MutableState, isDone: MutableState) {
        try {
            val value = recorder.getValue() as MediaRecorder?
            value?.stop()
        } catch (th: Throwable) {
            android.support.v4.media.session.c_2.h(th)
        }
        try {
            val value = recorder.getValue() as MediaRecorder?
            value?.release()
        } catch (th: Throwable) {
            android.support.v4.media.session.c_2.h(th)
        }
        recorder.setValue(null as MediaRecorder?)
        isRecording.setValue(false)
        isDone.setValue(true)
    }
}
