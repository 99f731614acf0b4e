/*
 * Serializable reply holding target_lang and its questions; missing questions decode as empty.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlacementTestReply(val target_lang: String, val questions: List<PlacementQuestion> = emptyList())
