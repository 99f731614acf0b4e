package app.chat.ui

import club.dorvevex.linva.data.model.ChatMessage

/**
 * What the chat screen shows. topic is the topic key sent with each request (null for free chat)
 * and topicIndex the topic's title resource. importingId/importedIds track saving to the library.
 */
data class ChatUiState(
    val messages: List<ChatMessage> = emptyList(),
    val input: String = "",
    val isLoading: Boolean = false,
    val topic: String? = null,
    val topicIndex: Int? = null,
    val selectionMessageId: Long? = null,
    val selectionTranslation: String? = null,
    val importingId: Long? = null,
    val importedIds: Set<Long?> = emptySet(),
) {
    /** The screen reads the loading flag under this name. */
    val isStreaming: Boolean? get() = isLoading
}
