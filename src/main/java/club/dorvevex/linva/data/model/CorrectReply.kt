package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * Ответ с исправлением: только поле {@code fix} в JSON.
 */
@Serializable
data class CorrectReply(val fix: String = "")
