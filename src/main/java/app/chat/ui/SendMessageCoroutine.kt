package app.chat.ui

import club.dorvevex.linva.data.model.ChatMessage
import kotlinx.coroutines.CoroutineScope

class SendMessageCoroutine(
    val viewModel: ChatViewModel,
    val chatIdx: Int,
    val history: List<ChatMessage>,
    val pendingUserTs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Delegates to fetchReply with the captured arguments and true as the last argument.
        viewModel.fetchReply(chatIdx, history, pendingUserTs, true)
    }
}
