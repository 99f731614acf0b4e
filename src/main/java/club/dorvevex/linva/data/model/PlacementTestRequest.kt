/*
 * Serializable payload holding one target_lang string.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlacementTestRequest(val target_lang: String)
