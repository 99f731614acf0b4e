/*
 * Coroutine body that loads a recording from uri on the IO dispatcher and gets back a file, its
 * duration and a source name. If the duration is far from the reference, it stores the file and
 * name in the pending states and raises showDurationWarning so the import can wait for the user.
 * Otherwise it launches the import in scope with the three import states.
 */
package app.practice

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.q0
import androidx.lifecycle.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.abs

internal class LoadRecordingJob(
    private val referenceDurationMs: Int,
    private val activity: Context,
    private val uri: Uri,
    private val pendingFile: MutableState<File?>,
    private val pendingName: MutableState<String?>,
    private val showDurationWarning: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val firstImportState: MutableState<*>,
    private val secondImportState: MutableState<*>,
    private val thirdImportState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: CoroutineScope) {
        // The loader returns a Triple of file, duration and source name, and the fields are cast
        // from it by position.
        val result = withContext(
            Dispatchers.IO,
            r_2(activity, uri, null, 12) as suspend CoroutineScope.() -> Triple<*, *, *>
        )
        val file = result.first as File
        val duration = (result.second as Number).toInt()
        val sourceName = result.third as String?

        // Length differs from the reference by more than two seconds
        if (referenceDurationMs > 0 && abs(duration - referenceDurationMs) > 2000) {
            // A reference of zero or less skips the check. For example, with a reference of 10000
            // ms, a 12500 ms recording differs by 2500 and lands here, but an 11900 ms one does
            // not.
            pendingFile.value = file
            pendingName.value = sourceName
            showDurationWarning.value = true
        } else {
            val job = q0(file, activity, sourceName, firstImportState, secondImportState, thirdImportState, null, 7)
            // The import runs in the outer scope, so this body returns without waiting for it.
            scope.launch(block = job as suspend CoroutineScope.() -> Unit)
        }
    }
}
