/*
 * Carries the fields of a WeChat Pay order reply, decoded with kotlinx.serialization.
 */
package club.dorvevex.linva.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key package maps to packageValue, because package is a Kotlin keyword.
 */
@Serializable
data class WechatPayOrderReply(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    @SerialName("package")
    val packageValue: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String,
    val out_trade_no: String,
)
