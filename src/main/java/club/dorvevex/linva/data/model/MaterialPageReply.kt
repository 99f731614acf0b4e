/*
 * Serializable page of MaterialItem entries with paging fields; a missing items field decodes as
 * an empty list.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialPageReply(
    val total: Long,
    val page: Int,
    val page_size: Int,
    val items: List<MaterialItem> = emptyList(),
)
