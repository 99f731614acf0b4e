package club.dorvevex.linva.data.model

/** Who wrote a chat message. */
enum class ChatRole { USER, ASSISTANT }
