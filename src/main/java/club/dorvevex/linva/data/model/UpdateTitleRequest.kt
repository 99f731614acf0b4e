/*
 * Serializable payload holding one required title string, encoded under the key title.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTitleRequest(val title: String)
