package app.compose.lambda

import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/** The import coroutine [HomeViewModel.transcribe] launches: uploads the audio as a material. */
internal class GenerateTask(
    private val vm: HomeViewModel,
    private val partName: String,
    private val audio: ByteArray,
    private val includeNotes: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = transcribeAudio(vm, partName, audio, includeNotes)
}
