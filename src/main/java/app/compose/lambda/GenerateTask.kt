/*
 * Turns recorded audio into a generated reply and also ends press interactions for gesture
 * handlers. transcribeAudio drives the upload: it fetches the user's language profile through
 * repository.execute, wraps the audio bytes as a multipart "file" part, and hands both to
 * generateReply. generateReply sends the profile fields and the notes flag as text/plain parts
 * built by textBody. The outcome goes out through the view model's event flows. The import flags
 * in uiState are cleared after success and after every caught failure.
 */
package app.compose.lambda

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import api.network.Repository
import api.network.RepositoryException
import app.home.HomeViewModel
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.UserLanguageProfile
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds a text/plain request body from a string. */
fun textBody(s: String): RequestBody = s.toRequestBody("text/plain".toMediaType())

/** Ends the held press with a release or a cancel interaction and clears it. */
internal suspend fun emitPressEnd(
    pressState: MutableState<PressInteraction.Press?>,
    released: Boolean,
    interactionSource: MutableInteractionSource?
) {
    // With no held press nothing is emitted, so a second end call for the same press does nothing.
    val press = pressState.value ?: return
    val interaction: Interaction =
        if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
    // The press is cleared even when there is no interaction source to notify.
    interactionSource?.emit(interaction)
    pressState.value = null
}

/** Requests a generated reply for the profile's languages and level with the uploaded part. */
internal suspend fun generateReply(
    profile: UserLanguageProfile,
    includeNotes: Boolean,
    file: MultipartBody.Part,
    api: Repository
): GenerateReply {
    // The notes flag travels as the literal text "true" or "false", and the last three arguments
    // are always null.
    return api.generate(
        textBody(profile.source_lang),
        textBody(profile.target_lang),
        textBody(profile.level),
        textBody(if (includeNotes) "true" else "false"),
        file,
        null,
        null,
        null
    )
}

/** Uploads audio with the language profile and publishes the reply or an error. */
internal suspend fun transcribeAudio(
    vm: HomeViewModel,
    partName: String,
    audio: ByteArray,
    includeNotes: Boolean
) {
    val errors = vm.errorEvents
    val repository = vm.repository
    try {
        // The profile is fetched before the upload, so a failure here means no audio is sent.
        val profile: UserLanguageProfile = repository.execute { api -> api.fetchLanguageProfile() }
        val file = MultipartBody.Part.createFormData(
            "file", partName,
            audio.toRequestBody("application/octet-stream".toMediaType())
        )
        val result: GenerateReply = repository.execute { api ->
            generateReply(profile, includeNotes, file, api)
        }
        vm.toastEvents.tryEmit(result)
        vm.busyEvents.tryEmit(Unit)
    } catch (e: RepositoryException) {
        // Code 20021 goes to rejectEvents instead of producing an error message; any other
        // repository code is turned into text by vm.errorMessage.
        if (e.code == 20021) vm.rejectEvents.tryEmit(Unit) else errors.tryEmit(
            vm.errorMessage(e)
        )
    } catch (e: CancellationException) {
        // Rethrow to preserve coroutine cancellation semantics
        throw e
    } catch (e: Exception) {
        // Any other non-cancellation failure gets one generic localized message, and the exception
        // details are dropped.
        val msg = RecordingFiles.appContext.getString(R.string.err_import_failed)
        errors.tryEmit(msg)
    }
    // Runs after success and after every caught error. Cancellation is rethrown above, so it skips
    // this reset and leaves the import flags set.
    vm.uiState.value = vm.uiState.value.copy(importingAudio = false, importingFromRecording = false)
}
