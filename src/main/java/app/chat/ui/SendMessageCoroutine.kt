package app.chat.ui

import club.dorvevex.linva.data.model.ChatWireMessage
import kotlinx.coroutines.CoroutineScope

class SendMessageCoroutine(
    val viewModel: ChatViewModel,
    val chatIdx: Int,
    val history: List<ChatWireMessage>,
    val pendingUserTs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Delegates to streamReply with the captured arguments and true as the last argument.
        viewModel.streamReply(chatIdx, history, pendingUserTs, true)
    }
}
