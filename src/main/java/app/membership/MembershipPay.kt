package app.membership

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import api.network.RepositoryException
import app.stats.RecordingFiles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.WechatPayOrderRequest
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.launch
import wechat.WxLoginHolder

/**
 * Creates a WeChat pay order for [planId] (the first plan when none is selected) and hands it to
 * WeChat. [payResult] gets the error text when the order fails or WeChat is not installed.
 */
internal fun MembershipViewModel.payWithWechat(context: Context, planId: String?, payResult: MutableState<String?>) {
    val product = planId ?: plans.value.keys.firstOrNull() ?: return
    payResult.value = null
    paymentPending.value = true
    viewModelScope.launch {
        try {
            val order = RecordingFiles.repository.call { api -> api.createWechatPayOrder(WechatPayOrderRequest(product)) }
            val api = WxLoginHolder.api
            if (api == null || !api.isWXAppInstalled) {
                payResult.value = "\u672a\u5b89\u88c5\u5fae\u4fe1"
                paymentPending.value = false
                return@launch
            }
            val req = PayReq()
            req.appId = order.appid
            req.partnerId = order.partnerid
            req.prepayId = order.prepayid
            req.packageValue = order.packageValue
            req.nonceStr = order.noncestr
            req.timeStamp = order.timestamp
            req.sign = order.sign
            api.sendReq(req)
        } catch (e: RepositoryException) {
            payResult.value = e.errorMessage
            paymentPending.value = false
        }
    }
}

/**
 * Handles the payment status WeChat handed back: "cancel" and "fail" show their message, any other
 * status starts [MembershipViewModel.startPaymentPoll].
 */
internal fun MembershipViewModel.onPaymentStatus(status: String?) {
    when (status) {
        "cancel" -> orderState.value = RecordingFiles.appContext.getString(R.string.msg_pay_cancelled)
        "fail" -> orderState.value = RecordingFiles.appContext.getString(R.string.msg_pay_incomplete)
        else -> startPaymentPoll()
    }
}
