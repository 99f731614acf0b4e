/*
 * Loads placement questions for placementId, moving loadState from Loading to either Quiz or Error
 * and filling the shared question, answer and index states that the quiz reads.
 */
package app.placement

import androidx.compose.runtime.MutableState
import api.ApiClient
import app.remote.RemoteCallSuspend
import club.dorvevex.linva.data.model.PlacementQuestion
import club.dorvevex.linva.data.model.PlacementTestReply
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PlacementTestLoader(
    private val loadState: MutableState<PlacementState>,
    private val repository: ApiClient,
    private val placementId: String,
    private val emptyMessage: String,
    private val errorMessage: MutableState<String>,
    private val questions: MutableState<List<PlacementQuestion>>,
    private val quizReady: MutableState<Map<String, Int>>,
    private val questionIndex: MutableState<Int>,
    private val failureMessage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is set first, so the UI leaves any previous Quiz or Error state while the
        // request suspends.
        loadState.value = PlacementState.Loading
        runCatching { repository.request(RemoteCallSuspend(placementId, 2)) as PlacementTestReply }
            .onSuccess { payload ->
                val list = payload.questions
                if (list.isEmpty()) {
                    errorMessage.value = emptyMessage
                    loadState.value = PlacementState.Error
                } else {
                    questions.value = list
                    // Previous answers and the question position are reset before Quiz is set, so
                    // the quiz starts at question 0 with no answers.
                    quizReady.value = emptyMap()
                    questionIndex.value = 0
                    loadState.value = PlacementState.Quiz
                }
            }
            .onFailure {
                // Any thrown failure other than cancellation, including a failed cast of the reply, ends here.
                if (it is CancellationException) throw it
                // Cancellation is rethrown above, so only real failures reach these lines; they
                // store failureMessage, which is distinct from the empty-list message.
                errorMessage.value = failureMessage
                loadState.value = PlacementState.Error
            }
    }
}
