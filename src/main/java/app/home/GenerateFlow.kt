/*
 * Runs one of three home-screen coroutines, picked by mode, and all of them write through the
 * shared HomeViewModel: its uiState and its reply, ready, notice and errorMessage flows.
 * Generation fetches the language profile first because the generate request takes it as an
 * argument. Every state change re-reads uiState.value just before copying it, so fields changed
 * elsewhere in the meantime are kept.
 */
package app.home

import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.GenerateReply
import club.dorvevex.linva.data.model.UserLanguageProfile
import api.network.RepositoryException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Home screen coroutines. Mode 0 collects [HomeViewModel.notifyInfo], mode 1
 * loads the user's language profile and generates a reply from it, any other
 * mode steps the video import stage label over time.
 */
internal class GenerateFlow(
    private val viewModel: HomeViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 ->
                viewModel.notifyInfo.collectLatest { }
            1 ->
                generate()
            else -> {
                // video pipeline: advance the stage label after fixed delays
                delay(8000L)
                // This is read fresh after the delay rather than captured once, so changes made
                // during the 8 s wait survive the copy.
                val current = viewModel.uiState.value
                viewModel.uiState.value = current.copy(
                    videoStageRes = R.string.home_video_translating,
                )
                delay(10000L)
                val next = viewModel.uiState.value
                viewModel.uiState.value = next.copy(
                    videoStageRes = R.string.home_video_finishing,
                )
            }
        }
    }

    private suspend fun generate() {
        try {
            val profile: UserLanguageProfile = viewModel.repository.request { it.fetchMe() }

            val reply: GenerateReply = viewModel.repository.request {
                it.generate(viewModel.uiState.value.inputText, profile)
            }
            val current = viewModel.uiState.value
            // The input is cleared only after both requests succeed, so any failure leaves the
            // typed text in place.
            viewModel.uiState.value = current.copy(inputText = "")
            viewModel.reply.tryEmit(reply)
            viewModel.ready.tryEmit(Unit)
        } catch (e: RepositoryException) {
            // Code 20021 only fires notice and shows no error text; any other repository code is
            // turned into a message by messageFor.
            if (e.code == 20021) viewModel.notice.tryEmit(Unit)
            else viewModel.errorMessage.tryEmit(viewModel.messageFor(e))
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            val message = RecordingFiles.appContext.getString(R.string.err_generate_failed)
            viewModel.errorMessage.tryEmit(message)
        }
        // This is reached after success or after either handled failure, so loading is cleared in
        // all those cases.
        val finalState = viewModel.uiState.value
        viewModel.uiState.value = finalState.copy(loading = false)
    }

}
