/*
 * Holds one chat message: role and content, plus optional native text and correction.
 */
package club.dorvevex.linva.data.model

data class ChatMessage(
    val id: Long,
    val role: ChatRole,
    val content: String,
    val nativeText: String? = null,
    val correction: String? = null,
)
