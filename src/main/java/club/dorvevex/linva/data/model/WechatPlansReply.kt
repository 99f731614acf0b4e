/*
 * Deserializable reply wrapping WechatPlan entries; a missing plans field decodes as an empty
 * list.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WechatPlansReply(
    val plans: List<WechatPlan> = emptyList(),
)
