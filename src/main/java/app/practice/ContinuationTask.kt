/*
 * Runs one of two deferred jobs chosen by kind, casting target and payload to the types that job
 * needs, so a mismatched pair throws ClassCastException. Kind 0 launches a RequestParams block
 * unless the practice state already shows this material; any other kind prunes old recordings of
 * the material.
 */
package app.practice

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.material.RequestParams
import app.stats.RecordingFiles
import kotlinx.coroutines.launch
import java.io.File

internal class ContinuationTask(
    private val kind: Int,
    private val materialId: Long,
    private val target: Any,
    private val payload: Any
) {
    fun run() {
        when (kind) {
            0 -> refreshMaterial(target as PracticeViewModel, payload as MaterialListViewModel)
            else -> cleanupRecordings(target as Context, payload as File)
        }
    }

    private fun refreshMaterial(viewModel: PracticeViewModel, materials: MaterialListViewModel) {
        val detail = viewModel.uiState.value.material
        if (detail == null || detail.id != materialId) {
            viewModel.viewModelScope.launch(block = RequestParams(materialId, materials, viewModel))
        }
    }

    private fun cleanupRecordings(context: Context, keep: File) {
        if (materialId <= 0L) return
        val dir = File(context.filesDir, "recordings")
        // A missing directory or a listing failure yields null, which ends the cleanup without
        // deleting anything.
        val files = runCatching { dir.listFiles() }.getOrNull() ?: return
        val matches = files.filter {
            // Recording names start with "rec_m<materialId>_"
            val name = it.name
            val family: Long? = if (name.startsWith("rec_m")) {
                val rest = name.removePrefix("rec_m")
                val separator = rest.indexOf('_')
                // For "rec_m12_3.m4a" the rest is "12_3.m4a", the separator is at 2 and the family
                // is 12; "rec_m_1" has separator 0 and no family.
                if (separator > 0) rest.substring(0, separator).toLongOrNull() else null
            } else {
                null
            }
            it.extension == "m4a" && family != null && family == materialId
        }
        if (matches.size <= 20) return
        // Keep the 20 newest recordings, delete the rest with their companion files
        val excess = matches.sortedByDescending { it.lastModified() }.drop(20)
        // The keep file is skipped even when it falls outside the newest 20, so one extra file may
        // remain.
        excess.forEach { file ->
            if (file.name == keep.name) return@forEach

            runCatching { file.delete() }
            // Companion files are removed only once the recording itself is gone.
            if (!file.exists()) {
                val stem = file.nameWithoutExtension
                RecordingFiles.assessExtensions.forEach { ext ->
                    runCatching { File(dir, "$stem$ext").delete() }
                }
            }
        }
    }
}
