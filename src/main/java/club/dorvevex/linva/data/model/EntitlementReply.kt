package club.dorvevex.linva.data.model

import kotlinx.serialization.Serializable

/**
 * 会员状态与免费额度。
 */
@Serializable
data class EntitlementReply(
    val is_premium: Boolean,
    val vip_level: Int,
    val expires_at: String,
    val gen_used: Int,
    val free_limit: Int,
    val remaining: Int,
)
