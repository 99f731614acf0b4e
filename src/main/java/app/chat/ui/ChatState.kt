/*
 * Immutable snapshot of the chat screen: message list, input text, streaming flag, topic and
 * import progress.
 */
package app.chat.ui

import club.dorvevex.linva.data.model.ChatMessage

data class State(
    val messages: List<ChatMessage> = emptyList(),
    val input: String = "",
    val isStreaming: Boolean = false,
    val topicKey: String? = null,
    val topicTitleRes: Int? = null,
    val importingId: Long? = null,
    val importedIds: Set<Long?> = emptySet(),
)
