package app.home

import android.Manifest
import android.media.MediaRecorder
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.MembershipViewModel
import club.dorvevex.linva.R
import java.io.File

/**
 * The import card: video and audio go through [MediaImportHandler], a text file is generated from
 * its text, and a recording (600 s premium, 300 s free) is sent like an imported audio file.
 */
@Composable
internal fun HomeImportCard(vm: HomeViewModel, membership: MembershipViewModel, onOpenPaywall: () -> Unit, uiState: State<HomeUiState>, charLimit: Int) {
    val context = LocalContext.current
    val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), MediaImportHandler(vm, membership, 1))
    val audioPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), MediaImportHandler(vm, membership, 0))
    val textPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) vm.importDocument(context, uri, charLimit)
    }
    val recordingSheetVisible = remember { mutableStateOf(false) }
    val recordingError = remember { mutableStateOf<String?>(null) }
    val recordPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            recordingSheetVisible.value = false
            Toast.makeText(context, context.getString(R.string.err_mic_permission), Toast.LENGTH_SHORT).show()
        }
    }
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        ImportCardContent(membership, onOpenPaywall, videoPicker, audioPicker, textPicker, recordPermission, uiState, recordingSheetVisible, recordingError)
    }
    if (recordingSheetVisible.value) {
        RecordingDialog(
            if (membership.isPremium()) 600 else 300,
            recordingError,
            onDismiss = { recordingSheetVisible.value = false },
            onUse = { file ->
                recordingSheetVisible.value = false
                val bytes = file?.takeIf { it.exists() }?.readBytes()
                if (bytes == null) {
                    Toast.makeText(context, context.getString(R.string.err_record_failed), Toast.LENGTH_SHORT).show()
                } else {
                    vm.transcribe(file.name, true, bytes)
                    file.delete()
                }
            },
        )
    }
}

/**
 * The recording dialog (VoiceRecorder.RecordButton): records the microphone to
 * cache/rec_<nanoTime>.m4a (AAC 128 kbps, 44.1 kHz), stops by itself at [limitSeconds], and hands
 * the file to [onUse].
 */
@Composable
internal fun RecordingDialog(limitSeconds: Int, error: MutableState<String?>, onDismiss: () -> Unit, onUse: (File?) -> Unit) {
    val context = LocalContext.current
    val outputFile = remember { File(context.cacheDir, "rec_${System.nanoTime()}.m4a") }
    val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
    val isRecording = remember { mutableStateOf(false) }
    val isDone = remember { mutableStateOf(false) }
    val elapsed = remember { mutableIntStateOf(0) }
    LaunchedEffect(isRecording.value) {
        if (isRecording.value) TranscribeJob(limitSeconds, isRecording, elapsed, recorder, isDone).run()
    }
    DisposableEffect(Unit) { onDispose { runCatching { recorder.value?.release() } } }
    val seconds = elapsed.intValue / 1000
    AlertDialog(
        onDismissRequest = {
            if (isRecording.value) stopRecording(recorder, isRecording, isDone)
            onDismiss()
        },
        title = { Text(stringResource(R.string.home_record)) },
        text = {
            Text(error.value ?: "%d:%02d / %d:%02d".format(seconds / 60, seconds % 60, limitSeconds / 60, limitSeconds % 60))
        },
        confirmButton = {
            when {
                isRecording.value -> TextButton(onClick = { stopRecording(recorder, isRecording, isDone) }) {
                    Text(stringResource(R.string.chat_stop))
                }
                isDone.value -> TextButton(onClick = { onUse(outputFile) }) { Text(stringResource(R.string.home_generate)) }
                else -> TextButton(onClick = {
                    val r = MediaRecorder(context)
                    try {
                        r.setAudioSource(MediaRecorder.AudioSource.MIC)
                        r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        r.setAudioEncodingBitRate(128_000)
                        r.setAudioSamplingRate(44_100)
                        r.setOutputFile(outputFile.absolutePath)
                        r.prepare()
                        r.start()
                        recorder.value = r
                        elapsed.intValue = 0
                        error.value = null
                        isRecording.value = true
                    } catch (e: Exception) {
                        r.release()
                        error.value = context.getString(R.string.err_record_failed)
                    }
                }) { Text(stringResource(R.string.home_record)) }
            }
        },
    )
}
